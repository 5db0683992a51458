package com.quaderen.darecorder;

import android.content.DialogInterface;

/**
 * The icon dialog of the settings tab: the picked row (which = its position) becomes the
 * notification icon or a widget icon. The widget shows a new icon at once when it belongs to the
 * current state: stop while the service runs or a timer waits, start otherwise.
 */
class IconPickListener implements DialogInterface.OnClickListener {
	final SettingFragment activity;

	private final int target;

	IconPickListener(SettingFragment activity, int target) {
		this.activity = activity;
		this.target = target;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Read before the switch: while active, the widget shows the stop icon, otherwise the
		// start icon.
		boolean active = AppGlobals.serviceRunning || null != AppGlobals.timerIntent;
		switch (target) {
		case R.id.btnSetNotiIcon:
			AppGlobals.notiIconIndex = which;
			break;
		case R.id.btnSetWidgetStartIcon:
			AppGlobals.widgetStartIconIndex = which;
			// A start icon picked while active is only stored for now.
			if (!active) NotifyService.updateWidget(SuperRecorderActivity.activity, which);
			break;
		case R.id.btnSetWidgetStopIcon:
			AppGlobals.widgetStopIconIndex = which;
			if (active) NotifyService.updateWidget(SuperRecorderActivity.activity, which);
			break;
		}
		activity.showValues();
		// Saving happens later through this flag, not here.
		AppGlobals.settingsSaveRequested = true;
		dialog.dismiss();
	}
}
