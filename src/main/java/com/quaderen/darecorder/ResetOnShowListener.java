/*
 * Once the dialog is showing, gives its neutral button a ResetClickListener that resets the seek
 * bar and spinner. The button exists only after show, so it is wired in onShow, and replacing the
 * button's own click handler keeps the dialog open after a reset.
 */
package com.quaderen.darecorder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;

class ResetOnShowListener implements DialogInterface.OnShowListener {
 
	final SuperRecorderActivity activity;
	
	private final AlertDialog dialog;
	private final SeekBar seekBar;
	private final Spinner spinner;
	
	ResetOnShowListener(SuperRecorderActivity activity, AlertDialog dialog, SeekBar seekBar, Spinner spinner) {
		this.activity = activity;
		this.dialog = dialog;
		this.seekBar = seekBar;
		this.spinner = spinner;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		Button b = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
		b.setOnClickListener(new ResetClickListener(this, seekBar, spinner));
	}
}
