/*
 * Holds process-wide static state shared by the recorder's fragment, listeners and license
 * callbacks, plus one shared Toast. The fields are package-private statics that other classes read
 * and write directly, with no synchronization. For example, LicenseResponseHandler sets the
 * license flags from its callbacks, and several click listeners check licenseBlocked before
 * acting. TimerSetDialogListener stores the timer length and the service intent here. showToast
 * sends its messages through a single Toast, so a new message cancels the one still on screen.
 */
package com.quaderen.darecorder;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class AppGlobals {
	
	static boolean recorderViewAlive = false;
	static boolean smallScreen = false;
	static boolean listLoaded = false;
	static boolean serviceRunning = false;
	static boolean currentRecordReady = false;
	
	static int playMode = 0;
	static int recordState = 0;
	static int endState = 0;
	static int runTime = 0;
	static int playDuration = 0;
	
	static long elapsedMillis = 0;
	static String lastMessage = "";
	static int selectedIndex = -1;
	static int timerSeconds = 0;
	
	static String prefsName = "SharedPrefDaRecorder";
	
	/**
	 * When true, PlayRecordClickListener, RemainTimeClickListener and RunTimeClickListener ignore
	 * their clicks entirely.
	 */
	static boolean licenseBlocked = false;
	
	static File recordDir = null;
	static RecordFile activeRecord = null;
	
	static long remainTime = 0;
	
	static FileEntry recorderHelper;
	/**
	 * timerSeconds and timerIntent are filled by TimerSetDialogListener just before it starts
	 * TimerRecService.
	 */
	static boolean timerStartPending = false;
	static Intent timerIntent = null;
		
	static ArrayList equalizerPresetNames = null;
	
	static int currentTab = -1;
	
	static boolean silentMode = false;
	static boolean settingsSaveRequested = false;
			
	static int notiIconIndex = 0;
	static String notiTitle = "";
	static String notiMessage = "";
	static int widgetStartIconIndex = 0;
	static int widgetStopIconIndex = 0;
	
	/**
	 * LicenseResponseHandler sets licenseAllowed on a state change, sets licenseRefused and
	 * licenseDenied on progress or error, and clears licensePending in every callback.
	 */
	static boolean licenseAllowed = false;
	static boolean licenseRefused = false;
					
	static boolean licenseDenied = false;
	static boolean licenseChecked = false;
	static boolean licenseRetried = false;
	static boolean licensePending = false;
		
	static LicenseChecker licenseChecker = null;
		
	static boolean licenseNotified = false;
	
	static int[] notificationIcons = new int[] {
		android.R.drawable.stat_sys_download,
		R.drawable.ic_transparent,
		R.drawable.ic_launcher,
		android.R.drawable.star_on,
		android.R.drawable.stat_notify_call_mute,
		android.R.drawable.stat_notify_chat,
		android.R.drawable.stat_notify_error,
		android.R.drawable.stat_notify_missed_call,
		android.R.drawable.stat_notify_more,
		android.R.drawable.stat_notify_sdcard,
		android.R.drawable.stat_notify_sync,
		android.R.drawable.stat_sys_data_bluetooth
		
	};
	
	static int[] widgetIcons = new int[] {
		R.drawable.ic_widget_02,
		R.drawable.ic_widget_03,
		R.drawable.ic_transparent,
		R.drawable.ic_launcher,
		R.drawable.ic_widget_01,
		R.drawable.ic_widget_04,
		R.drawable.ic_widget_05,
		R.drawable.ic_widget_06,
		R.drawable.ic_widget_07,
		R.drawable.ic_widget_08,
		R.drawable.ic_widget_09,
		R.drawable.ic_widget_10,
		R.drawable.ic_widget_11,
		R.drawable.ic_widget_12,
		R.drawable.ic_widget_13,
		R.drawable.ic_widget_14,
		R.drawable.ic_widget_15	
	};
	
	
	/**
	 * The single toast shared by showToast and cancelToast. It stays null until the first
	 * showToast call.
	 */
	private static Toast toast = null;

	/**
	 * Does nothing before any toast has been shown. The reference is kept after cancelling, so a
	 * later call cancels the same toast again.
	 */
	public static void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}
	
	 /**
	  * Cancels the previous toast first so that messages never queue up behind one another.
	  */
	 public static void showToast(final Context context, String MsgText) {
			cancelToast();
	    	toast = Toast.makeText(context, MsgText, Toast.LENGTH_SHORT);
	    	toast.show();	   
	 }
}
