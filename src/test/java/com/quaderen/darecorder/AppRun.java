package com.quaderen.darecorder;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.licensing.LicensingServiceStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: starts the app as the launcher does, with the refusing licence-server stand-in
 * bound, and lets the wall clock and the main looper run together (the engine and the app's
 * timers follow the wall clock).
 */
final class AppRun {

	static ActivityController<TabMainActivity> start() {
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.licensing.ILicensingService").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "LicensingService"), new LicensingServiceStub());
		ActivityController<TabMainActivity> c = Robolectric.buildActivity(TabMainActivity.class).setup();
		run(400);
		return c;
	}

	static void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
