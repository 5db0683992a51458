package com.quaderen.darecorder;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Test helper: Robolectric's AppWidgetManager leaves out the update by provider that
 * NotifyService.updateWidget uses; as on Android, it updates every widget of that provider.
 */
@Implements(AppWidgetManager.class)
public class WidgetManagerShadow extends ShadowAppWidgetManager {

	@Implementation
	protected void updateAppWidget(ComponentName provider, RemoteViews views) {
		// The provider's widget ids are looked up and each is updated; with no ids, nothing
		// changes.
		updateAppWidget(getAppWidgetIds(provider), views);
	}
}
