package com.quaderen.darecorder;

/**
 * Runs on the UI thread; setting reloadDone lets the poller close the progress dialog.
 */
class ReloadCompleteTask implements Runnable {
	final ReloadThread reloader;
	
	ReloadCompleteTask(ReloadThread thread) {
		reloader = thread;
	}
	
	@Override
	public void run() {
		PlaybackFragment.recordAdapter.notifyDataSetChanged();
		reloader.activity.reloadDone = true;
	}
}
