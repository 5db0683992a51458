package com.quaderen.darecorder;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;

class ResetClickListener implements View.OnClickListener {
	
	final ResetOnShowListener parent;
	
	private final SeekBar seekBar;
	private final Spinner spinner;
	
	ResetClickListener(ResetOnShowListener parent, SeekBar seekBar, Spinner spinner) {
		this.parent = parent;
		this.seekBar = seekBar;
		this.spinner = spinner;
	}

	@Override
	public void onClick(View v) {
		// Resets the seek bar to the position for the default speed and the spinner to its first entry.
		seekBar.setProgress(parent.activity.valueToSpeedIndex(parent.activity.defaultSpeed));
		spinner.setSelection(0);
	}
}
