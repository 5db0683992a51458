package com.quaderen.darecorder;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/**
 * Home-screen widget: shows the start icon when idle and the stop icon while the service runs or
 * a timer waits; a click opens the app (NotifyService.updateWidget draws it).
 */
public class WidgetReceiver extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
		// The widget counts as active while the service runs and also while a timer intent waits,
		// so a pending timer already shows the stop icon.
		boolean active = AppGlobals.serviceRunning || null != AppGlobals.timerIntent;
		NotifyService.updateWidget(context, active ? AppGlobals.widgetStopIconIndex : AppGlobals.widgetStartIconIndex);
	}
}
