/*
 * Drives the bass boost slider. While the user drags, the label shows the value, or "off" for 0 or
 * less. On release, a changed value is stored in bassBoostLevel, flagged in effectsChanged, sent
 * to native code under code 211 and written to the label.
 */
package com.quaderen.darecorder;

import android.widget.SeekBar;
import android.widget.TextView;

class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final PlaybackFragment activity;
	private final SeekBar seekBar;
	private final TextView label;
	
	VolumeSeekBarListener(PlaybackFragment act, SeekBar seekBar, TextView label) {
		activity = act;
		this.seekBar = seekBar;
		this.label = label;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Programmatic progress changes skip the label, so only user drags update it here.
		if (fromUser)
		{
			if (progress <= 0) {
				label.setText(R.string.off);
			}
			else {
				label.setText(String.format("%d", progress));
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// nothing to do
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		// This reads the stored seekBar field, not the callback parameter, and does nothing when
		// the level is unchanged.
		if (activity.bassBoostLevel != this.seekBar.getProgress())
		{
			activity.effectsChanged = true;
			activity.bassBoostLevel = this.seekBar.getProgress();
			PlaybackFragment.JNIRunFunc(211L, activity.bassBoostLevel);
			
			if (activity.bassBoostLevel <= 0) {
				label.setText(R.string.off);
			}
			else {
				label.setText(String.format("%d", activity.bassBoostLevel));
			}
		}
	}

}
