package com.quaderen.darecorder;

import android.view.View;
import android.widget.SeekBar;

/**
 * The plus button of the speed dialog: one step (5 %) up.
 */
class SeekIncrementListener implements View.OnClickListener {

	final SuperRecorderActivity activity;

	private final SeekBar seekBar;

	SeekIncrementListener(SuperRecorderActivity activity, SeekBar seekBar) {
		this.activity = activity;
		this.seekBar = seekBar;
	}

	@Override
	public void onClick(View v) {
		// At getMax() the click does nothing; otherwise setProgress fires the bar's change
		// listener for the one step.
		if (seekBar.getProgress() < seekBar.getMax()) {
			seekBar.setProgress(seekBar.getProgress() + 1);
		}
	}
}
