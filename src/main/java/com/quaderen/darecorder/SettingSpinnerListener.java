package com.quaderen.darecorder;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards a settings spinner's choice to the fragment's spinner handler.
 */
class SettingSpinnerListener implements AdapterView.OnItemSelectedListener {
	final SettingFragment activity;

	SettingSpinnerListener(SettingFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Also fires for selections set from code; onSpinnerSelected drops a position equal to the
		// current value.
		activity.onSpinnerSelected(parent, position);
	}

	/**
	 * Nothing to change: the setting keeps its value.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
