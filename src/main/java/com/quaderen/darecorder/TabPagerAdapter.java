/*
 * Keeps a TabHost and a ViewPager in step and supplies the pager's pages. The constructor
 * registers this object as the tab-change listener, the pager's adapter and its page-change
 * listener, so a tab click moves the pager and a swipe selects the tab. Each addTab stores the
 * fragment class and arguments in tab order, so a tab's index is also its page position, and
 * getItem builds a fragment from them.
 */
package com.quaderen.darecorder;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;

/**
 * An adapter class to provide fragments for all the supplied tabs in a ViewPager
 */
public class TabPagerAdapter extends FragmentPagerAdapter 
		implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {
	//Fields
    private final Context context;
    private final TabHost tabHost;
    private final ViewPager viewPager;
    private final ArrayList tabs = new ArrayList();

	//Constructor
	public TabPagerAdapter(FragmentActivity activity, TabHost tabHost, ViewPager viewPager) {
		super(activity.getSupportFragmentManager());
		this.context = activity;
        this.tabHost = tabHost;
		this.viewPager = viewPager;
        this.tabHost.setOnTabChangedListener(this);
		this.viewPager.setAdapter(this);
		this.viewPager.setOnPageChangeListener(this);
	}
	
	@Override
	public void onTabChanged(String tabId) {
        int position = this.tabHost.getCurrentTab();
		this.viewPager.setCurrentItem(position);
		// A tab change after TabMainActivity is destroyed does not overwrite the saved current
		// tab.
		if(!TabMainActivity.activityDestroyed)
			AppGlobals.currentTab = position;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
 
	@Override
	public void onPageSelected(int position) {
		// Block focus on the tab widget's children while switching the tab,
		// then restore the previous focusability.
        TabWidget widget = this.tabHost.getTabWidget();
        int oldFocusability = widget.getDescendantFocusability();
        widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        this.tabHost.setCurrentTab(position);
        widget.setDescendantFocusability(oldFocusability);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	/** 
	 * Adds a tab whose page is created from the given fragment class and arguments.
	 */
    public void addTab(TabHost.TabSpec tabSpec, Class fragmentClass, Bundle args) {
        // The tab's own content comes from TabViewFactory, while its page is the fragment built in
        // getItem.
        tabSpec.setContent(new TabViewFactory(context));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, fragmentClass, args);
        this.tabs.add(info);
        this.tabHost.addTab(tabSpec);
        notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		return tabs.size();
	}
	
	@Override
	public Fragment getItem(int position) {
		TabInfo info = (TabInfo)tabs.get(position);
		// A new fragment is instantiated by class name with the stored arguments on each call; the
		// tab's tag is not used.
		return Fragment.instantiate(context, info.fragmentClass.getName(), info.arguments);
	}
}
