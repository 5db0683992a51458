package com.quaderen.darecorder;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * OK of the new-version dialog: opens the market page of the app and ends the app.
 */
class NewVersionListener implements DialogInterface.OnClickListener {

	final SuperRecorderActivity activity;

	NewVersionListener(SuperRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		try {
			// The market: URI opens the store app. With no store app, the exception is ignored.
			SuperRecorderActivity.activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + SuperRecorderActivity.activity.getPackageName())));
		} catch (ActivityNotFoundException e) {
		}
		// The app ends whether or not the store page opened.
		SuperRecorderActivity.activity.finish();
	}
}
