package com.quaderen.darecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The settings tab changes the shared settings, RecorderFragment.saveSettings stores them
 * under its keys, and they come back after a recreate; hide files adds and removes .nomedia.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

	ActivityController<TabMainActivity> controller;

	/**
	 * Opens the activity on tab 2, the settings tab.
	 */
	TabMainActivity start() {
		AppGlobals.licenseAllowed = true;
		controller = AppRun.start();
		controller.get().tabHost.setCurrentTab(2);
		idle();
		return controller.get();
	}

	/** Ends the activity, so its fragments' timers stop taking the next test's save requests. */
	@After
	public void finish() {
		AppRun.end();
	}

	static void idle() {
		AppRun.run(50);
	}

	static void waitFor(BooleanSupplier done) {
		// Up to 100 rounds of 50 ms, about 5 s of run time.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) idle();
		assertTrue(done.getAsBoolean());
	}

	/** Lets ProgressUpdater take the save request, then pauses: onPause runs saveSettings. */
	SharedPreferences save() {
		waitFor(() -> !AppGlobals.settingsSaveRequested && !SuperRecorderActivity.settingsDirty);
		controller.pause().resume();
		return controller.get().getSharedPreferences("SharedPrefDaRecorder", 0);
	}

	void select(int spinnerId, int pos) {
		((Spinner)controller.get().findViewById(spinnerId)).setSelection(pos);
		idle();
	}

	/** No idle here: a list reload's busy dialog could hide the dialog the click opened. */
	void click(int id) {
		controller.get().findViewById(id).performClick();
	}

	String text(int id) {
		return ((TextView)controller.get().findViewById(id)).getText().toString();
	}

	@Test
	public void settingsAreSavedAndSurviveRecreate() throws Exception {
		TabMainActivity activity = start();
		SettingFragment tab = (SettingFragment)activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":2");

		select(R.id.spinnerSampleRate, 0);
		select(R.id.spinnerCompress, 1);
		select(R.id.spinnerMP3_Level, 4);
		// Interval index 7 means 60 s; any of these changes marks the Record tab for a refresh.
		select(R.id.spinnerRewFF_Interval, 7);
		assertEquals(0, SuperRecorderActivity.sampleRateIndex);
		assertEquals(1, SuperRecorderActivity.formatIndex);
		assertEquals(60, SuperRecorderActivity.rewFFInterval);
		assertTrue(SuperRecorderActivity.recorderTabStale);

		// Only the internal storage exists here: choosing the SD card is refused.
		select(R.id.SpinnerStorage, 1);
		// The spinner falls back to internal storage, and an error dialog says why.
		assertEquals(0, ((Spinner)activity.findViewById(R.id.SpinnerStorage)).getSelectedItemPosition());
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.msgInternalSDCardOnly), shadowOf(error).getMessage());
		error.dismiss();

		click(R.id.checkStealthUsing);
		assertTrue(AppGlobals.silentMode);

		click(R.id.btnSetNotiTitle);
		// editText is the field of the title dialog just opened.
		tab.editText.setText("Meeting");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Meeting", text(R.id.txtNotiTitle));

		click(R.id.btnSetNotiIcon);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		click(R.id.btnSetWidgetStopIcon);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
		// List items are picked by position, and that position is what is kept.
		assertEquals(3, AppGlobals.notiIconIndex);
		assertEquals(5, AppGlobals.widgetStopIconIndex);

		click(R.id.btnDuration);
		AlertDialog duration = ShadowAlertDialog.getLatestAlertDialog();
		((TextView)duration.findViewById(R.id.editTimeH)).setText("1");
		((TextView)duration.findViewById(R.id.editTimeM)).setText("2");
		((TextView)duration.findViewById(R.id.editTimeS)).setText("3");
		duration.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("01:02:03", text(R.id.txetDuration));

		SharedPreferences prefs = save();
		assertEquals(0, prefs.getInt("confSampleRate", -1));
		assertEquals(1, prefs.getInt("confCompress", -1));
		assertEquals(4, prefs.getInt("confMP3_Level", -1));
		assertEquals(7, prefs.getInt("confRewFF_IntervalIdx", -1));
		// 1 h 2 min 3 s: 3600 + 120 + 3 = 3723 seconds.
		assertEquals(3723, prefs.getInt("confDuration", -1));
		assertTrue(prefs.getBoolean("confUsingStealth", false));
		assertEquals("Meeting", prefs.getString("confNotiTitleStr", null));
		assertEquals(3, prefs.getInt("confNotiIconIdx", -1));
		assertEquals(5, prefs.getInt("confWidgetStopIconIdx", -1));

		// Clear the in-memory values: the recreated tabs must read them back from the preferences.
		SuperRecorderActivity.sampleRateIndex = 2;
		SuperRecorderActivity.rewFFIntervalIndex = 3;
		AppGlobals.notiTitle = "";
		AppGlobals.silentMode = false;
		// Recreate builds new fragments, which must fill their views from the preferences.
		controller.recreate();
		idle();
		activity = controller.get();
		assertEquals(0, ((Spinner)activity.findViewById(R.id.spinnerSampleRate)).getSelectedItemPosition());
		assertEquals(7, ((Spinner)activity.findViewById(R.id.spinnerRewFF_Interval)).getSelectedItemPosition());
		assertTrue(((CheckBox)activity.findViewById(R.id.checkStealthUsing)).isChecked());
		assertEquals("Meeting", text(R.id.txtNotiTitle));
		assertEquals("01:02:03", text(R.id.txetDuration));
	}

	@Test
	public void hideFilesAndRecorderChangesFollow() throws Exception {
		TabMainActivity activity = start();
		File nomedia = new File(SuperRecorderActivity.getRecordDir() + ".nomedia");
		// The folder is made first, so the setting can create .nomedia in it.
		nomedia.getParentFile().mkdirs();

		// Index 0 hides files: .nomedia appears and the scan flag is 0. Index 1 removes the file.
		select(R.id.spinnerHideFiles, 0);
		waitFor(nomedia::exists);
		assertEquals(0, SuperRecorderActivity.mediaScanFlag);
		assertEquals(0, save().getInt("confIsHideFiles", -1));

		select(R.id.spinnerHideFiles, 1);
		waitFor(() -> !nomedia.exists());
		assertEquals(1, save().getInt("confIsHideFiles", -1));

		// A recording takes the format and rate chosen here.
		select(R.id.spinnerCompress, 1);
		select(R.id.spinnerSampleRate, 0);
		activity.tabHost.setCurrentTab(0);
		idle();
		click(R.id.btnStart);
		AppRun.run(1000);
		click(R.id.btnStop);
		waitFor(() -> SuperRecorderActivity.currentRecord != null);
		assertTrue(SuperRecorderActivity.currentRecord.file.getName().endsWith(".ogg"));
		assertEquals(11025, SuperRecorderActivity.currentRecord.sampleRate);

		// A format picked on the recorder tab shows here when the tab comes back.
		click(R.id.btnFlac);
		activity.tabHost.setCurrentTab(2);
		idle();
		// FLAC is compress index 0; showing the tab clears the stale flag.
		assertEquals(0, ((Spinner)activity.findViewById(R.id.spinnerCompress)).getSelectedItemPosition());
		assertFalse(SuperRecorderActivity.settingsTabStale);
	}
}
