/*
 * Applies a format choice: on click it passes the two values captured at construction to native
 * functions 218 and 219, in that order, then dismisses the dialog.
 */
package com.quaderen.darecorder;

import android.content.DialogInterface;

class ApplyFormatListener implements DialogInterface.OnClickListener {
 
	final SuperRecorderActivity activity;
	
	private final int firstValue;
	private final int secondValue;
	
	ApplyFormatListener(SuperRecorderActivity activity, int firstValue, int secondValue) {
		this.activity = activity;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SuperRecorderActivity.JNIRunFunc(218, firstValue);
		SuperRecorderActivity.JNIRunFunc(219, secondValue);
		dialog.dismiss();
	}
}
