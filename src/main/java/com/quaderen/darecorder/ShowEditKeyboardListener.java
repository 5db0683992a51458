/*
 * Once the dialog is shown, asks the input method manager for the soft keyboard on the name field.
 * The request is made in onShow, after the field is on screen, since showSoftInput needs a view
 * that is displayed.
 */
package com.quaderen.darecorder;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowEditKeyboardListener implements DialogInterface.OnShowListener {
	final PlaybackFragment activity;
	private final EditText editText;
	
	ShowEditKeyboardListener(PlaybackFragment act, EditText editText) {
		activity = act;
		this.editText = editText;
	}

	@Override
	public void onShow(DialogInterface dialog)
	{
		InputMethodManager imm = (InputMethodManager) PlaybackFragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

}
