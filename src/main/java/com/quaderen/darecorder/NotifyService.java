/*
 * Foreground service that stays up while the native engine records or plays, keeping the
 * notification, the home-screen widget and status toasts in step. onCreate reads the mode from
 * native code, registers a call-state listener and a battery receiver, posts the ongoing
 * notification and starts a 100 ms timer running NotifyTickTask; onDestroy undoes each of these.
 * The tick task, receiver and listener are given this service, whose package-private fields such
 * as recordState, runTime and endState they can reach. Most settings come from static fields of
 * AppGlobals.
 */
package com.quaderen.darecorder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import java.io.File;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class NotifyService extends Service {
	static {
		// Runs when the class is initialized, before any native method of this class can be
		// called.
		System.loadLibrary("RecoderLib");
	}
	public static native long JNIRunFunc(long msg, long args);
	public static native String JNIStringFunc(long msg, String args);

	static boolean running = false;
	Service self;
	boolean started = false;
	int stopCode = 0;
	/**
	 * Selects the images and message in updateNotificationView: 0 lights stop, 1 lights start and
	 * 2 lights pause; any other value leaves the layout's defaults.
	 */
	int recordState = 0;
	/**
	 * Read from native code in onCreate. A value of 0 means record mode and any other value play
	 * mode, which changes the start button images, the end time shown and whether toasts appear in
	 * silent mode.
	 */
	int playMode = 0;
	/**
	 * onDestroy shows the complete toast when this is 0 or 4 and the stop toast for any other
	 * value.
	 */
	int endState = 0;
	private NotificationManager notificationManager;
	/**
	 * Ongoing notifications use this id and ticker notifications use id + 1. The license failure
	 * and link notifications share id + 2, so each replaces the other.
	 */
	final static int NOTIFICATION_ID = 281593;
	int lastRecordState = 0;
	int ticksSinceUpdate = 0;
	int runTime = 0;
	File recordDir = null;
	/**
	 * Ten slots, each set in onCreate to twice AppGlobals.remainTime; estimateIndex starts at the
	 * first slot.
	 */
	long[] remainEstimates = new long[10];
	int estimateIndex = 0;
	final int MAX_ITEMS = 30;
	int lowSpaceTicks = 0;
	int sizeLimitTicks = 0;

	
	/**
	 * Static so that it can post the foreground notification for any service; onCreate uses it
	 * only in silent record mode.
	 */
	static void startForegroundNotification(Service self, int id) {
		// The modulo wraps notiIconIndex around, so any non-negative index picks a valid icon.
		final int iconIndex = AppGlobals.notiIconIndex % AppGlobals.notificationIcons.length;
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(self)
			.setSmallIcon(AppGlobals.notificationIcons[iconIndex])
			.setContentTitle(AppGlobals.notiTitle)
			.setContentText(AppGlobals.notiMessage);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			final PendingIntent activity = PendingIntent.getActivity(
					self.getApplicationContext(), 0, null, PendingIntent.FLAG_IMMUTABLE);
			builder.setContentIntent(activity);
		}
		final Notification notification = builder.build();
		// Assigning flags overwrites every flag the builder set, which leaves only
		// FLAG_ONGOING_EVENT.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		self.startForeground(id, notification);
	}
	
	/**
	 * Replaces the views of every widget of the WidgetReceiver provider. The modulo keeps any
	 * non-negative iconIndex inside widgetIcons, and tapping the button opens TabMainActivity.
	 */
	static void updateWidget(Context context, int iconIndex) {
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		views.setImageViewResource(R.id.btn_widget_start,
				AppGlobals.widgetIcons[iconIndex % AppGlobals.widgetIcons.length]);
		views.setOnClickPendingIntent(R.id.btn_widget_start, PendingIntent.getActivity(context, 0,
				new Intent(context, TabMainActivity.class), PendingIntent.FLAG_IMMUTABLE));
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		ComponentName widget = new ComponentName(context, WidgetReceiver.class);
		manager.updateAppWidget(widget, views);
	}
	
	/**
	 * Both ends are split by the SuperRecorderActivity helpers into two-digit fields. If these
	 * give 1, 2 and 5 for s and 0, 30 and 0 for e, the text is (01:02:05 | 00:30:00).
	 */
	String formatTimeRange(long s, long e) {
		return	String.format("(%02d:%02d:%02d | ",
						SuperRecorderActivity.getHours(s),
						SuperRecorderActivity.getMinutes(s), SuperRecorderActivity.getSeconds(s)) +
				String.format("%02d:%02d:%02d)",
						SuperRecorderActivity.getHours(e),
						SuperRecorderActivity.getMinutes(e), SuperRecorderActivity.getSeconds(e));
	}

	/**
	 * Returns at once when no record is active. Otherwise the native side first gets the path and
	 * then the format guess. Only when it accepts are the name, size, times, sample rate and
	 * duration filled in and the media scanner told.
	 */
	void loadCurrentFile() {
		if (null == AppGlobals.activeRecord) return;
		RecordFile file = AppGlobals.activeRecord;
		JNIStringFunc(54L, file.file.getPath());
		final String name = file.file.getName().toLowerCase(Locale.US);
		// Format 0 is FLAC, 1 is OGG and 2 is anything else. Only a native result of 0, 1 or 2
		// accepts the file. Any other result clears the active record.
		int format = name.endsWith(".flac") ? 0
				: (name.endsWith(".ogg") ? 1 : 2);
		final long result = JNIRunFunc(106L, format);
		if (0L == result || 1L == result || 2L == result) {
			file.format = (int)result;
			// Five characters are dropped for .flac and four for any other name, so take1.ogg
			// becomes take1 and a.mp3 becomes a.
			file.name = file.file.getName().substring(0,
					file.file.getName().length() - (name.endsWith(".flac") ? 5 : 4));
			file.size = file.file.length();
			file.modified = file.file.lastModified();
			file.selected = false;
			file.checked = false;
			file.sampleRate = (int)JNIRunFunc(104, 32);
			// The native total is divided by the sample rate. With a zero rate the duration is
			// 0, which avoids a division by zero.
			file.duration = file.sampleRate > 0 ? JNIRunFunc(102, 65)/file.sampleRate : 0;
			AppGlobals.activeRecord = file;
			SuperRecorderActivity.notifyMediaScanner(NotifyService.this, file.file);
		} else {
			AppGlobals.activeRecord = null;
		}
		// Runs whether or not the file was accepted, so after a load no license checker is kept
		// and no license check is pending.
		if (null != AppGlobals.licenseChecker) {
			AppGlobals.licenseChecker.release();
		}
		AppGlobals.licenseChecker = null;
		AppGlobals.licensePending = false;
	}	
	
    /**
     * Rebuilds the custom notification from recordState, playMode and runTime and posts it as the
     * foreground notification. In record mode with durationSeconds 600 and remainTime 3600 the end
     * shown is 600; with durationSeconds 0 it is 3600.
     */
    void updateNotificationView(Service self) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(self)
        	.setSmallIcon(R.drawable.ic_launcher);
        
		final Intent intent = new Intent(self.getApplicationContext(), TabMainActivity.class);
		final PendingIntent activity = PendingIntent.getActivity(
				self.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        
   		final RemoteViews view = new RemoteViews(self.getPackageName(), R.layout.noti_ctl);
   		view.setOnClickPendingIntent(R.id.btnNotiIcon, activity);

		final Intent btnActions = new Intent(ActivityReceiver.ACTION_NOTI);
		btnActions.setClassName(ActivityReceiver.class.getPackage().getName(),
				ActivityReceiver.class.getName());

		// One Intent is reused with a different command extra each time. The request codes 2, 1
		// and 0 keep the three broadcasts apart, because PendingIntents that differ only in extras
		// would otherwise match. FLAG_CANCEL_CURRENT replaces an earlier one so that the current
		// extra is sent.
		int command = 2;
		btnActions.putExtra("command", command);
		PendingIntent pending = PendingIntent.getBroadcast(
				self, command, btnActions, PendingIntent.FLAG_CANCEL_CURRENT);
		view.setOnClickPendingIntent(R.id.btnNotiPause, pending);

		command = 1;
		btnActions.putExtra("command", command);
		pending = PendingIntent.getBroadcast(
				self, command, btnActions, PendingIntent.FLAG_CANCEL_CURRENT);
		view.setOnClickPendingIntent(R.id.btnNotiStart, pending);

		command = 0;
		btnActions.putExtra("command", command);
		pending = PendingIntent.getBroadcast(
				self, command, btnActions, PendingIntent.FLAG_CANCEL_CURRENT);
		view.setOnClickPendingIntent(R.id.btnNotiStop, pending);
				
   		// Record and play modes differ only in the start button images and the running message.
   		if (0 == playMode) { // record
        	if (2 == recordState) {
        		view.setImageViewResource(R.id.btnNotiPause, R.drawable.ic_btn_pause_on);
        		view.setImageViewResource(R.id.btnNotiStart, R.drawable.ic_btn_record_off);
        		view.setImageViewResource(R.id.btnNotiStop,  R.drawable.ic_btn_stop_off);
        		view.setTextViewText(R.id.textNotiMsg, self.getString(R.string.pause));
        	} else if (1 == recordState) {
        		view.setImageViewResource(R.id.btnNotiPause, R.drawable.ic_btn_pause_off);
        		view.setImageViewResource(R.id.btnNotiStart, R.drawable.ic_btn_record_on);
        		view.setImageViewResource(R.id.btnNotiStop,  R.drawable.ic_btn_stop_off);
        		view.setTextViewText(R.id.textNotiMsg, self.getString(R.string.notifyRecording));
        	} else if (0 == recordState) {
        		view.setImageViewResource(R.id.btnNotiPause, R.drawable.ic_btn_pause_off);
        		view.setImageViewResource(R.id.btnNotiStart, R.drawable.ic_btn_record_off);
        		view.setImageViewResource(R.id.btnNotiStop,  R.drawable.ic_btn_stop_on);
        		view.setTextViewText(R.id.textNotiMsg, self.getString(R.string.stop));
        	}
   		} else { // play
        	if (2 == recordState) {
        		view.setImageViewResource(R.id.btnNotiPause, R.drawable.ic_btn_pause_on);
        		view.setImageViewResource(R.id.btnNotiStart, R.drawable.ic_btn_play_off);
        		view.setImageViewResource(R.id.btnNotiStop,  R.drawable.ic_btn_stop_off);
        		view.setTextViewText(R.id.textNotiMsg, self.getString(R.string.pause));
        	} else if (1 == recordState) {
        		view.setImageViewResource(R.id.btnNotiPause, R.drawable.ic_btn_pause_off);
        		view.setImageViewResource(R.id.btnNotiStart, R.drawable.ic_btn_play_on);
        		view.setImageViewResource(R.id.btnNotiStop,  R.drawable.ic_btn_stop_off);
        		view.setTextViewText(R.id.textNotiMsg, self.getString(R.string.notifyPlaying));
        	} else if (0 == recordState) {
        		view.setImageViewResource(R.id.btnNotiPause, R.drawable.ic_btn_pause_off);
        		view.setImageViewResource(R.id.btnNotiStart, R.drawable.ic_btn_play_off);
        		view.setImageViewResource(R.id.btnNotiStop,  R.drawable.ic_btn_stop_on);
        		view.setTextViewText(R.id.textNotiMsg, self.getString(R.string.stop));
        	}   			
   		}
		// In record mode the end time is durationSeconds when it lies strictly between 0 and
		// AppGlobals.remainTime, and remainTime otherwise. In play mode it is AppGlobals.playDuration.
		view.setTextViewText(R.id.textNotiTime, formatTimeRange(runTime,
				0 == playMode ? (SuperRecorderActivity.durationSeconds > 0
						&& SuperRecorderActivity.durationSeconds < AppGlobals.remainTime
								? SuperRecorderActivity.durationSeconds : AppGlobals.remainTime)
								: AppGlobals.playDuration));
		builder.setContentIntent(activity);
		// The notification is built once and then kept. Later calls only swap its contentView and
		// reset its flags, so the other builder settings from the first build remain.
		if (null == notification) {
			notification = builder.build();
		}
    	notification.flags = Notification.FLAG_ONGOING_EVENT;
    	notification.contentView = view;
        self.startForeground(NOTIFICATION_ID, notification);

    }
	
    /**
     * Bound to the looper of the thread that constructs the service, which is the main thread, so
     * work posted here runs there and not on the timer thread.
     */
    Handler handler = new Handler();
    /**
     * The Timer runs NotifyTickTask on its own background thread. onCreate schedules the task once
     * and onDestroy cancels the timer, and a cancelled Timer cannot be scheduled again.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask = new NotifyTickTask(this);
    Notification notification = null;

	/**
	 * Posts the ongoing notification under NOTIFICATION_ID, taking the place of a custom
	 * notification shown under that id; the sub text is AppGlobals.lastMessage.
	 */
	void showNotification(String msg) {
		final String text = getString(R.string.app_name);
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
			.setSmallIcon(R.drawable.ic_launcher)
			.setContentTitle(text)
			.setSubText(AppGlobals.lastMessage)
			.setTicker(getString(R.string.start))
			.setContentText(msg);
		final Intent intent = new Intent(getApplicationContext(), TabMainActivity.class);
		final PendingIntent activity = PendingIntent.getActivity(
				getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
		builder.setContentIntent(activity);  
		final Notification noti = builder.build();
		noti.flags = Notification.FLAG_ONGOING_EVENT;
		startForeground(NOTIFICATION_ID, noti);
	}
	/**
	 * Posts a dismissable notification under id + 1 that alerts only once. It uses the
	 * notificationManager field, which is set in onCreate, so it must not be called before
	 * onCreate.
	 */
	void showTickerNotification(String msg, String ticker) {
		final String text = getString(R.string.app_name);
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
			.setSmallIcon(R.drawable.ic_launcher)
			.setContentTitle(text)
			.setSubText(AppGlobals.lastMessage)
			.setTicker(ticker)
			.setContentText(msg);
		final Intent intent = new Intent(getApplicationContext(), TabMainActivity.class);
		final PendingIntent activity = PendingIntent.getActivity(
				getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
		builder.setContentIntent(activity);  
		final Notification noti = builder.build();
		noti.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
		notificationManager.notify(NOTIFICATION_ID + 1, noti);			
	}
	/**
	 * Fetches its own NotificationManager, so unlike showTickerNotification it does not depend on
	 * onCreate. The ticker is set only when the license was refused or denied.
	 */
	public void showLicenseFailure() {
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
			.setSmallIcon(R.drawable.ic_launcher)
			.setContentTitle(getText(R.string.diaTitleLicenseFail))
			.setContentText(getText(R.string.diaMsgConnectNetwork));
		if (AppGlobals.licenseRefused || AppGlobals.licenseDenied) {
			builder.setTicker(getText(R.string.stop));
		}
		final Intent intent = new Intent(getApplicationContext(), TabMainActivity.class);
		final PendingIntent activity = PendingIntent.getActivity(
				getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
		builder.setContentIntent(activity);  
		final Notification notify = builder.build();
		notify.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
		final NotificationManager notifier =	
				(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		notifier.notify(NOTIFICATION_ID + 2, notify);
	}
	public void showLinkNotification(String msg, String link) {
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
		.setSmallIcon(R.drawable.ic_launcher)
		.setContentTitle(getText(R.string.app_name))
		.setTicker(getText(R.string.stop))
		.setContentText(msg);		
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(link));
		final PendingIntent activity = PendingIntent.getActivity(
				getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
		builder.setContentIntent(activity);  
		final Notification notify = builder.build();
		notify.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
		final NotificationManager notifier =	
				(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		notifier.notify(NOTIFICATION_ID + 2, notify);
	}
	
    BroadcastReceiver batteryReceiver = new BatteryReceiver(this);
    PhoneStateListener phoneListener = null;
    TelephonyManager telephony = null;
	boolean pausedByCall = false;
	
    /**
     * Counters are reset, listeners are registered and playMode is read before the notification is
     * chosen. The timer is scheduled last, so all of these are set before its first tick 100 ms
     * later.
     */
    @Override
    public void onCreate() {
    	self = this;
    	updateWidget(this, AppGlobals.widgetStopIconIndex);
    	AppGlobals.serviceRunning = true;
    	stopCode = 0;
    	lowSpaceTicks = 0;
		sizeLimitTicks = 0;
		pausedByCall = false;
		
		phoneListener = new PhoneCallStateListener(this);
    	telephony = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
    	telephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    	
		IntentFilter batteryIntent = new IntentFilter();
		batteryIntent.addAction(Intent.ACTION_BATTERY_CHANGED);
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so batteryReceiver gets the current
		// battery state right after registering.
		registerReceiver(batteryReceiver, batteryIntent);
		
		notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
    	recordDir = AppGlobals.recordDir;
    	// Every slot starts at twice AppGlobals.remainTime.
    	for (int i = 0; i < remainEstimates.length; i++) {
    		remainEstimates[i] = 2*AppGlobals.remainTime;
    	}
    	playMode = (int)JNIRunFunc(101L, 32);
    	final String text = playMode == 0 ? 
    			getString(R.string.notifyRecording) : getString(R.string.notifyPlaying);
    	if (0 == playMode) {
    		// currentRecordReady stays false while recording and is set back to true in onDestroy.
    		AppGlobals.currentRecordReady = false;
    	}
    	// Silent record mode uses the plain notification with the AppGlobals title and icon; every
    	// other case uses showNotification.
    	if (0 == playMode && AppGlobals.silentMode) {
    		startForegroundNotification(this, NOTIFICATION_ID);
    	} else {
    		showNotification(text);
    	}
    	started = true;
    	timer.schedule(timerTask, 100, 100);
		// Toasts are skipped only in silent record mode, and onDestroy uses the same rule.
		if (!AppGlobals.silentMode || 0 != playMode) {
			AppGlobals.showToast(this, getString(R.string.start));
		}
    }
    
    @Override
    public void onDestroy() {
    	// Unregisters the battery receiver and the phone listener that onCreate registered. The timer
    	// is cancelled so it cannot fire after destruction.
    	unregisterReceiver(batteryReceiver);
    	telephony.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
    	timer.cancel();
    	// Only the main id is cancelled, so notifications under id + 1 and id + 2 stay up.
    	notificationManager.cancel(NOTIFICATION_ID);
    	AppGlobals.serviceRunning = false;
    	AppGlobals.currentRecordReady = true;
    	updateWidget(this, AppGlobals.widgetStartIconIndex);
		if (!AppGlobals.silentMode || 0 != playMode) {
	    	if (0 == endState || 4 == endState) {
	    		AppGlobals.showToast(this, getString(R.string.complete));
	    	} else {
	    		AppGlobals.showToast(this, getString(R.string.stop));
	    	}		
		}
    }
            
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {        
        // START_STICKY asks the system to recreate the service after it is killed, and
        // onStartCommand then gets a null intent, which this method does not read.
        return START_STICKY;
    }
    
    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means clients cannot bind to the service; it is only started.
        return null;
    }
}
