package com.quaderen.darecorder;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The stealth mode check box: turns stealth mode on or off and shows its rows only while it is on.
 */
class StealthCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingFragment activity;

	StealthCheckListener(SettingFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		// showValues sets the box from silentMode; returning on an equal value keeps that from
		// requesting a save.
		if (checked == AppGlobals.silentMode) return;

		AppGlobals.silentMode = checked;
		// stealthItems is set in onCreateView before this listener is attached, so it is never
		// null here.
		activity.stealthItems.setVisibility(checked ? View.VISIBLE : View.GONE);
		AppGlobals.settingsSaveRequested = true;
	}
}
