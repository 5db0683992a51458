/*
 * On confirmation it calls native function 2 with argument 1, dismisses the dialog, and finishes
 * the shared activity only when the license was refused or denied.
 */
package com.quaderen.darecorder;

import android.content.DialogInterface;

class ExitConfirmClickListener implements DialogInterface.OnClickListener {
	
	final SuperRecorderActivity activity;
	
	
	ExitConfirmClickListener(SuperRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SuperRecorderActivity.JNIRunFunc(2, 1);
		dialog.dismiss();
		if(AppGlobals.licenseRefused || AppGlobals.licenseDenied)
			SuperRecorderActivity.activity.finish();
	}
}
