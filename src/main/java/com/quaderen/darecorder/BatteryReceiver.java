package com.quaderen.darecorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Ends a recording early (state 10) when the battery runs low and is not charging.
 */
class BatteryReceiver extends BroadcastReceiver {

	static final int LOW_PERCENT = 5;

	final NotifyService service;

	BatteryReceiver(NotifyService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		boolean charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
		if (0 == service.playMode && 0 != service.recordState && !charging && level >= 0
				&& level * 100 <= LOW_PERCENT * scale && 10 != service.stopCode) {
			service.stopCode = 10;
			NotifyService.JNIRunFunc(2, 10);
		}
	}
}
