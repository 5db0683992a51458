package com.quaderen.darecorder;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Speed seek bar of the speed dialog: keeps speedInput and its label in step and previews the
 * speed at once (command 218); Cancel sends the old value back.
 */
class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

	final SuperRecorderActivity activity;

	private final TextView valueText;

	VolumeSeekListener(SuperRecorderActivity activity, TextView valueText) {
		this.activity = activity;
		this.valueText = valueText;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Also runs for setProgress calls (fromUser false), so setting the bar's start value
		// previews that speed too.
		activity.speedInput = activity.speedToValue(progress);
		valueText.setText(activity.formatSpeed(activity.speedInput));
		// Sent on every step of a drag, not only when the touch ends.
		SuperRecorderActivity.JNIRunFunc(218, activity.speedInput);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
