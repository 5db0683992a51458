package com.quaderen.darecorder;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each tab an empty view; the ViewPager shows the real page.
 */
class TabViewFactory implements TabHost.TabContentFactory {

	private final Context context;

	TabViewFactory(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		// A placeholder with no minimum size; the tab widget needs a content view, but this one
		// shows nothing.
		View v = new View(context);
		v.setMinimumWidth(0);
		v.setMinimumHeight(0);
		return v;
	}
}
