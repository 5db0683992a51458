package com.quaderen.darecorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.android.vending.licensing.LicensingServiceStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Test helper: starts the app as the launcher does, with the refusing licence-server stand-in
 * bound, and lets the wall clock and the main looper run together (the engine and the app's
 * timers follow the wall clock). Robolectric only records startService and stopService, so
 * services are created, started and destroyed here as the system would.
 */
final class AppRun {

	/**
	 * One controller per service class name, as the system keeps one instance per service; end()
	 * destroys whatever is left here.
	 */
	static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

	static ActivityController<TabMainActivity> last;

	/** Stands in for the system's MediaStore provider, whose delete by path Robolectric lacks. */
	public static class Media extends ContentProvider {
		static final List<String> gone = new ArrayList<>();
		/** A test holds deletes here to look at the app while its delete thread waits. */
		static CountDownLatch held = new CountDownLatch(0);
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		/**
		 * a[0] is the first selection argument, the path being deleted. With held at its default
		 * count of zero, await returns at once.
		 */
		public int delete(Uri u, String s, String[] a) {
			gone.add(a[0]);
			try {
				held.await();
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			return 1;
		}
	}

	/** Starts the app as a new process does: its list and engine statics as they begin. */
	static ActivityController<TabMainActivity> start() {
		// These statics outlive each test in the one JVM, so every start puts them back to the
		// values a fresh process would have.
		services.clear();
		SuperRecorderActivity.recordList = null;
		SuperRecorderActivity.recordAdapter = null;
		SuperRecorderActivity.currentRecord = null;
		SuperRecorderActivity.refreshPending = true;
		AppGlobals.listLoaded = false;
		AppGlobals.recordState = 0;
		Media.gone.clear();
		// Registered under the "media" authority so the app's MediaStore deletes reach Media.
		ShadowContentResolver.registerProviderInternal("media", new Media());
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.licensing.ILicensingService").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "LicensingService"), new LicensingServiceStub());
		// setup() creates, starts and resumes the activity; the run after it lets the start-up
		// work posted to the main looper finish.
		last = Robolectric.buildActivity(TabMainActivity.class).setup();
		run(400);
		return last;
	}

	/** Ends what a test left running (the take, the services, the activity and its timers). */
	static void end() {
		// Released first so a delete thread still waiting on the latch can finish before the app
		// is torn down.
		Media.held.countDown();
		// Ends a take a test left running; the run after it lets the stop settle before anything
		// is destroyed.
		SuperRecorderActivity.JNIRunFunc(2, 1);
		run(300);
		// A test may already have destroyed the activity, and destroying it a second time would
		// fail.
		if (last != null && !last.get().isDestroyed()) last.pause().stop().destroy();
		last = null;
		services.values().forEach(ServiceController::destroy);
		services.clear();
	}

	/**
	 * Replays what Robolectric only records. A start creates the service once and delivers each
	 * start command, and a stop destroys it. A service that stopped itself is also destroyed.
	 * Starts are drained before stops, so a start and a stop in one pass leave the service gone.
	 */
	static void services() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		for (Intent i; (i = app.getNextStartedService()) != null; ) {
			if (i.getComponent() == null) continue; // the licence check's bind
			ServiceController<? extends Service> c = services.get(i.getComponent().getClassName());
			if (c == null) {
				try {
					c = Robolectric.buildService(Class.forName(i.getComponent().getClassName()).asSubclass(Service.class), i).create();
				} catch (ClassNotFoundException e) {
					throw new AssertionError(e);
				}
				services.put(i.getComponent().getClassName(), c);
			}
			c.withIntent(i).startCommand(0, 1);
		}
		for (Intent i; (i = app.getNextStoppedService()) != null; ) {
			ServiceController<? extends Service> c = services.remove(i.getComponent().getClassName());
			if (c != null) c.destroy();
		}
		services.values().removeIf(c -> {
			if (!shadowOf(c.get()).isStoppedBySelf()) return false;
			c.destroy();
			return true;
		});
	}

	/**
	 * Runs for at least ms of wall time, idling the main looper and handling services every 10 ms;
	 * an interrupt ends it early.
	 */
	static void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			services();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
		// A last idle runs whatever was posted during the final sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
