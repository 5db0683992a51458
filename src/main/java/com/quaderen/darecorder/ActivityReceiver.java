package com.quaderen.darecorder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Takes the notification buttons (action com.quaderen.darecorder.noti, extra "command": 2 pause,
 * 1 resume, 0 stop) and the licence re-check alarm, which runs a new check off the main thread.
 */
public class ActivityReceiver extends BroadcastReceiver {

	static final String ACTION_NOTI = "com.quaderen.darecorder.noti";
	static final String ACTION_RECHECK = "com.quaderen.darecorder.recheck";

	public static native long JNIRunFunc(long msg, long msg2);

	public static native String JNIStringFunc(long index, String value);

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_NOTI.equals(intent.getAction())) {
			// Same codes as onPauseClick and onStopClick, for a recording and for playback.
			final long state = JNIRunFunc(107, 435);
			switch (intent.getIntExtra("command", -1)) {
			case 0:
				JNIRunFunc(2, 1);
				break;
			case 1:
				// Resume only from state 2 and pause only from state 1. Any other state ignores
				// the button.
				if (2 == state) JNIRunFunc(204, 1);
				break;
			case 2:
				if (1 == state) JNIRunFunc(204, 2);
				break;
			}
		} else {
			// Every other action, including ACTION_RECHECK, runs the check on its own thread
			// instead of the main thread.
			new ReceiverThread(this, context).start();
		}
	}

	static void scheduleReminder(Context ctx, long delayMs) {
		schedule(ctx, delayMs);
	}

	static void schedule(Context ctx, long delayMs) {
		Intent intent = new Intent(ctx, ActivityReceiver.class).setAction(ACTION_RECHECK);
		// Request code 0 with FLAG_UPDATE_CURRENT gives one shared pending intent, so a new
		// schedule replaces the earlier alarm. FLAG_IMMUTABLE is required from Android 12.
		PendingIntent pending = PendingIntent.getBroadcast(ctx, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarm = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMs, pending);
	}

	/**
	 * The periodic licence re-check: the same steps as LicenseCheckThread, answered through
	 * ReminderCallback.
	 */
	void process(Context ctx) {
		Context app = ctx.getApplicationContext();
		if (null != AppGlobals.licenseChecker) {
			// The old checker is released first so that its binding and background thread do not
			// stay alive.
			AppGlobals.licenseChecker.release();
		}
		String key = JNIStringFunc(301L, RecorderFragment.getPublicKey());
		byte[] salt = new byte[20];
		JNIRunFunc(302L, 113L);
		// The salt must match LicenseCheckThread's byte for byte. A different count or order gives
		// another AES key, and stored values stop decrypting.
		for (int i = 0; i < salt.length; i++) {
			salt[i] = (byte) JNIRunFunc(303L, 4261L);
		}
		String androidId = Settings.Secure.getString(app.getContentResolver(), "android_id");
		AppGlobals.licenseChecker = new LicenseChecker(app,
				new ServerManagedPolicy(app, new AESObfuscator(salt, app.getPackageName(), androidId)), key);
		AppGlobals.licenseChecker.a(new ReminderCallback(this, app));
	}
}
