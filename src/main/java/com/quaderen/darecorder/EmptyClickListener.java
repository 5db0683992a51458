/*
 * Dialog click handler that does nothing, not even dismiss the dialog; the activity it stores is
 * not used.
 */
package com.quaderen.darecorder;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
 
	final SuperRecorderActivity activity;
	
	EmptyClickListener(SuperRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
