package com.quaderen.darecorder;

import android.content.DialogInterface;

/**
 * Cancelling the editor's loading dialog stops the scan and closes the editor.
 */
class LoadCancelListener implements DialogInterface.OnCancelListener {
	final FileEditActivity activity;

	LoadCancelListener(FileEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Set before finish so that the scan stops at its next report and loadDone ignores a late
		// result.
		activity.cancelled = true;
		activity.finish();
	}
}
