package com.quaderen.darecorder;

import android.view.View;

/**
 * Seeks back by rewFFInterval seconds (the REW/FF interval) from the shown position.
 */
class SeekBackClickListener implements View.OnClickListener {
	final PlaybackFragment activity;
	
	SeekBackClickListener(PlaybackFragment act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		if (PlaybackFragment.playing && PlaybackFragment.duration > 0) {
			// Position is in tenths, so 300 with a step of 5 at 44100 seeks to sample (30-5)*44100
			// = 1102500.
			PlaybackFragment.JNIRunFunc(205L, (long) (activity.playPosition / 10 - PlaybackFragment.rewFFInterval) * PlaybackFragment.sampleRate);
			activity.positionReadsToSkip = 2;
		}
	}

}
