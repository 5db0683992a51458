package com.quaderen.darecorder;

class IntroTickRunnable implements Runnable {

	final IntroTimerTask task;

	IntroTickRunnable(IntroTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Counts the first 15 ticks; only after that can a loaded list end the activity.
		if (task.activity.tickCount < 15 ) {
			task.activity.tickCount++;
		} else {
			// once tickCount reaches 15, cancel timer and call finish() when the list has loaded
			if ( AppGlobals.listLoaded &&  task.activity.exited == false ) {
				task.activity.timer.cancel();
				task.activity.finish();
				// Set after finish() so later ticks that were already posted do nothing.
				task.activity.exited = true;
			}
		}
	}
	
}
