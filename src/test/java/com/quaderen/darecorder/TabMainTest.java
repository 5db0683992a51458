package com.quaderen.darecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start, the intro, the tabs and the pager, the last tab and back twice to exit. */
@RunWith(RobolectricTestRunner.class)
public class TabMainTest {

	/**
	 * Static app state outlives each test in the same JVM, so it is reset after every run.
	 */
	@After
	public void end() {
		AppRun.end();
	}

	@Before
	public void licensed() {
		AppGlobals.licenseAllowed = true;
		// Cleared so the tab restored at the end can only come from this test's switch.
		AppGlobals.currentTab = -1;
	}

	@Test
	public void startTabsAndBackTwice() {
		ActivityController<TabMainActivity> c = AppRun.start();
		TabMainActivity main = c.get();
		Intent intro = shadowOf(main).getNextStartedActivity();
		assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
		IntroActivity introActivity = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
		// Advances time so the list loads and the intro closes before either is checked.
		AppRun.run(2500);
		assertTrue("list loaded", AppGlobals.listLoaded);
		assertTrue("intro closed", introActivity.isFinishing());

		assertEquals(3, main.tabHost.getTabWidget().getTabCount());
		assertTrue(main.pagerAdapter.getItem(2) instanceof SettingFragment);
		// Pager and tabs follow each other both ways, and a tab change is recorded in
		// AppGlobals.currentTab.
		main.viewPager.setCurrentItem(2);
		assertEquals(2, main.tabHost.getCurrentTab());
		main.tabHost.setCurrentTab(1);
		assertEquals(1, main.viewPager.getCurrentItem());
		assertEquals(1, AppGlobals.currentTab);

		// The first back only warns with a toast; only the second finishes.
		main.onBackPressed();
		assertEquals(main.getString(R.string.exit_twice), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
		// Fully destroyed first, so the next start must rely on the recorded tab.
		c.pause().stop().destroy();

		TabMainActivity again = AppRun.start().get();
		assertEquals("last tab restored", 1, again.tabHost.getCurrentTab());
		assertEquals(1, again.viewPager.getCurrentItem());
	}
}
