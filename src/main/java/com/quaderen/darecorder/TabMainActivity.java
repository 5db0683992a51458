/*
 * Main tabbed screen. On creation it stores the package's first install time in
 * AppGlobals.elapsedMillis, launches IntroActivity, and builds three tabs (record, play, settings)
 * whose pages a ViewPager shows through TabPagerAdapter. It then reopens the tab saved in
 * AppGlobals.currentTab. It also sets AppGlobals.smallScreen from the screen width and keeps the
 * static activityDestroyed flag in line with the lifecycle. Back presses go to
 * BackPressExitHandler in place of the default.
 */
package com.quaderen.darecorder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.lang.reflect.Field;

public class TabMainActivity extends SherlockFragmentActivity
{
	TabHost tabHost;
	ViewPager viewPager;
	TabPagerAdapter pagerAdapter;

	static boolean activityDestroyed = true;
	
	private BackPressExitHandler backPressHandler = null;
	
	/**
	 * Returns 0 if the package lookup throws.
	 */
	public static long getFirstInstallTime(Context context)
	{  
	   PackageManager pm = context.getPackageManager();  
	   PackageInfo info = null;
	   try
	   {  
	      info = pm.getPackageInfo(context.getPackageName(), 0);
	      return info.firstInstallTime;
	   }
	   catch (PackageManager.NameNotFoundException e)
	   {  
	   }  
	   
	   return 0L;  
	}
	
	/**
	 * The default back behaviour is never invoked; before onCreate creates the handler, back does
	 * nothing.
	 */
	@Override
	public void onBackPressed()
	{
		if (backPressHandler != null)
		{
			backPressHandler.handleBackPress();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_FOREGROUND);

		AppGlobals.elapsedMillis = getFirstInstallTime(this);
		
		Intent introIntent = new Intent(this, IntroActivity.class);
		startActivity(introIntent);

		setContentView(R.layout.activity_tab_main);

		// Volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			// Uses reflection to set the private sHasPermanentMenuKey to false, so the action bar
			// offers its overflow menu even on devices with a hardware menu key; any failure is
			// ignored.
			try
			{
				ViewConfiguration config = ViewConfiguration.get(this);
				Field menuKeyField = ViewConfiguration.class
						.getDeclaredField("sHasPermanentMenuKey");
				if (menuKeyField != null)
				{
					menuKeyField.setAccessible(true);
					menuKeyField.setBoolean(config, false);
				}
			} catch (Exception ex)
			{
			}
		}

		final int width = getResources().getDisplayMetrics().widthPixels;
		final float dpi = getResources().getDisplayMetrics().density;
		// Width in density-independent units: 720 px at density 2.0 gives 360 (not small), and 480
		// px at 1.5 gives 320 (small).
		final float size = width / dpi;

		AppGlobals.smallScreen = size < 350.0f;

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();

		viewPager = (ViewPager) findViewById(R.id.pager);
		// A limit of 2 keeps all three pages alive while any one of them is visible.
		viewPager.setOffscreenPageLimit(2);

		pagerAdapter = new TabPagerAdapter(this, tabHost, viewPager);

		ImageView imgRecord = new ImageView(this);
		imgRecord.setImageResource(R.drawable.tabspec0);

		ImageView imgPlay = new ImageView(this);
		imgPlay.setImageResource(R.drawable.tabspec1);

		ImageView imgSetting = new ImageView(this);
		imgSetting.setImageResource(R.drawable.tabspec2);

		TabSpec spec1 = tabHost.newTabSpec(getString(R.string.record));

		spec1.setIndicator(imgRecord);

		pagerAdapter.addTab(spec1, RecorderFragment.class, null);
		
		TabSpec spec2 = tabHost.newTabSpec(getString(R.string.play));
		
		spec2.setIndicator(imgPlay);

		pagerAdapter.addTab(spec2, PlaybackFragment.class, null);

		TabSpec spec3 = tabHost.newTabSpec(getString(R.string.setting));
		
		spec3.setIndicator(imgSetting);

		pagerAdapter.addTab(spec3, SettingFragment.class, null);

		// 恢复到退出前的Tab页
		if (AppGlobals.currentTab < 0 || AppGlobals.currentTab > 2)
		{
			tabHost.setCurrentTab(0);
		} else
		{
			tabHost.setCurrentTab(AppGlobals.currentTab);
		}

		// Cleared only at the end of onCreate, after the tabs exist.
		activityDestroyed = false;
		backPressHandler = new BackPressExitHandler(this);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		activityDestroyed = true;
	}
}
