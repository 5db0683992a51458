package com.quaderen.darecorder;

/**
 * Loads the file list off the UI thread and then posts completion to the UI handler.
 */
class ReloadThread extends Thread {
	final PlaybackFragment activity;
	
	ReloadThread(PlaybackFragment act) {
		activity = act;
	}
	
	@Override
	public void run() {
		PlaybackFragment.recordList.load(PlaybackFragment.savedSortField, PlaybackFragment.savedSortOrder);
		
		// set current file as playing
		if (null != PlaybackFragment.currentRecord) {
			PlaybackFragment.recordList.setCurrentIndex(PlaybackFragment.recordList.indexOf(PlaybackFragment.currentRecord.name));
		}
		else {
			PlaybackFragment.recordList.setCurrentIndex(0);
		}
		
		activity.uiHandler.post(new ReloadCompleteTask(this));
	}
}
