package com.quaderen.darecorder;

import java.util.TimerTask;

/**
 * Runs off the UI thread on a timer; it only reads native state and shared flags, then hands all
 * view work to PollUpdater through the UI handler.
 */
class PollTask extends TimerTask {
	final PlaybackFragment activity;
	
	PollTask(PlaybackFragment act) {
		activity = act;
	}

	@Override
	public void run() {
		// Pushes the storage root to native code once per storage change, then flags a refresh for
		// the UI side.
		if (PlaybackFragment.lastStorageIndex != PlaybackFragment.storageIndex) {
			PlaybackFragment.lastStorageIndex = PlaybackFragment.storageIndex;
			
			PlaybackFragment.JNIStringFunc(206L, PlaybackFragment.getStorageRoot());
			
			PlaybackFragment.refreshPending = true;
		}
		
		activity.playMode = (int) PlaybackFragment.JNIRunFunc(101L, 32L);
		
		// Play state and end state are refreshed only while the native query returns 1.
		if (1 == activity.playMode) {
			activity.playState = AppGlobals.recordState;
			activity.endState = (int) PlaybackFragment.JNIRunFunc(108L, 0x000002ce);
			
			if (0 != activity.playState) {
				PlaybackFragment.playing = true;
			}
		}
		
		// Views may only be touched on the UI thread, so the UI work is posted rather than done
		// here.
		activity.uiHandler.post(new PollUpdater(this));
	}

}
