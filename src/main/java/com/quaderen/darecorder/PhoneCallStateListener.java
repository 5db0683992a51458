package com.quaderen.darecorder;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Pauses recording while the phone rings and resumes it once the call ends.
 */
class PhoneCallStateListener extends PhoneStateListener {

	final NotifyService service;
	
	PhoneCallStateListener(NotifyService service) {
		this.service = service;
	}

	public void onCallStateChanged(int state, String incomingNumber) {
		if (state == TelephonyManager.CALL_STATE_IDLE) {
			// Resumes only a pause this listener made, and only if native code still reports
			// paused (2).
			if (this.service.pausedByCall && (2 == this.service.recordState)) {
				NotifyService.JNIRunFunc(204, 1); // resume only if in pause state
			}
			// Cleared on idle so a later call starts fresh.
			this.service.pausedByCall = false;
		} else if (state == TelephonyManager.CALL_STATE_RINGING) {
			// Only active recording (1) is paused, and pausedByCall then marks the pause as this
			// listener's.
			if (1 == this.service.recordState) {
				NotifyService.JNIRunFunc(204, 2); // pause only if in recording state
				this.service.pausedByCall = true;
			} else {
				this.service.pausedByCall = false;
			}
		}

	}
}
