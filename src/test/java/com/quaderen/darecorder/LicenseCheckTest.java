package com.quaderen.darecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The licence check as the app joins LicenseValidator's outcomes. The app ships no key, so
 * every answer the refusing stand-in, a forger or Play's errors give ends refused; an allowed
 * answer, given by the test itself, schedules the re-check alarm, whose check runs again.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseCheckTest {

	@After
	public void end() {
		AppRun.end();
	}

	static final String ACTION = "com.android.vending.licensing.ILicensingService";
	static final long HOUR = 3600000L;

	final Application app = RuntimeEnvironment.getApplication();
	final List<String> heard = new ArrayList<String>();
	final StatusListener listener = new StatusListener() {
		public void onStateChanged(int state) { heard.add("allow " + state); }
		public void onProgress(int value) { heard.add("deny " + value); }
		public void onError(int code) { heard.add("error " + code); }
	};

	@Before
	public void reset() {
		RecorderFragment.JNIRunFunc(2, 1); // loads the engine; ends a take an earlier test left
		// The flags are static and outlive each test, so all four start false here.
		AppGlobals.licenseAllowed = AppGlobals.licensePending = false;
		AppGlobals.licenseRefused = AppGlobals.licenseDenied = false;
	}

	ServerManagedPolicy policy() {
		return new ServerManagedPolicy(app, new AESObfuscator(new byte[20], app.getPackageName(), "device"));
	}

	@Test
	public void refusalAtStartShowsTheFailureDialogWhoseOkEndsTheApp() {
		ActivityController<TabMainActivity> c = AppRun.start(); // binds the refusing stand-in
		// Waits up to 50 × 100 ms = 5 s for the refusal dialog.
		for (int i = 0; i < 50 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) AppRun.run(100);
		assertTrue(AppGlobals.licenseRefused && AppGlobals.licenseDenied);
		assertFalse(AppGlobals.licenseAllowed || AppGlobals.licensePending);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.diaTitleLicenseFail), shadowOf(dialog).getTitle().toString());
		// OK finishes the activity, which ends the app.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.run(100);
		assertTrue(c.get().isFinishing());
	}

	@Test
	public void everyOtherAnswerIsRefused() {
		// A key that cannot be parsed must not throw; the checker still answers, with a refusal.
		LicenseChecker checker = new LicenseChecker(app, policy(), "%not a key%"); // unusable: no crash, refuses
		String pkg = app.getPackageName();
		LicenseValidator v = new LicenseValidator(policy(), new DefaultCodeProvider(), listener, 7, pkg, "1");
		v.verify(checker.validationLevel, 0, "0|7|" + pkg + "|1|user|0:VT=9999999999999", "AAAA"); // forged "licensed"
		v.verify(checker.validationLevel, 1, null, null); // the stand-in's NOT_LICENSED
		for (int code : new int[] { 3, 258, 259, 4, 99 }) v.verify(checker.validationLevel, code, null, null);
		shadowOf(app).declareActionUnbindable(ACTION); // Play's service missing
		checker.a(listener);
		shadowOf(app).setThrowInBindService(new SecurityException()); // no CHECK_LICENSE permission
		checker.a(listener);
		// One entry per call above, in call order: the two verify answers, the five codes, then
		// the two failed binds. No entry starts with "allow".
		assertEquals(Arrays.asList("error 293", "error 293", "error 803", "error 561", "error 18",
				"deny 33091", "deny 5170", "deny 33091", "error 2422"), heard);
		checker.release();
	}

	@Test
	public void allowedAnswerSchedulesTheRecheckWhichRunsTheCheckAgain() throws Exception {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		long now = System.currentTimeMillis();
		// Stores an answer valid for 24 h; the fresh policies built below read it.
		policy().onEvent(RecorderCallback.CODE_12577, RecordEntry.parse("0|7|p|1|user|0:VT=" + (now + 24 * HOUR)));
		new LicenseChecker(app, policy(), RecorderFragment.getPublicKey()).a(new LicenseResponseHandler(null, app));
		assertTrue(AppGlobals.licenseAllowed);
		// The re-check alarm is set 17 h ahead, within a second.
		assertEquals(17 * HOUR, alarms.peekNextScheduledAlarm().getTriggerAtMs() - now, 1000);
		new LicenseResponseHandler(null, app).onStateChanged(RecorderCallback.CODE_33091); // retry in grace
		// The retry replaces the earlier alarm rather than adding one, and is due in an hour.
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(HOUR, alarms.peekNextScheduledAlarm().getTriggerAtMs() - now, 1000);

		// The alarm re-runs the check: the answer is still valid, so it is due again in 17 h.
		Intent fired = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
		new ActivityReceiver().onReceive(app, fired);
		// Waits up to 5 s for the re-run check to push the alarm past 2 h again.
		for (int i = 0; i < 50 && alarms.peekNextScheduledAlarm().getTriggerAtMs() - now < 2 * HOUR; i++) AppRun.run(100);
		assertEquals(17 * HOUR, alarms.peekNextScheduledAlarm().getTriggerAtMs() - now, 5000);

		// Once the answer no longer holds, the re-check asks the stand-in, which refuses: a recording
		// running with the app in the background stops with the licence notification.
		AppGlobals.licenseAllowed = true;
		ActivityController<TabMainActivity> c = AppRun.start(); // binds the refusing stand-in
		c.get().findViewById(R.id.btnStart).performClick();
		AppRun.run(800);
		// 1 is the value NotificationTest reads as recording.
		assertEquals(1, RecorderFragment.JNIRunFunc(107, 0));
		// Destroying the activity leaves the recording running with no activity in front.
		c.pause().stop().destroy();
		policy().onEvent(RecorderCallback.CODE_5170, null);
		new ActivityReceiver().onReceive(app, fired);
		ShadowNotificationManager notifier = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		// The licence notification uses NOTIFICATION_ID + 2; this waits up to 5 s for it.
		for (int i = 0; i < 50 && notifier.getNotification(NotifyService.NOTIFICATION_ID + 2) == null; i++) AppRun.run(100);
		assertTrue(AppGlobals.licenseRefused);
		assertEquals(9, RecorderFragment.JNIRunFunc(108, 0));
		Notification n = notifier.getNotification(NotifyService.NOTIFICATION_ID + 2);
		assertEquals(app.getString(R.string.diaTitleLicenseFail), shadowOf(n).getContentTitle().toString());
	}
}
