package com.quaderen.darecorder;

import android.view.View;
import android.widget.SeekBar;

/**
 * The minus button of the speed dialog: one step (5 %) down.
 */
class SeekDecrementListener implements View.OnClickListener {

	final SuperRecorderActivity activity;

	private final SeekBar seekBar;

	SeekDecrementListener(SuperRecorderActivity activity, SeekBar seekBar) {
		this.activity = activity;
		this.seekBar = seekBar;
	}

	@Override
	public void onClick(View v) {
		// At 0 the click does nothing, so a step below the bar's minimum is never asked for.
		if (seekBar.getProgress() > 0) {
			seekBar.setProgress(seekBar.getProgress() - 1);
		}
	}
}
