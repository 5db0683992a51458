package com.quaderen.darecorder;

import android.view.View;

/**
 * Seeks forward by rewFFInterval seconds (the REW/FF interval) from the shown position; mirrors SeekBackClickListener.
 */
class SeekForwardClickListener implements View.OnClickListener {
	final PlaybackFragment activity;
	
	SeekForwardClickListener(PlaybackFragment act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		if (PlaybackFragment.playing && PlaybackFragment.duration > 0) {
			// For example 300 tenths with a step of 5 at 44100 gives sample (30+5)*44100 =
			// 1543500.
			PlaybackFragment.JNIRunFunc(205L, (long) (activity.playPosition / 10 + PlaybackFragment.rewFFInterval) * PlaybackFragment.sampleRate);
			activity.positionReadsToSkip = 2;
		}
	}

}
