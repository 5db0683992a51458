package com.quaderen.darecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

/** The notification buttons, stealth mode and the home-screen widget. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

	@After
	public void end() {
		AppRun.end();
	}

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void licensed() {
		AppGlobals.licenseAllowed = true;
		// Static state shared by tests, set here so no earlier test leaves licensing off or a tab
		// chosen.
		AppGlobals.currentTab = -1;
	}

	private void button(int command) {
		// An explicit broadcast with the notification's action reaches ActivityReceiver. As the
		// assertions below show, command 0 stops, 1 resumes or plays, and 2 pauses.
		Intent i = new Intent("com.quaderen.darecorder.noti").setClassName(app.getPackageName(), ActivityReceiver.class.getName());
		app.sendBroadcast(i.putExtra("command", command));
		AppRun.run(400);
	}

	private int widgetIcon(View widget) {
		// The resource id the widget's drawable was created from, compared against
		// AppGlobals.widgetIcons.
		return shadowOf(((ImageView) widget.findViewById(R.id.btn_widget_start)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void notificationButtonsDriveRecordingAndPlayback() {
		TabMainActivity main = AppRun.start().get();
		main.findViewById(R.id.btnStart).performClick();
		AppRun.run(800);
		assertEquals(1, SuperRecorderActivity.JNIRunFunc(107, 435));
		button(2);
		assertEquals("paused", 2, SuperRecorderActivity.JNIRunFunc(107, 435));
		button(1);
		assertEquals("resumed", 1, SuperRecorderActivity.JNIRunFunc(107, 435));
		button(0);
		assertEquals("stopped", 0, SuperRecorderActivity.JNIRunFunc(107, 435));
		AppRun.run(1500);
		assertNotNull(SuperRecorderActivity.currentRecord);

		main.viewPager.setCurrentItem(1);
		AppRun.run(1500);
		int row = SuperRecorderActivity.recordList.indexOfName(SuperRecorderActivity.currentRecord.name);
		// Selects the take's row without a view; the play button then plays it.
		PlaybackFragment.fileList.performItemClick(null, row, row);
		main.findViewById(R.id.btnPlayStart).performClick();
		AppRun.run(500);
		assertEquals("playing", 1, SuperRecorderActivity.JNIRunFunc(101, 32));
		button(2);
		assertEquals(2, SuperRecorderActivity.JNIRunFunc(107, 435));
		button(1);
		assertEquals(1, SuperRecorderActivity.JNIRunFunc(107, 435));
		button(0);
		assertEquals(0, SuperRecorderActivity.JNIRunFunc(107, 435));
	}

	@Test
	public void stealthNotificationAndWidget() {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		// The widget exists before the app starts, so its first drawing already shows the start
		// icon.
		int id = widgets.createWidget(WidgetReceiver.class, R.layout.widget_layout);
		TabMainActivity main = AppRun.start().get();
		assertEquals(AppGlobals.widgetIcons[AppGlobals.widgetStartIconIndex], widgetIcon(widgets.getViewFor(id)));

		AppGlobals.silentMode = true;
		AppGlobals.notiIconIndex = 3;
		AppGlobals.notiTitle = "Weather";
		AppGlobals.notiMessage = "Sunny";
		// Cleared so the toast count below holds only this take's toasts.
		ShadowToast.reset();
		main.findViewById(R.id.btnStart).performClick();
		AppRun.run(800);
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(NotifyService.NOTIFICATION_ID);
		assertEquals(AppGlobals.notificationIcons[3], n.getSmallIcon().getResId());
		assertEquals("Weather", shadowOf(n).getContentTitle());
		assertEquals("Sunny", shadowOf(n).getContentText());
		assertEquals(AppGlobals.widgetIcons[AppGlobals.widgetStopIconIndex], widgetIcon(widgets.getViewFor(id)));
		main.findViewById(R.id.btnStop).performClick();
		AppRun.run(1500);
		assertEquals("no toast in stealth mode", 0, ShadowToast.shownToastCount());
		AppGlobals.silentMode = false;
		assertEquals(AppGlobals.widgetIcons[AppGlobals.widgetStartIconIndex], widgetIcon(widgets.getViewFor(id)));

		main.findViewById(R.id.btnTimer).performClick();
		AlertDialog timer = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) timer.findViewById(R.id.editSetTimerM)).setText("5");
		timer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppRun.run(500);
		// A timer waiting its 5 minutes counts as active, the same as a recording.
		assertEquals("timer waits", AppGlobals.widgetIcons[AppGlobals.widgetStopIconIndex], widgetIcon(widgets.getViewFor(id)));
		// A start icon picked on the settings tab while the timer waits shows only once it ends.
		main.tabHost.setCurrentTab(2);
		AppRun.run(300);
		main.findViewById(R.id.btnSetWidgetStartIcon).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		assertEquals(AppGlobals.widgetIcons[AppGlobals.widgetStopIconIndex], widgetIcon(widgets.getViewFor(id)));
		main.findViewById(R.id.btnStop).performClick();
		AppRun.run(500);
		assertEquals(AppGlobals.widgetIcons[4], widgetIcon(widgets.getViewFor(id)));

		// A click on the widget opens the main activity.
		widgets.getViewFor(id).findViewById(R.id.btn_widget_start).performClick();
		assertEquals(TabMainActivity.class.getName(), shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}
}
