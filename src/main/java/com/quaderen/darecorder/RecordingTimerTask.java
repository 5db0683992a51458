package com.quaderen.darecorder;

import java.util.TimerTask;

/**
 * Counts down to the timer's end time, starts recording when it is reached, then stops the
 * service.
 */
class RecordingTimerTask extends TimerTask {
	//Fields
	final TimerRecService service;
	
	RecordingTimerTask(TimerRecService service) {
		super();
		this.service = service;
	}

	public void run() {
		if( AppGlobals.timerSeconds > 0 ) {
			// The field is set to the seconds left.
			AppGlobals.timerSeconds = (int)((this.service.endTimeMillis - System.currentTimeMillis())/1000);
			if( AppGlobals.timerSeconds <= 0 ) {
				AppGlobals.timerSeconds = 0;
				AppGlobals.licenseBlocked = false;
				AppGlobals.timerIntent = null;
				// While the recorder's view is alive, recording is not started here; timerStartPending
				// hands the start to the recorder instead.
				if( !AppGlobals.recorderViewAlive )
					this.service.startRecording();
				else
					AppGlobals.timerStartPending = true;
				this.service.stopSelf();
			}
		}
	}
}
