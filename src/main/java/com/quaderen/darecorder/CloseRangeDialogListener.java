/*
 * Button handler that only dismisses its dialog; the stored fragment reference is not used here.
 */
package com.quaderen.darecorder;

import android.content.DialogInterface;

class CloseRangeDialogListener implements DialogInterface.OnClickListener {
	final PlaybackFragment activity;
	
	CloseRangeDialogListener(PlaybackFragment act) {
		activity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
