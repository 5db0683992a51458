/*
 * Timer task that posts each tick to the activity's handler as an IntroTickRunnable, so the tick
 * logic runs on that handler's thread.
 */
package com.quaderen.darecorder;

import java.util.TimerTask;

class IntroTimerTask extends TimerTask {

	final IntroActivity activity;
	
	IntroTimerTask(IntroActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		this.activity.handler.post(new IntroTickRunnable(this));
	}

}
