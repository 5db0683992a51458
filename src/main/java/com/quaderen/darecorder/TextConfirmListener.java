package com.quaderen.darecorder;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * OK of the settings tab's title/message dialog: the text becomes the stealth notification's
 * title or message.
 */
class TextConfirmListener implements DialogInterface.OnClickListener {
	final SettingFragment activity;

	private final int target;
	private final EditText editText;

	TextConfirmListener(SettingFragment activity, int target, EditText editText) {
		this.activity = activity;
		this.target = target;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any target other than the title row sets the message.
		if (target == R.id.btnSetNotiTitle)
			AppGlobals.notiTitle = editText.getText().toString();
		else
			AppGlobals.notiMessage = editText.getText().toString();
		// Labels are refreshed before the save is requested; the dialog is closed last.
		activity.showValues();
		AppGlobals.settingsSaveRequested = true;
		dialog.dismiss();
	}
}
