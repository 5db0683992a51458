/*
 * Runs on the UI thread after each PollTask pass and turns the shared fields into UI changes. It
 * first handles a tab switch, then refreshes the play buttons if the play state changed. It then
 * runs at most one of these: a label reload, a deferred list refresh, the progress-dialog reload
 * cycle, or a pending start. Finally it updates the position and the end of playback. The reload
 * flags form a chain: refreshPending shows the progress dialog, progressShown starts
 * refreshFileList, ReloadCompleteTask sets reloadDone, and that sets reloadRequested.
 */
package com.quaderen.darecorder;


class PollUpdater implements Runnable {
	final PollTask poller;
	
	PollUpdater(PollTask poller) {
		this.poller = poller;
	}

	@Override
	public void run() {
		// Leaving tab 1 finishes the mode with actionModeActive set, so onDestroyActionMode keeps
		// the selection; returning to tab 1 with rows still selected reopens the bar through
		// invalidateActionMode.
		if (poller.activity.lastTab != AppGlobals.currentTab) {
			poller.activity.lastTab = AppGlobals.currentTab;
			
			if (1 == AppGlobals.currentTab)
			{
				if (PlaybackFragment.recordList.countSelected() > 0) {
					poller.activity.invalidateActionMode();
				}
			}
			else if (null != PlaybackFragment.actionMode)
			{
				PlaybackFragment.actionModeActive = true;
				PlaybackFragment.actionMode.finish(); // finish ActionMode
			}
		}
		
		if (poller.activity.lastPlayState != poller.activity.playState) {
			poller.activity.lastPlayState = poller.activity.playState;
			poller.activity.updatePlayButtons(); // update the states of play/stop/pause buttons
		}
		
		// Because of the else-if chain only one step runs per pass; for example, a reload
		// requested while a refresh is pending pushes the refresh to a later pass.
		if (PlaybackFragment.reloadRequested) {
			PlaybackFragment.reloadRequested = false;
			
			int currentPlaying = -1;
			
			if (null != PlaybackFragment.recordList) {
				currentPlaying = PlaybackFragment.recordList.indexOfChecked();
			}
			
			if (currentPlaying < 0) {
				poller.activity.resetPlaybackDisplay();
			}
			else // update GUI
			{	
				poller.activity.setTitleText(PlaybackFragment.recordList.getName(currentPlaying));
				poller.activity.setFormatLabel(PlaybackFragment.recordList.getFormat(currentPlaying));
				poller.activity.setSampleRateLabel(PlaybackFragment.recordList.getSampleRate(currentPlaying));

				long duration = PlaybackFragment.recordList.getDuration(currentPlaying);
				poller.activity.updateTimeLabel(0L, duration);
			}

			// Both paths put the seek bar back at zero.
			poller.activity.seekBar.setProgress(0);
		}
		else if (PlaybackFragment.refreshPending && PlaybackFragment.fileList != null)
		{
			// A refresh waits until nothing is playing or recording.
			if (PlaybackFragment.playing || PlaybackFragment.recordingActive)
			{
				// waiting~~~
			}
			else
			{
				// With the service running the flag is still cleared but no dialog is shown, so
				// that refresh does not start.
				PlaybackFragment.refreshPending = false;
				
				if (!AppGlobals.serviceRunning) {
					poller.activity.showProgressDialog();
				}
			}
		}
		else if (poller.activity.progressShown) {
			// The first pass starts the file list refresh; later passes wait for reloadDone,
			// which ReloadCompleteTask sets when loading is done.
			if (!poller.activity.reloadStarted) {
				// reloadStarted keeps later passes from calling refreshFileList again while
				// loading runs.
				poller.activity.reloadStarted = true;
				
				poller.activity.reloadDone = false;
				poller.activity.refreshFileList();
			}
			
			if (poller.activity.reloadDone) {
				if (null != poller.activity.progressDialog) {
					if (poller.activity.progressDialog.isShowing()) {
						poller.activity.progressDialog.dismiss();
					}
					
					poller.activity.progressDialog = null;
				}
				
				poller.activity.progressShown = false;
				// Setting reloadRequested makes the next pass refresh the title and labels from
				// the newly checked row.
				PlaybackFragment.reloadRequested = true;
				AppGlobals.listLoaded = true;
				poller.activity.reloadStarted = false;
				poller.activity.reloadDone = false;
			}
		}
		else if (poller.activity.startPending) {
			// onPlayClick is retried on every pass while startPending stays set and no earlier
			// branch ran.
			poller.activity.onPlayClick(null);
		}
		
		if (PlaybackFragment.playing) {
			// After a seek, positionReadsToSkip skips this many position reads so the bar does not jump
			// back to the old position.
			if (poller.activity.positionReadsToSkip > 0) {
				// For example, a seek sets this to 2, so the next two passes leave the bar alone
				// and the third reads the position again.
				poller.activity.positionReadsToSkip--;
			}
			else { // update position
				// The position is in tenths of a second: the seek bar takes it as is, while the
				// time label gets it divided by 10.
				poller.activity.playPosition = (int) PlaybackFragment.JNIRunFunc(110L, 111L); // 获取播放位置(0.1秒)
				
				// The bar is not moved while the user is dragging it.
				if (!poller.activity.seekBarTracking) {
					poller.activity.seekBar.setProgress(poller.activity.playPosition); // 更新播放进度条
				}
				
				poller.activity.updateTimeLabel(poller.activity.playPosition / 10, PlaybackFragment.duration); // 更新播放时间
			}
			
			// A play state of 0 ends playback; endState then tells a normal end from the error
			// cases below.
			if (0 == poller.activity.playState && !AppGlobals.serviceRunning)
			{
				poller.activity.seekBar.setEnabled(false);
				PlaybackFragment.playing = false;
				PlaybackFragment.playbackDirty = true;
				
				if (0 == poller.activity.endState) {
					// endState 0 shows the time at full duration; 5, 6, 7 and 9 each open their
					// own dialog, and any other value just stops playback.
					poller.activity.updateTimeLabel(PlaybackFragment.duration, PlaybackFragment.duration);
				}
				else if (5 == poller.activity.endState) {
					poller.activity.showDeviceError(R.string.notifyEXIT_SLES_CREATE_FAIL);
				}
				else if (6 == poller.activity.endState) {
					poller.activity.showDeviceError(R.string.notifyEXIT_NOT_ENOUGH_MEMORY);
				}
				else if (7 == poller.activity.endState) {
					poller.activity.showNewVersionDialog();
				}
				else if (9 == poller.activity.endState) {
					AppGlobals.licenseRefused = true;
					AppGlobals.licenseDenied = true;
					poller.activity.showLicenseError();
				}
			}
		}
	}

}
