/*
 * Once the dialog is shown, asks the input method manager for the soft keyboard on the given text
 * view. The request is made in onShow, after the view is on screen, since showSoftInput needs a
 * view that is displayed.
 */
package com.quaderen.darecorder;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class ShowSoftInputListener implements DialogInterface.OnShowListener {
	final PlaybackFragment activity;
	private final TextView textView;
	
	ShowSoftInputListener(PlaybackFragment act, TextView textView) {
		activity = act;
		this.textView = textView;
	}
	
	@Override
	public void onShow(DialogInterface dialog) {
		InputMethodManager imm = (InputMethodManager) PlaybackFragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(textView, InputMethodManager.SHOW_IMPLICIT);
	}
}
