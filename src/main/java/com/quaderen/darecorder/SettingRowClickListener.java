package com.quaderen.darecorder;

import android.view.View;

/**
 * Forwards a click on a settings row to the fragment's row handler.
 */
class SettingRowClickListener implements View.OnClickListener {
	final SettingFragment activity;

	SettingRowClickListener(SettingFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// onRowClick switches on the view id; a row with an unlisted id does nothing.
		activity.onRowClick(v);
	}
}
