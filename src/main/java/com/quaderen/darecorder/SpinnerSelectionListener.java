/*
 * Each spinner selection stores its position as activity.speedModeInput and passes it straight to
 * native function 219; clearing the selection does nothing.
 */
package com.quaderen.darecorder;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
 
	final SuperRecorderActivity activity;
	
	
	SpinnerSelectionListener(SuperRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.speedModeInput = position;
		SuperRecorderActivity.JNIRunFunc(219, activity.speedModeInput);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
