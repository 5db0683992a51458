/*
 * When the dialog appears, asks for the soft keyboard on the input view through the shared
 * SuperRecorderActivity.activity, not the stored activity field. SHOW_IMPLICIT marks the request
 * as not made explicitly by the user.
 */
package com.quaderen.darecorder;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class ShowKeyboardOnShowListener implements DialogInterface.OnShowListener {
 
	final SuperRecorderActivity activity;
	
	private final TextView inputView;
	
	ShowKeyboardOnShowListener(SuperRecorderActivity activity, TextView inputView) {
		this.activity = activity;
		this.inputView = inputView;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		InputMethodManager imm = 
				(InputMethodManager)SuperRecorderActivity.activity.getSystemService(
						Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
	}
}
