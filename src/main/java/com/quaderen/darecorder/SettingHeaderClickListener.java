package com.quaderen.darecorder;

import android.view.View;

/**
 * A settings header: a click shows or hides its group of rows.
 */
class SettingHeaderClickListener implements View.OnClickListener {
	private final View group;

	SettingHeaderClickListener(View group) {
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		// Toggles between VISIBLE and GONE; an INVISIBLE group becomes VISIBLE on the first click.
		group.setVisibility(group.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
