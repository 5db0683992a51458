/*
 * Loads recordings off the UI thread with the saved sort settings. It then checks the row matching
 * currentRecord's name, or row 0 when there is none. Finally it posts ReloadCompleteTask so the
 * adapter refreshes on the UI thread and PollUpdater sees reloadDone.
 */
package com.quaderen.darecorder;

class ReloadThread extends Thread {
	final PlaybackFragment activity;
	
	ReloadThread(PlaybackFragment act) {
		activity = act;
	}
	
	@Override
	public void run() {
		PlaybackFragment.recordList.loadRecordings(PlaybackFragment.fileSorting, PlaybackFragment.fileSortingOrder);
		
		// mark the current file's row
		if (null != PlaybackFragment.currentRecord) {
			PlaybackFragment.recordList.checkOnly(PlaybackFragment.recordList.indexOfName(PlaybackFragment.currentRecord.name));
		}
		else {
			PlaybackFragment.recordList.checkOnly(0);
		}
		
		activity.uiHandler.post(new ReloadCompleteTask(this));
	}
}
