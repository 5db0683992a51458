package com.quaderen.darecorder;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.quaderen.darecorder.PlaybackFragment.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The Play tab: the list and its sort, playback and its dialogs, the row context menu and
 * the action mode of marked rows; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTabTest {

	/** MediaStore; Robolectric's fails a delete by path. */
	ActivityController<TabMainActivity> c;
	TabMainActivity main;
	PlaybackFragment play;
	File dir;

	@Before
	public void start() {
		AppGlobals.licenseAllowed = true;
		c = AppRun.start();
		main = c.get();
		play = (PlaybackFragment)main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
		dir = new File(getRecordDir());
		dir.mkdirs();
	}

	@After
	public void end() { AppRun.end(); }

	/**
	 * Waits up to 5 s for the service to stop, then 300 ms for the take to become currentRecord.
	 */
	String record(int format) {
		click(format);
		click(R.id.btnStart);
		run(1200);
		click(R.id.btnStop);
		for (int i = 0; i < 100 && AppGlobals.serviceRunning; i++) run(50);
		run(300);
		return currentRecord.name;
	}

	/** Silent MPEG-1 frames at 44.1 kHz, as the engine writes them. */
	static void mp3(File f, int seconds) throws Exception {
		byte[] frame = new byte[417];
		frame[0] = (byte)0xFF; frame[1] = (byte)0xFB; frame[2] = (byte)0x90; frame[3] = (byte)0xC4;
		try (FileOutputStream out = new FileOutputStream(f)) {
			// Writes seconds × 44100 / 1152 frames, rounded down, plus one, so the file is never
			// shorter than asked. For example, 40 s gives 1531 + 1 = 1532 frames and 70 s gives
			// 2680.
			for (int i = 0; i <= seconds * 44100 / 1152; i++) out.write(frame);
		}
	}

	/** Leaves the app and comes back: the list reloads when the folder changed. */
	void reload() {
		// Pausing and resuming reloads the list; the tab switch then shows the Play tab.
		c.pause().resume();
		main.viewPager.setCurrentItem(1);
		run(800);
	}

	static View row(int i) {
		// Without a measure and layout the ListView has no child views. A 4000 px height lays out
		// every row, so the child index equals the list position.
		fileList.measure(480 | View.MeasureSpec.EXACTLY, 4000 | View.MeasureSpec.EXACTLY);
		fileList.layout(0, 0, 480, 4000);
		return fileList.getChildAt(i);
	}

	static void run(long ms) { AppRun.run(ms); }
	static String text(View v, int id) { return ((TextView)v.findViewById(id)).getText().toString(); }
	static int at(String name) { return recordList.indexOfName(name); }
	static AlertDialog dialog() { return ShadowAlertDialog.getLatestAlertDialog(); }
	static String toast() { return ShadowToast.getTextOfLatestToast().toString(); }
	String time() { return play.runTimeView.getText().toString(); }
	String string(int id) { return main.getString(id); }
	void click(int id) { main.findViewById(id).performClick(); }

	static String names(RecordingList list) {
		String s = "";
		for (int i = 0; i < list.size(); i++) s += list.getName(i) + " ";
		return s.trim();
	}

	/**
	 * Sorted so the asserts compare names regardless of the order files were listed in.
	 */
	static List<String> sorted(String... names) {
		Arrays.sort(names);
		return Arrays.asList(names);
	}

	static void press(int button) {
		dialog().getButton(button).performClick();
		run(100);
	}

	static void context(String name, int item) {
		row(at(name)).performLongClick();
		shadowOf(dialog()).clickOnItem(item);
		run(100);
	}

	static void action(int id) {
		((MenuWrapper)actionMode.getMenu()).unwrap().performIdentifierAction(id, 0);
		run(100);
	}

	/**
	 * Passes the row's own view, as a real tap would.
	 */
	static void tap(String name) { fileList.performItemClick(row(at(name)), at(name), 0); }

	static void drag(SeekBar bar, int to) {
		bar.setProgress(to);
		// A real drag ends with onStopTrackingTouch, so the test calls it after setProgress as a
		// lifted finger would.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	static void mark(String name) { row(at(name)).findViewById(R.id.imgChecked).performClick(); } // the format icon

	static void rename(String name) {
		((TextView)shadowOf(dialog()).getView()).setText(name);
		press(BUTTON_POSITIVE);
	}

	void goTo(String... hms) {
		// Tapping the time opens the go-to dialog, whose fields are hours, minutes and seconds.
		play.runTimeView.performClick();
		int[] ids = { R.id.editSetGoToH, R.id.editSetGoToM, R.id.editSetGoToS };
		for (int i = 0; i < 3; i++) ((TextView)dialog().findViewById(ids[i])).setText(hms[i]);
		press(BUTTON_POSITIVE);
		run(300);
	}

	@Test
	public void j7ListsTheRecordingsAndSorts() throws Exception {
		String[] takes = { record(R.id.btnFlac), record(R.id.btnOgg), record(R.id.btnMp3) };
		// junk.mp3 has an audio name but no frames, so only the three takes are listed.
		Files.write(new File(dir, "junk.mp3").toPath(), "not audio".getBytes()); // rejected by the engine
		reload();
		assertEquals(3, fileList.getCount());
		assertEquals(takes[2] + " " + takes[1] + " " + takes[0], names(recordList)); // newest first
		for (String take : takes) {
			File f = recordList.getFile(at(take));
			View r = row(at(take));
			assertEquals(take, text(r, R.id.textListViewMain));
			assertEquals(DateFormat.getDateTimeInstance(2, 2).format(new Date(f.lastModified())), text(r, R.id.textListViewSub));
			assertEquals(new DecimalFormat("###,###,###,###").format(f.length()), text(r, R.id.textListViewSubSize));
			assertTrue(text(r, R.id.textListViewMainTotalTime).matches("00:00:0[1-3]"));
		}
		shadowOf(main).clickMenuItem(6);
		((Spinner)dialog().findViewById(R.id.spinnerDiaFileSorting)).setSelection(4); // format
		((Spinner)dialog().findViewById(R.id.spinnerDiaFileSortingOrder)).setSelection(0);
		run(100);
		press(BUTTON_POSITIVE);
		assertEquals(takes[0] + " " + takes[1] + " " + takes[2], names(recordList)); // flac, ogg, mp3
		// The sort prefs are read after pause, where the dialog's choice is expected to be stored.
		c.pause();
		android.content.SharedPreferences saved = main.getSharedPreferences(AppGlobals.prefsName, 0);
		assertEquals("4 0", saved.getInt(RecorderFragment.PREF_FILE_SORTING, -1) + " " + saved.getInt(RecorderFragment.PREF_FILE_SORTING_ORDER, -1));
		c.resume();
	}

	@Test
	public void j8PlaysPausesSeeksAndSetsEffects() throws Exception {
		String take = record(R.id.btnMp3);
		mp3(new File(dir, "long.mp3"), 40);
		reload();
		tap("long"); // a tap plays the row
		run(1200);
		// For the 40 s file the bar's max is 400, 10 steps a second; state 1 is playing.
		assertEquals("long 44100Hz 1 400", play.fileTitleView.getText() + " " + play.sampleRateView.getText() + " " + play.playState + " " + play.seekBar.getMax());
		assertTrue(play.seekBar.getProgress() > 0);
		View noti = shadowOf(AppRun.services.get(NotifyService.class.getName()).get()).getLastForegroundNotification().contentView.apply(main, null);
		assertEquals(string(R.string.notifyPlaying), text(noti, R.id.textNotiMsg)); // the notification

		click(R.id.btnPlayPause);
		run(300);
		int paused = play.seekBar.getProgress();
		run(500);
		// State 2 is paused: the bar stays put for half a second.
		assertEquals("2 " + paused, play.playState + " " + play.seekBar.getProgress());
		// Paused about a second in, so forward lands at 11 s and rewind comes back to 1 s.
		for (int[] step : new int[][] { { R.id.btnForward, 11 }, { R.id.btnRewind, 1 } }) { // by the REW/FF interval, 10 s
			click(step[0]);
			run(300);
			assertTrue(time().startsWith(String.format("00:00:%02d", step[1])));
		}
		goTo("00", "00", "30");
		assertTrue(time().startsWith("00:00:30"));
		// At 10 steps a second, 100 is 00:00:10.
		drag(play.seekBar, 100);
		run(300);
		assertTrue(time().startsWith("00:00:10"));
		click(R.id.btnPlayStart); // resumes
		run(300);
		assertEquals(1, play.playState);
		// Context item 2 is delete; the playing row refuses it with the playing message.
		context("long", 2); // the playing row cannot be deleted
		assertEquals(string(R.string.notifyPlaying), toast());

		play.playSpeedView.performClick();
		dialog().findViewById(R.id.btnSpeedPlus).performClick();
		press(BUTTON_POSITIVE);
		assertEquals("X 1.05", play.playSpeedView.getText().toString());
		// Cancel runs first, while the effects are still 0, and must leave them so; OK then
		// applies 500, 3 and 2.
		for (int button : new int[] { BUTTON_NEGATIVE, BUTTON_POSITIVE }) {
			shadowOf(main).clickMenuItem(5);
			Spinner eq = dialog().findViewById(R.id.spinnerDiaEqualizer);
			assertEquals("11 Normal", eq.getCount() + " " + eq.getItemAtPosition(1)); // "off" and the engine's presets
			drag(dialog().findViewById(R.id.seekBarBassBoost), 500);
			eq.setSelection(3);
			((Spinner)dialog().findViewById(R.id.spinnerDiaReverb)).setSelection(2);
			run(100);
			press(button);
			assertEquals(button == BUTTON_NEGATIVE ? "0 0 0" : "500 3 2", effectsBassBoost + " " + effectsEqualizer + " " + effectsReverb);
		}

		shadowOf(main).clickMenuItem(9); // repeat on; a tap on another row switches to it
		tap(take);
		run(2500);
		// With repeat on, the 1.2 s take is still playing after 2.5 s.
		assertEquals(take + " 1", play.fileTitleView.getText() + " " + play.playState); // the short take wrapped around
		click(R.id.btnPlayStop);
		run(500);
		assertEquals("0 false", play.playState + " " + play.seekBar.isEnabled());
		// The second toggle turns repeat off, so the next playback stops at the end.
		shadowOf(main).clickMenuItem(9);
		click(R.id.btnPlayStart);
		run(2500);
		assertEquals(0, play.playState);
		// Elapsed and total read the same once playback has run to the end.
		assertTrue(time().matches("(\\S+)  \\|  \\1"));
	}

	@Test
	public void j9MarksRenamesDeletesAndShares() throws Exception {
		String flac = record(R.id.btnFlac), mp3 = record(R.id.btnMp3);
		// Three copies of the mp3 take make five rows.
		for (String copy : new String[] { "x", "y", "z" }) Files.copy(currentRecord.file.toPath(), new File(dir, copy + ".mp3").toPath());
		reload();
		mark("x");
		mark("y");
		assertEquals("2 selected", actionMode.getTitle());
		main.viewPager.setCurrentItem(0); // marks survive a tab switch and a redraw
		run(300);
		// The action mode ends off the Play tab and comes back with the marks.
		assertNull(actionMode);
		main.viewPager.setCurrentItem(1);
		run(300);
		assertEquals("2 selected", actionMode.getTitle());
		recordAdapter.notifyDataSetChanged();
		for (int i = 0; i < 5; i++) // the format icon shows the mark
			assertEquals((i == at(flac) ? "ic_btn_flac" : "ic_btn_mp3") + (recordList.isSelected(i) ? "_on" : "_off"), main.getResources()
					.getResourceEntryName(shadowOf(((ImageView)row(i).findViewById(R.id.imgChecked)).getDrawable()).getCreatedFromResId()));
		action(4);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, ((Intent)shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		action(2);
		assertEquals("Delete 2 files?", shadowOf(dialog()).getMessage().toString());
		// Deletes block on the latch, so the list is checked while the delete thread waits.
		AppRun.Media.held = new CountDownLatch(1); // a slow MediaStore: the list view is drawn meanwhile
		press(BUTTON_POSITIVE);
		for (int i = 0; i < 100 && AppRun.Media.gone.isEmpty(); i++) run(10);
		assertEquals(fileList.getCount(), recordAdapter.getCount()); // ListView throws when they differ
		AppRun.Media.held.countDown();
		run(300);
		// MediaStore gets the full path of each deleted file.
		assertEquals(sorted(dir + "/x.mp3", dir + "/y.mp3"), sorted(AppRun.Media.gone.toArray(new String[0])));
		assertEquals(sorted(flac + ".flac", mp3 + ".mp3", "z.mp3"), sorted(dir.list()));
		assertNull(actionMode);

		context(mp3, 1);
		rename("z"); // taken
		assertEquals(string(R.string.msgSameNameFileExist), toast());
		context(mp3, 1);
		rename("take");
		assertEquals(sorted(flac + ".flac", "take.mp3", "z.mp3"), sorted(dir.list()));

		context("take", 4); // select all
		assertEquals("All selected", actionMode.getTitle());
		mark("take");
		mark("z");
		// Select all marks the flac, take and z; unmarking two leaves only the flac.
		assertEquals("1 selected", actionMode.getTitle());
		action(10);
		// Action 10 opens the editor only for MP3, so a flac selection is refused.
		assertEquals(string(R.string.msgMP3Only), toast());
		mark("take");
		action(10);
		assertEquals(FileEditActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		mark("take");
		action(1);
		// Action 1 renames the marked take to "last".
		rename("last");
		mark("last");
		action(2);
		press(BUTTON_POSITIVE);
		context(flac, 2);
		press(BUTTON_POSITIVE);
		// With last and the flac take deleted, only z is left, in the list and on disk.
		assertEquals("z", names(recordList));
		assertEquals(sorted("z.mp3"), sorted(dir.list()));
		assertTrue(AppRun.Media.gone.containsAll(sorted(dir + "/last.mp3", dir + "/" + flac + ".flac")));
	}

	@Test
	public void sortOrders() {
		RecordingList list = new RecordingList("");
		String[] name = { "Beta", "alpha", "gamma" };
		long[][] value = { { 2, 300, 1, 0 }, { 3, 100, 2, 2 }, { 1, 200, 3, 1 } }; // modified, size, duration, format
		for (int i = 0; i < 3; i++) {
			RecordFile f = new RecordFile();
			f.name = name[i]; f.modified = value[i][0]; f.size = value[i][1]; f.duration = value[i][2]; f.format = (int)value[i][3];
			list.add(f);
		}
		// Sort keys 0 to 4 are name ignoring case (alpha before Beta), modified, size, duration
		// and format. For example, by size 100, 200, 300 gives alpha gamma Beta.
		String[] ascending = { "alpha Beta gamma", "gamma Beta alpha", "alpha gamma Beta", "Beta alpha gamma", "Beta gamma alpha" };
		for (int by = 0; by < 5; by++) {
			list.sort(by, 0);
			assertEquals(ascending[by], names(list));
			list.sort(by, 1);
			// Descending is the exact reverse of ascending.
			assertEquals(ascending[by].replaceAll("(\\S+) (\\S+) (\\S+)", "$3 $2 $1"), names(list));
		}
	}

	@Test
	public void theListTakesAudioNamesAndDropsWhatTheEngineRejects() throws Exception {
		// Extensions match ignoring case, and the filter and the list agree.
		for (String n : new String[] { "a.flac", "B.MP3", "c.Ogg" }) assertTrue(n, new AudioFileFilter().accept(dir, n) && recordList.accept(dir, n));
		// Only an exact last extension counts: no wav, bare "mp3", trailing text or "~".
		for (String n : new String[] { "d.wav", "mp3", "e.mp3.txt", "f.flac~" }) assertFalse(n, new AudioFileFilter().accept(dir, n) || recordList.accept(dir, n));
		mp3(new File(dir, "B.MP3"), 2);
		Files.write(new File(dir, "junk.mp3").toPath(), "not audio".getBytes());
		Files.write(new File(dir, "d.wav").toPath(), "not listed".getBytes());
		new File(dir, "empty.flac").createNewFile();
		reload();
		// junk.mp3 and the empty flac are rejected and deleted from disk; d.wav is never listed,
		// so it stays.
		assertEquals("B", names(recordList));
		// The 2 s file is 77 frames, about 2.01 s, shown as 00:00:02.
		assertEquals("00:00:02", recordList.getFormattedDuration(0));
		assertEquals(sorted("B.MP3", "d.wav"), sorted(dir.list()));
	}

	@Test
	public void aFileGoneFromDiskLeavesTheListAndTheDisplay() throws Exception {
		for (String n : new String[] { "a", "b", "c" }) mp3(new File(dir, n + ".mp3"), 2);
		reload();
		// Reload puts the first row in the player; other is read before any file goes.
		String current = play.fileTitleView.getText().toString(), other = recordList.getName(2);
		assertEquals(0, at(current));
		new File(dir, current + ".mp3").delete();
		// A rename on a file gone from disk drops its row and clears the title.
		context(current, 1); // rename
		assertEquals("2 ", fileList.getCount() + " " + play.fileTitleView.getText()); // the row and the title go
		new File(dir, other + ".mp3").delete();
		tap(other);
		run(300);
		assertEquals(string(R.string.msgFileNoExist), toast());
		assertEquals(1, fileList.getCount());
	}

	@Test
	public void seeksStayWithinTheRecording() throws Exception {
		mp3(new File(dir, "long.mp3"), 70);
		reload();
		click(R.id.btnPlayStart);
		run(600);
		click(R.id.btnPlayPause);
		click(R.id.btnRewind); // to before the start
		run(300);
		// Rewinding from about half a second in stops at 0, not below.
		assertEquals("2 0", play.playState + " " + play.seekBar.getProgress());
		goTo("0", "0", "75");
		// Seconds above 59 are clamped to 59.
		assertTrue(time().startsWith("00:00:59")); // seconds clamped
		click(R.id.btnPlayStart);
		// 1:30 is past the 70 s file, so playback stops at its end, 00:01:10, with the bar
		// disabled.
		goTo("0", "1", "30"); // past the end: playback ends there
		run(500);
		assertEquals("0 false 00:01:10  |  00:01:10", play.playState + " " + play.seekBar.isEnabled() + " " + time());
	}
}
