/*
 * Foreground service that waits for a timed recording. onCreate sets a deadline from
 * AppGlobals.timerSeconds, shows an ongoing notification (or NotifyService's own when silent),
 * sets AppGlobals.licenseBlocked and schedules RecordingTimerTask every 100 ms. startRecording
 * consumes the pending FileEntry in AppGlobals.recorderHelper: it configures the native recorder,
 * fills the shared recording state and starts NotifyService. onDestroy cancels the timer and the
 * notification, resets the timer globals and restores the widget's start icon.
 */
package com.quaderen.darecorder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.io.File;
import java.text.DateFormat;
import java.util.Timer;
import java.util.TimerTask;

public class TimerRecService extends Service
{
	static
	{
		System.loadLibrary("RecoderLib");
	}

	public static native long JNIRunFunc(long msg, long msg2);

	public static native String JNIStringFunc(long index, String value);

	private static final int NOTIFICATION_ID = 281603;

	private NotificationManager notificationManager;
	
	boolean running = false;
	
	private Timer timer = new Timer();
	private TimerTask tickTask = new RecordingTimerTask(this);
	
	long endTimeMillis = 0L;

	/**
	 * Runs at most once per pending request: it needs a recorderHelper and no running service, and clears
	 * the helper at the end so later ticks skip it.
	 */
	void startRecording()
	{
		int len = 0;
		
		if ( AppGlobals.recorderHelper != null && !AppGlobals.serviceRunning)
		{
			FileEntry aFile = AppGlobals.recorderHelper;

			String recName = SuperRecorderActivity.createFileName();

			// Configures the native recorder with codes 201 to 219 (length 0, format, sample rate,
			// file name with extension, duration, speed and speed mode), then sends code 1 with
			// AppGlobals.elapsedMillis.
			JNIRunFunc(201L, len);
			JNIRunFunc(202L, aFile.formatIndex);
			JNIRunFunc(203L, aFile.sampleRate);
			JNIStringFunc(207L, recName + aFile.extension);
			JNIRunFunc(208L, aFile.duration);
			JNIRunFunc(218L, SuperRecorderActivity.recordSpeed);
			JNIRunFunc(219L, SuperRecorderActivity.recordSpeedMode);

			JNIRunFunc(1, AppGlobals.elapsedMillis);

			RecordFile newRecord = new RecordFile();

			StringBuilder builder = new StringBuilder(String.valueOf(aFile.path));
			// The native side gets only the name and extension, while the full path joins
			// aFile.path directly with the name, so that path must end in a separator.
			builder.append(recName).append(aFile.extension);
			newRecord.file = new File(builder.toString());
			newRecord.format = aFile.formatIndex;
			newRecord.name = recName;
			newRecord.size = 0L;
			// The file does not exist yet, so lastModified returns 0 here.
			newRecord.modified = newRecord.file.lastModified();
			newRecord.selected = false;
			newRecord.checked = false;
			newRecord.sampleRate = aFile.sampleRate;
			newRecord.duration = 0L;

			AppGlobals.remainTime = aFile.duration;
			AppGlobals.recordDir = new File(aFile.path); // 文件目录
			AppGlobals.playMode = 0;
			AppGlobals.recordState = 1;
			AppGlobals.activeRecord = newRecord;
			AppGlobals.currentRecordReady = false;
			AppGlobals.lastMessage = recName;

			// The shared recording state is filled in before NotifyService is started.
			Intent intent = new Intent(getApplicationContext(), NotifyService.class);
			startService(intent);
			
			// Clearing the helper makes the guard above fail on later calls until a new request is
			// stored.
			AppGlobals.recorderHelper = null;
		}
	}

	void showTimerNotification(String content)
	{
		NotificationCompat.Builder mBuilder = null;

		String title = getString(R.string.app_name);

		mBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.ic_launcher).setContentTitle(title)
				.setSubText(AppGlobals.lastMessage)
				.setTicker(getString(R.string.TimerStart))
				.setContentText(content);

		Intent intent = new Intent(getApplicationContext(),TabMainActivity.class);

		// Tapping the notification opens the main tab screen.
		PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

		mBuilder.setContentIntent(pendingIntent);

		Notification notification = mBuilder.build();
		// Marked ongoing so it cannot be swiped away, and startForeground keeps the service in the
		// foreground while the timer waits.
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		startForeground(NOTIFICATION_ID, notification);
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		Context ctx = TimerRecService.this;
		
		// The widget shows its stop icon while this service lives; onDestroy switches it back to
		// the start icon.
		NotifyService.updateWidget(ctx, AppGlobals.widgetStopIconIndex);

		AppGlobals.licenseBlocked = true;

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Deadline is timerSeconds times 1000 ms, so the value is used as seconds, e.g. 90 gives
		// 90 s later.
		endTimeMillis = System.currentTimeMillis() + AppGlobals.timerSeconds * 1000L;
		DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
		AppGlobals.lastMessage = dateFormat.format(endTimeMillis);
		
		if (AppGlobals.silentMode)
		{
			NotifyService.startForegroundNotification(this, NOTIFICATION_ID);
		} else
		{
			final String message = getString(R.string.notifyTimerRunning);
			showTimerNotification(message);
		}

		running = true;
		// The first tick comes after 100 ms and later ticks every 100 ms on the Timer's own
		// thread.
		timer.schedule(tickTask, 100L, 100L);
		// Silent mode skips the start toast.
		if (AppGlobals.silentMode) return;

		AppGlobals.showToast(ctx, getString(R.string.TimerStart));
	}

	@Override
	public void onDestroy()
	{
		// Shows the stop toast only when not silent and a positive timer was set; timerSeconds is
		// reset to 0 below.
		if (!AppGlobals.silentMode && AppGlobals.timerSeconds > 0)
		{
			AppGlobals.showToast(this, getString(R.string.TimerStop));
		}
		
		timer.cancel();
		notificationManager.cancel(NOTIFICATION_ID);

		AppGlobals.timerSeconds = 0;
		AppGlobals.licenseBlocked = false;
		AppGlobals.timerIntent = null;
		Context ctx = TimerRecService.this;
		NotifyService.updateWidget(ctx, AppGlobals.widgetStartIconIndex);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// START_STICKY lets the system recreate the service after it is killed; the intent itself
		// is ignored.
		return START_STICKY;
	}
}
