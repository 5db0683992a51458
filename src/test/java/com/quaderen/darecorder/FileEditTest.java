package com.quaderen.darecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The editor: an MP3 recorded through the Record tab opens in the editor from the app's set-range path;
 * markers moved by touch and D-pad select frames that are saved as a new MP3 of exactly that many
 * frames; a selection past the ends is clamped to at least one frame.
 */
@RunWith(RobolectricTestRunner.class)
public class FileEditTest {

	@After
	public void end() {
		AppRun.end();
	}

	final Application app = RuntimeEnvironment.getApplication();
	TabMainActivity main;
	RecorderFragment recorder;

	@Before
	public void start() {
		AppGlobals.licenseAllowed = true;
		main = AppRun.start().get();
		// The pager tags its pages "android:switcher:<pager id>:<position>"; position 0 is the
		// Record tab.
		recorder = (RecorderFragment)main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":0");
	}

	/** Records about two seconds in the given format through the Record tab. */
	int record(int formatButton) {
		main.findViewById(formatButton).performClick();
		main.findViewById(R.id.btnStart).performClick();
		AppRun.run(2000);
		main.findViewById(R.id.btnStop).performClick();
		// Waits up to 100 × 50 ms = 5 s for the service to stop and the take to become
		// currentRecord.
		for (int i = 0; i < 100 && (AppGlobals.serviceRunning || SuperRecorderActivity.currentRecord == null); i++) AppRun.run(50);
		AppRun.run(300);
		return SuperRecorderActivity.recordList.indexOfName(SuperRecorderActivity.currentRecord.name);
	}

	ActivityController<FileEditActivity> openEditor(int index) {
		while (shadowOf(main).getNextStartedActivity() != null);
		recorder.openFileEditor(index);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Robolectric does not launch started activities, so the editor is built from the captured
		// intent.
		ActivityController<FileEditActivity> c = Robolectric.buildActivity(FileEditActivity.class, intent).setup();
		// The frame count comes after setup, so this waits up to 5 s for it to turn non-zero.
		for (int i = 0; i < 100 && c.get().frameCount == 0; i++) AppRun.run(50);
		assertTrue(c.get().frameCount > 0);
		return c;
	}

	/**
	 * Coordinates are in pixels: down at x = 100, moved by dx, released there.
	 */
	static void drag(View marker, float dx) {
		marker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 0, 0));
		marker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + dx, 0, 0));
		marker.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100 + dx, 0, 0));
	}

	static void key(View marker, int code) {
		marker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		marker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	/** Saves from the menu and returns the one new file in the recording folder. */
	File save(FileEditActivity editor) throws Exception {
		File dir = new File(SuperRecorderActivity.getRecordDir());
		Set<String> before = new HashSet<String>(Arrays.asList(dir.list()));
		// Cleared first so the assertion below proves the save itself asked for a list reload.
		SuperRecorderActivity.refreshPending = false;
		shadowOf(editor).clickMenuItem(1);
		assertTrue(editor.isFinishing());
		assertTrue(SuperRecorderActivity.refreshPending);
		assertEquals(app.getString(R.string.complete), ShadowToast.getTextOfLatestToast());
		// Only names absent before the save count, so older recordings in the folder do not
		// matter.
		Set<String> added = new HashSet<String>(Arrays.asList(dir.list()));
		added.removeAll(before);
		assertEquals(1, added.size());
		return new File(dir, added.iterator().next());
	}

	static Mp3Reader read(File mp3) throws Exception {
		Mp3Reader reader = new Mp3Reader();
		reader.scanFrames(mp3);
		return reader;
	}

	static int frames(File mp3) throws Exception {
		return read(mp3).getFrameCount();
	}

	@Test
	public void savesTheMarkedFramesAsANewMp3() throws Exception {
		int index = record(R.id.btnMp3);
		File original = SuperRecorderActivity.recordList.getFile(index);
		FileEditActivity editor = openEditor(index).get();
		int total = editor.frameCount;
		assertEquals(frames(original), total);
		assertEquals(0, editor.startFrame);
		assertEquals(total, editor.endFrame);

		View start = editor.findViewById(R.id.startmarker), end = editor.findViewById(R.id.endmarker);
		// Start moved right by 60 px and end left by 40 px leave a selection strictly inside the
		// file.
		drag(start, 60);
		assertTrue(editor.startFrame > 0);
		drag(end, -40);
		int dragged = editor.endFrame;
		assertTrue(dragged < total && dragged > editor.startFrame);
		key(end, KeyEvent.KEYCODE_DPAD_LEFT);
		key(end, KeyEvent.KEYCODE_DPAD_LEFT);
		assertTrue(editor.endFrame < dragged);
		key(start, KeyEvent.KEYCODE_DPAD_RIGHT);
		Mp3Reader r = read(original);
		// The start label shows seconds as frame × samples per frame / sample rate, to two places.
		// For example, frame 40 at 1152 samples and 44100 Hz shows "1.04".
		assertEquals(String.format("%.2f", editor.startFrame * r.getSamplesPerFrame() / (double)r.getSampleRate()),
				((TextView)editor.findViewById(R.id.starttext)).getText().toString());
		// Zooming before the save checks that a view change leaves the selected frames alone.
		editor.findViewById(R.id.btnPlus).performClick();

		// endFrame is exclusive: frames 10 to 50 save as 40 frames.
		int count = editor.endFrame - editor.startFrame;
		File slice = save(editor);
		assertEquals(count, frames(slice));
		// The original keeps all its frames.
		assertEquals(total, frames(original));

		// the play list reload the editor asked for picks the new file up
		AppRun.run(1500);
		assertTrue(SuperRecorderActivity.recordList.indexOfName(slice.getName().replace(".mp3", "")) >= 0);
	}

	@Test
	public void resetAndASelectionPastTheEndIsClampedToOneFrame() throws Exception {
		FileEditActivity editor = openEditor(record(R.id.btnMp3)).get();
		View start = editor.findViewById(R.id.startmarker);
		drag(start, 60);
		drag(editor.findViewById(R.id.endmarker), -30);
		// Menu item 2 resets the selection to the whole file.
		shadowOf(editor).clickMenuItem(2); // reset
		assertEquals(0, editor.startFrame);
		assertEquals(editor.frameCount, editor.endFrame);
		// Start dragged far past the end clamps to frameCount, equal to endFrame. That selection
		// is empty, yet it still saves as one frame.
		drag(start, 10000);
		assertEquals(editor.frameCount, editor.startFrame);
		assertEquals(1, frames(save(editor)));
	}
}
