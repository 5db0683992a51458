/*
 * Dialog button handler that only dismisses the dialog it belongs to; the activity it stores is
 * not used by the click.
 */
package com.quaderen.darecorder;

import android.content.DialogInterface;

class CloseDialogClickListener implements DialogInterface.OnClickListener {
 
	final SuperRecorderActivity activity;
	
	
	CloseDialogClickListener(SuperRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
