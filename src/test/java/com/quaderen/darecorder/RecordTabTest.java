package com.quaderen.darecorder;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BatteryManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Recording, the timer, the speed and microphone dialogs, the current recording's menu and
 * phone calls, run from the Record tab; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordTabTest {

	final Context app = RuntimeEnvironment.getApplication();
	ActivityController<TabMainActivity> c;
	TabMainActivity main;
	RecorderFragment rec;

	@Before
	public void start() {
		// These are static and outlive a test, so each test sets them before the activity starts.
		AppGlobals.licenseAllowed = true;
		AppGlobals.currentTab = -1;
		c = AppRun.start();
		main = c.get();
		waitFor(() -> AppGlobals.listLoaded);
		while (shadowOf(main).getNextStartedActivity() != null); // the intro
		// Pager page fragments carry the tag "android:switcher:<pager id>:<position>"; position 0
		// holds the RecorderFragment.
		rec = (RecorderFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		// Static, so a limit one test set would also end the next test's recordings; 0 means no
		// limit.
		RecorderFragment.durationSeconds = 0;
	}

	@After
	public void end() {
		AppRun.end();
	}

	static void waitFor(BooleanSupplier done) {
		// At most 100 rounds of 100 ms, about 10 s of run time, then fails if the condition is
		// still false.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) AppRun.run(100);
		assertTrue(done.getAsBoolean());
	}

	static long engine(int code) { return RecorderFragment.JNIRunFunc(code, 1); }
	void click(int id) { open(main.findViewById(id)); }
	void menu(int id) { shadowOf(main).clickMenuItem(id); AppRun.run(150); }
	/**
	 * The most recent alert dialog, which may be one already closed.
	 */
	static AlertDialog dialog() { return ShadowAlertDialog.getLatestAlertDialog(); }
	static void press(AlertDialog d, int button) { d.getButton(button).performClick(); AppRun.run(150); }
	static String text(TextView v) { return v.getText().toString(); }
	static String toast() { return ShadowToast.getTextOfLatestToast(); }
	static int image(ImageView v) { return shadowOf(v.getDrawable()).getCreatedFromResId(); }
	String str(int id) { return app.getString(id); }
	boolean running(Class<?> s) { return AppRun.services.containsKey(s.getName()); }

	/**
	 * Views that open no dialog give back an earlier one, or null.
	 */
	static AlertDialog open(View v) {
		v.performClick();
		AppRun.run(150);
		return dialog();
	}

	Notification notification(int id) {
		return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
	}

	/**
	 * End messages go to the notification one above the recording one.
	 */
	String ticker() { return shadowOf(notification(NotifyService.NOTIFICATION_ID + 1)).getContentText().toString(); }

	static void ended() { waitFor(() -> !RecorderFragment.recordingActive); }

	NotifyService service() {
		waitFor(() -> running(NotifyService.class));
		return (NotifyService) AppRun.services.get(NotifyService.class.getName()).get();
	}

	/** Records for ms, or until it ends by itself if ms is 0. */
	File record(int format, int rate, long ms) {
		click(format);
		click(rate);
		click(R.id.btnStart);
		AppRun.run(ms);
		if (ms > 0) click(R.id.btnStop);
		// With ms 0 this waits out durationSeconds, so the limit must end within about 10 s.
		waitFor(() -> !RecorderFragment.recordingActive && null != RecorderFragment.currentRecord);
		return RecorderFragment.currentRecord.file;
	}

	@Test
	public void recordPauseResumeStopInThreeFormats() {
		rec.flacButton.performClick();
		rec.hz22Button.performClick();
		c.pause().resume(); // leaving the screen at once still saves the choice
		SharedPreferences prefs = main.getSharedPreferences(AppGlobals.prefsName, 0);
		// 0 is FLAC's compress index and 1 the 22 kHz rate index, both stored by the pause.
		assertEquals("0 1", prefs.getInt(RecorderFragment.PREF_COMPRESS, -1) + " " + prefs.getInt(RecorderFragment.PREF_SAMPLE_RATE, -1));
		// A second click on a chosen button keeps it on rather than turning it off.
		click(R.id.btnFlac);
		click(R.id.btn22Hz);
		assertEquals(R.drawable.ic_btn_flac_on, image(rec.flacButton));
		assertEquals(R.drawable.ic_btn_22hz_on, image(rec.hz22Button));
		String remain = text(rec.remainTimeText);
		click(R.id.btnStart);
		AppRun.run(1500);
		assertEquals(1, engine(107));
		// The run time starts at zero; after 1.5 s it must have moved, and the remaining time with
		// it.
		assertNotEquals("00:00:00  |  ", text(rec.runTimeText));
		assertNotEquals(remain, text(rec.remainTimeText));
		waitFor(() -> rec.peakLevel > 0); // the level meter rises
		// The notification's RemoteViews are inflated to read the message it shows.
		View noti = notification(NotifyService.NOTIFICATION_ID).contentView.apply(app, null);
		assertEquals(str(R.string.notifyRecording), text(noti.findViewById(R.id.textNotiMsg)));

		click(R.id.btnPause);
		assertEquals(2, engine(107));
		AppRun.run(300);
		assertEquals(R.drawable.ic_btn_pause_on, image(rec.pauseButton));
		// While paused the run time stays put over 1.2 s.
		String frozen = text(rec.runTimeText);
		AppRun.run(1200);
		assertEquals(frozen, text(rec.runTimeText));
		click(R.id.btnStart); // resumes
		assertEquals(1, engine(107));
		click(R.id.btnStop);
		waitFor(() -> null != RecorderFragment.currentRecord);
		File flac = RecorderFragment.currentRecord.file;
		assertEquals(str(R.string.stop), toast());

		// A short limit ends the take with "recording completed".
		RecorderFragment.durationSeconds = 2;
		File ogg = record(R.id.btnOgg, R.id.btn11Hz, 0);
		assertEquals(4, engine(108));
		assertEquals(str(R.string.notifyRecCompleted), ticker());
		// After the limit ends the take, the remaining time shows the 2 s limit again.
		assertEquals("00:00:02", text(rec.remainTimeText));
		RecorderFragment.durationSeconds = 0;
		File mp3 = record(R.id.btnMp3, R.id.btn44Hz, 1000);

		for (File f : new File[] { flac, ogg, mp3 }) {
			assertTrue(f.length() > 0);
			assertEquals(RecorderFragment.getStorageRoot() + "/SampleLabs/DaRecorder", f.getParent());
			// DaRec_ plus 14 digits; the list finds a take by its name without the extension.
			assertTrue(f.getName(), f.getName().matches("DaRec_\\d{14}\\.(flac|ogg|mp3)"));
			assertTrue(RecorderFragment.recordList.indexOfName(f.getName().replaceAll("\\..*", "")) >= 0);
		}
		assertEquals(mp3.getName(), text(rec.fileTitleText) + ".mp3");
		// The playback list holds exactly the three takes made here.
		assertEquals(3, PlaybackFragment.fileList.getAdapter().getCount());
	}

	@Test
	public void lowSpaceBatteryAndSizeLimitEndEarly() {
		click(R.id.btnStart);
		NotifyService service = service();
		File file = service.recordDir;
		for (int dip = 0; dip < 2; dip++) { // two dips of about 20 ticks: the limit wants 30 in a row
			service.recordDir = new File(app.getCacheDir(), "gone"); // no usable space there
			AppRun.run(2000);
			service.recordDir = file;
			AppRun.run(300);
		}
		// Two dips shorter than the limit leave the recording running.
		assertEquals(1, engine(107));
		// Left missing this time, so the low-space count reaches the limit.
		service.recordDir = new File(app.getCacheDir(), "gone");
		ended();
		assertEquals(11, engine(108));
		assertEquals(str(R.string.notifyEXIT_FREE_SPACE_LOW), ticker());

		click(R.id.btnStart);
		service();
		// A level of 4 ends the take. Sticky, so a receiver registered later still gets it;
		// removed afterwards so the next start is not ended too.
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 4);
		app.sendStickyBroadcast(battery);
		ended();
		app.removeStickyBroadcast(battery);
		assertEquals(10, engine(108));
		assertEquals(str(R.string.notifyEXIT_EXIT_BATT_LOW), ticker());

		// State 12 (the tick sets it when the file reaches 4 GB) has its own message.
		click(R.id.btnStart);
		// Set just before stop, so the stop reports this state's message.
		service().stopCode = 12;
		click(R.id.btnStop);
		ended();
		assertEquals(str(R.string.notifyEXIT_FILE_SIZE_LIMIT), ticker());
	}

	void timer(String h, String m, String s) {
		AlertDialog d = open(main.findViewById(R.id.btnTimer));
		((TextView) d.findViewById(R.id.editSetTimerH)).setText(h);
		((TextView) d.findViewById(R.id.editSetTimerM)).setText(m);
		((TextView) d.findViewById(R.id.editSetTimerS)).setText(s);
		press(d, BUTTON_POSITIVE);
	}

	@Test
	public void timerCountsDownStartsRecordingAndStopCancelsIt() {
		timer("0", "0", "3");
		assertTrue(running(TimerRecService.class));
		// The timer service posts its own notification under this id.
		assertEquals(str(R.string.notifyTimerRunning), shadowOf(notification(281603)).getContentText());
		AppRun.run(300);
		assertEquals(R.drawable.ic_btn_timer_on, image(rec.timerButton));
		// During the countdown the title shows the time left: 1 to 3 s, 300 ms into a 3 s timer.
		assertTrue(text(rec.fileTitleText).matches("00:00:0[1-3]"));
		// When the count ends, recording starts and the timer service stops.
		waitFor(() -> 1 == engine(107));
		assertFalse(running(TimerRecService.class));
		AppRun.run(300);
		assertTrue(text(rec.fileTitleText).startsWith("DaRec_"));
		click(R.id.btnStop);
		ended();
		assertTrue(RecorderFragment.currentRecord.file.isFile());

		timer("0", "0", "4");
		AppRun.run(500);
		// Stop during the countdown cancels the timer and shows its toast.
		click(R.id.btnStop);
		assertFalse(running(TimerRecService.class));
		assertEquals(str(R.string.TimerStop), toast());
		// 4.5 s passes the 4 s mark with nothing started.
		AppRun.run(4500);
		assertEquals("cancelled", 0, engine(107));

		timer("999", "0", "0"); // the longest timer the dialog takes waits too
		AppRun.run(500);
		// Still waiting after 500 ms; the stop below cancels it.
		assertTrue(running(TimerRecService.class));
		assertEquals(0, engine(107));
		click(R.id.btnStop);
	}

	@Test
	public void speedAndMicrophoneDialogsKeepOrRestoreAndSave() {
		// Each plus step adds 0.05: two steps take 1.00 to 1.10.
		AlertDialog d = open(rec.recSpeedText);
		d.findViewById(R.id.btnSpeedPlus).performClick();
		d.findViewById(R.id.btnSpeedPlus).performClick();
		assertEquals("X 1.10", text(d.findViewById(R.id.textSpeedInput)));
		((Spinner) d.findViewById(R.id.spinnerDiaSpeedMode)).setSelection(1);
		press(d, BUTTON_POSITIVE);
		assertEquals("X 1.10", text(rec.recSpeedText));

		d = open(rec.recSpeedText);
		TextView value = d.findViewById(R.id.textSpeedInput);
		SeekBar bar = d.findViewById(R.id.seekSpeedInput);
		// From a high bar position one plus step hits the 2.00 cap; from 0 one minus step gives
		// the 0.50 floor.
		bar.setProgress(30);
		d.findViewById(R.id.btnSpeedPlus).performClick();
		assertEquals("at most 200 %", "X 2.00", text(value));
		bar.setProgress(0);
		d.findViewById(R.id.btnSpeedMinus).performClick();
		assertEquals("at least 50 %", "X 0.50", text(value));
		// Neutral resets to 1.00 and leaves the dialog open.
		d.getButton(BUTTON_NEUTRAL).performClick();
		assertEquals("Init", "X 1.00", text(value));
		((Spinner) d.findViewById(R.id.spinnerDiaSpeedMode)).setSelection(0);
		// Negative drops every change made since opening: 110 and mode 1 stay.
		press(d, BUTTON_NEGATIVE);
		assertEquals(110, RecorderFragment.recordSpeed);
		assertEquals(1, RecorderFragment.recordSpeedMode);
		assertEquals("X 1.10", text(rec.recSpeedText));

		// A confirmed microphone choice is kept; a choice followed by cancel is not.
		menu(7);
		shadowOf(dialog()).clickOnItem(2);
		press(dialog(), BUTTON_POSITIVE);
		menu(7);
		shadowOf(dialog()).clickOnItem(1);
		press(dialog(), BUTTON_NEGATIVE);
		assertEquals(2, RecorderFragment.micType);

		AppRun.run(300);
		c.pause().resume(); // saves
		SharedPreferences prefs = main.getSharedPreferences(AppGlobals.prefsName, 0);
		assertEquals(110, prefs.getInt("confRecSpeed", 0));
		assertEquals(1, prefs.getInt("confRecSpeedMode", 0));
		assertEquals(2, prefs.getInt("confMICType", 0));
	}

	void rename(String name) {
		menu(1);
		((TextView) shadowOf(dialog()).getView()).setText(name);
		press(dialog(), BUTTON_POSITIVE);
	}

	@Test
	public void currentRecordingMenu() {
		File first = record(R.id.btnMp3, R.id.btn22Hz, 1100);
		File second = record(R.id.btnMp3, R.id.btn22Hz, 800);
		String name = text(rec.fileTitleText);
		// A name the first take already has is refused, and nothing is renamed.
		rename(first.getName().replace(".mp3", ""));
		assertEquals(str(R.string.msgSameNameFileExist), toast());
		rename("");
		assertEquals(str(R.string.msgFileNameInvalid), toast());
		assertTrue(first.isFile() && second.isFile());
		assertEquals(name, text(rec.fileTitleText));
		TextView edit = (TextView) shadowOf(open(rec.fileTitleText)).getView(); // the title opens rename too
		// Longer than the field allows; the cut text becomes the new name.
		edit.setText("Interview with the mayor, part 2");
		name = text(edit);
		assertEquals("Interview with the mayor,", name); // 25 characters
		press(dialog(), BUTTON_POSITIVE);
		File renamed = new File(second.getParent(), name + ".mp3");
		assertTrue(renamed.isFile() && !second.exists());
		assertEquals(name, text(rec.fileTitleText));
		int index = RecorderFragment.recordList.indexOfName(name);
		assertTrue(index >= 0);

		menu(4);
		Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT); // the chooser's
		// Share sends the renamed file, not the old path.
		assertEquals(Uri.fromFile(renamed), send.getParcelableExtra(Intent.EXTRA_STREAM));

		menu(10);
		assertEquals(FileEditActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The editor finds the take through its list index in AppGlobals.selectedIndex.
		assertEquals(index, AppGlobals.selectedIndex);

		menu(2);
		assertTrue(shadowOf(dialog()).getMessage().toString().startsWith(renamed.getName()));
		press(dialog(), BUTTON_POSITIVE);
		assertFalse(renamed.exists());
		// Both the path before the rename and the deleted path are reported gone.
		assertTrue(AppRun.Media.gone.containsAll(java.util.Arrays.asList(second.getPath(), renamed.getPath())));
		// Deleting the current take clears it, its title and its list entry.
		assertNull(RecorderFragment.currentRecord);
		assertEquals("", text(rec.fileTitleText));
		assertEquals(-1, RecorderFragment.recordList.indexOfName(name));

		record(R.id.btnFlac, R.id.btn44Hz, 500);
		// Edit opens only for MP3; a FLAC take gets a toast and no activity.
		menu(10);
		assertEquals(str(R.string.msgMP3Only), toast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void ringingPausesAndIdleResumes() {
		click(R.id.btnStart);
		service();
		AppRun.run(300);
		TelephonyManager phone = app.getSystemService(TelephonyManager.class);
		// Ringing pauses with a pause toast; idle resumes with a start toast.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		AppRun.run(300);
		assertEquals(2, engine(107));
		assertEquals(str(R.string.pause), toast());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		AppRun.run(300);
		assertEquals(1, engine(107));
		assertEquals(str(R.string.start), toast());

		// A pause the user made stays after the call.
		click(R.id.btnPause);
		AppRun.run(300);
		// Ringing and idle back to back must still leave the user's pause in place.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		AppRun.run(300);
		assertEquals(2, engine(107));
		click(R.id.btnStop);
		ended();
		assertEquals("listener removed", PhoneStateListener.LISTEN_NONE, shadowOf(phone).getEventFlags());
	}

	@Test
	public void timerAndDurationFieldsAreClampedAndNamesChecked() {
		// Unreadable hours count as 0, and 75 min and 99 s clamp to 59: 59*60 + 59 = 3599.
		timer("abc", "75", "99");
		assertEquals(59 * 60 + 59, RecorderFragment.timerValue);
		// Stop cancels that timer; the dialog then reopens with the clamped seconds.
		click(R.id.btnStop);
		assertEquals("59", text(open(main.findViewById(R.id.btnTimer)).findViewById(R.id.editSetTimerS)));
		timer("0", "0", "0"); // zero only saves: no timer
		assertEquals(0, RecorderFragment.timerValue);
		assertFalse(running(TimerRecService.class));

		// Tab 2 holds the duration button.
		main.tabHost.setCurrentTab(2);
		AlertDialog d = open(main.findViewById(R.id.btnDuration));
		d.findViewById(R.id.checkUnlimited).performClick(); // was unlimited
		((TextView) d.findViewById(R.id.editTimeH)).setText("150");
		((TextView) d.findViewById(R.id.editTimeM)).setText("75");
		((TextView) d.findViewById(R.id.editTimeS)).setText("-3");
		press(d, BUTTON_POSITIVE);
		// 150 h clamps to 99, 75 min to 59 and -3 s to 0: 99*3600 + 59*60 = 356340.
		assertEquals(99 * 3600 + 59 * 60, RecorderFragment.durationSeconds);
		main.tabHost.setCurrentTab(0);
		AppRun.run(300);
		// The Record tab shows the new limit as its remaining time.
		assertEquals("99:59:00", text(rec.remainTimeText));

		// Empty, blank, and names holding / : * ? " or % are all rejected.
		for (String bad : new String[] { "", "  ", "a/b", "a:b", "a*b", "a?b", "a\"b", "a%b" })
			assertFalse(bad, FileNameUtils.isValidName(bad));
	}
}
