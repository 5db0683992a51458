package com.quaderen.darecorder;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.File;
import java.io.IOException;

/**
 * Editor for the MP3 recording at AppGlobals.selectedIndex: shows its waveform with start and end
 * markers (dragged or moved with the D-pad), zooms, and saves the marked frames as a new
 * recording. The selection is kept in frames, the scroll offset in waveform pixels.
 */
public class FileEditActivity extends SherlockActivity implements MarkerListener, WaveformController {
	private WaveformView waveform;
	private MarkerView startMarker, endMarker;
	private TextView startText, endText, info;
	ProgressDialog progressDialog;
	final Handler handler = new Handler();
	File file;
	private AudioFileReader reader;
	int frameCount, startFrame, endFrame;
	private int offset;
	private float touchX;
	float flingVelocity;
	private int touchPos;
	volatile boolean cancelled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RecordingList list = SuperRecorderActivity.recordList;
		// Only the upper bound is checked. When the list has shrunk, file stays null and the
		// editor closes.
		if (list != null && AppGlobals.selectedIndex < list.size())
			file = list.getFile(AppGlobals.selectedIndex);
		if (file == null || !file.exists()) {
			AppGlobals.showToast(this, getString(R.string.msgFileNoExist));
			finish();
			return;
		}
		setContentView(R.layout.editor);
		waveform = (WaveformView) findViewById(R.id.waveform);
		waveform.controller = this;
		startMarker = (MarkerView) findViewById(R.id.startmarker);
		startMarker.setListener(this);
		endMarker = (MarkerView) findViewById(R.id.endmarker);
		endMarker.setListener(this);
		startText = (TextView) findViewById(R.id.starttext);
		endText = (TextView) findViewById(R.id.endtext);
		info = (TextView) findViewById(R.id.info);
		View.OnClickListener zoomListener = new ZoomClickListener(this);
		findViewById(R.id.btnPlus).setOnClickListener(zoomListener);
		findViewById(R.id.btnMinus).setOnClickListener(zoomListener);

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage(getString(R.string.progress_dialog_loading));
		progressDialog.setOnCancelListener(new LoadCancelListener(this));
		progressDialog.show();
		// The scan runs off the UI thread. Its result comes back through handler to loadDone.
		new FileLoadThread(this).start();
	}

	void loadDone(AudioFileReader r) {
		// A load can finish after a cancel has finished the activity. Nothing is touched then.
		if (isFinishing())
			return;
		progressDialog.dismiss();
		// Null means the file could not be read or had no frames.
		if (r == null) {
			AppGlobals.showToast(this, getString(R.string.msgMP3Only));
			finish();
			return;
		}
		reader = r;
		frameCount = r.getFrameCount();
		waveform.setReader(r);
		// For example "… 44100 Hz, 128 kbps, 12.34 s".
		info.setText(String.format("%s, %d Hz, %d kbps, %.2f s", r.getFormatName(), r.getSampleRate(),
				r.getAverageBitrate(), waveform.framesToSeconds(frameCount)));
		resetSelection();
	}

	@Override
	protected void onDestroy() {
		// cancelled stops a running scan at its next progress report. Removing callbacks ends a
		// fling and drops a LoadCompleteTask that has not run yet.
		cancelled = true;
		handler.removeCallbacksAndMessages(null);
		// It is still null when onCreate finished early because the file was missing.
		if (progressDialog != null)
			progressDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, R.string.menu_save).setIcon(R.drawable.ic_action_content_save)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		menu.add(0, 2, 1, R.string.menu_reset).setIcon(R.drawable.ic_action_navigation_refresh)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			saveSlice();
			return true;
		case 2:
			resetSelection();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void resetSelection() {
		startFrame = 0;
		// endFrame is exclusive, so frameCount selects the whole file.
		endFrame = frameCount;
		fitToWindow();
	}

	private void saveSlice() {
		// writeSlice never ends on an empty slice and reads past its arrays beyond the last frame.
		int start = Math.max(0, Math.min(startFrame, frameCount - 1));
		// With 100 frames and both markers at 100, start becomes 99 and count becomes 1.
		int count = Math.max(1, Math.min(endFrame - start, frameCount - start));
		// An existing name stops the save instead of overwriting the file.
		File out = new File(SuperRecorderActivity.getRecordDir() + SuperRecorderActivity.createFileName() + ".mp3");
		if (out.exists()) {
			AppGlobals.showToast(this, getString(R.string.msgSameNameFileExist));
			return;
		}
		try {
			reader.writeSlice(out, start, count);
		} catch (IOException e) {
			AppGlobals.showToast(this, e.toString());
			return;
		}
		// Scanned so that other apps can see the new file.
		SuperRecorderActivity.notifyMediaScanner(this, out);
		// asks the play list to reload
		SuperRecorderActivity.refreshPending = true;
		AppGlobals.showToast(this, getString(R.string.complete));
		finish();
	}

	private void updateDisplay() {
		int width = waveform.getWidth();
		// min runs before max, so when the waveform is narrower than the view the offset ends at
		// 0, not below it.
		offset = Math.max(0, Math.min(offset, waveform.maxPos() - width));
		waveform.setParameters(startFrame, endFrame, offset);
		placeMarker(startMarker, startFrame, width);
		placeMarker(endMarker, endFrame, width);
		startText.setText(String.format("%.2f", waveform.framesToSeconds(startFrame)));
		endText.setText(String.format("%.2f", waveform.framesToSeconds(endFrame)));
	}

	/** Centres the marker on its frame's pixel and hides it while that pixel is off screen. */
	private void placeMarker(MarkerView marker, int frame, int width) {
		int x = waveform.framesToPixels(frame) - offset;
		// The translation is relative to the marker's own layout position, minus half its width so
		// that it centres on x.
		marker.setTranslationX(waveform.getLeft() + x - marker.getLeft() - marker.getWidth() / 2);
		// x equal to width still counts as on screen.
		marker.setAlphaCompat(x < 0 || x > width ? 0 : 255);
	}

	private void setMarker(MarkerView marker, int frame) {
		// This keeps 0 <= startFrame <= endFrame <= frameCount.
		if (marker == startMarker)
			startFrame = Math.max(0, Math.min(frame, endFrame));
		else
			endFrame = Math.max(startFrame, Math.min(frame, frameCount));
		updateDisplay();
	}

	/** Moves a marker by pixels, and by at least one frame. */
	private void stepMarker(MarkerView marker, int step) {
		int frame = marker == startMarker ? startFrame : endFrame;
		int to = waveform.pixelsToFrames(waveform.framesToPixels(frame) + step);
		// When the pixel step converts back to the same frame, the marker moves one frame in the
		// step's direction instead.
		setMarker(marker, to != frame ? to : frame + Integer.signum(step));
		showMarker(marker);
	}

	/** Scrolls the marker to the middle if it is off screen. */
	private void showMarker(MarkerView marker) {
		int x = waveform.framesToPixels(marker == startMarker ? startFrame : endFrame);
		if (x < offset || x > offset + waveform.getWidth())
			offset = x - waveform.getWidth() / 2;
		updateDisplay();
	}

	// MarkerListener, by what MarkerView calls each one for

	/** Touch down: a drag starts. */
	public void onMarkerTouchStart(MarkerView marker, float x) {
		touchX = x;
		// Moves are measured from the pixel at touch down, so each move starts fresh and no
		// rounding builds up.
		touchPos = waveform.framesToPixels(marker == startMarker ? startFrame : endFrame);
	}

	/** Touch move. */
	public void onMarkerTouchMove(MarkerView marker, float x) {
		setMarker(marker, waveform.pixelsToFrames(touchPos + (int) (x - touchX)));
	}

	/** Touch up. */
	public void onMarkerTouchEnd(MarkerView marker) {
		showMarker(marker);
	}

	/** Focus gained. */
	public void onMarkerFocus(MarkerView marker) {
		showMarker(marker);
	}

	/** D-pad left. */
	public void onMarkerLeft(MarkerView marker, int step) {
		stepMarker(marker, -step);
	}

	/** D-pad right. */
	public void onMarkerRight(MarkerView marker, int step) {
		stepMarker(marker, step);
	}

	/** D-pad centre: nothing to do without playback. */
	public void onMarkerClick(MarkerView marker) {
	}

	/** Called from every marker redraw, so it must not redraw anything. */
	public void onMarkerDraw() {
	}

	/** Key up. */
	public void onMarkerKeyUp() {
		updateDisplay();
	}

	// WaveformController

	private final Runnable flingStep = new FlingStepRunnable(this);

	public void fling(float velocityX) {
		flingVelocity = velocityX;
		// Removed first so that a new fling never runs two step loops at once.
		handler.removeCallbacks(flingStep);
		handler.post(flingStep);
	}

	/** Touch down on the waveform: stops a fling. */
	public void reset() {
		flingVelocity = 0;
	}

	/** Nothing calls it: pinch and the buttons zoom in steps. */
	public void setZoom(float zoom) {
	}

	public void fitToWindow() {
		waveform.fitWidth();
		offset = 0;
		updateDisplay();
	}

	public void scrollBy(float dx) {
		// The fraction is dropped. updateDisplay clamps the result.
		offset += (int) dx;
		updateDisplay();
	}

	public void zoomIn() {
		zoom(true);
	}

	public void zoomOut() {
		zoom(false);
	}

	/** Keeps the frame in the middle of the screen in place. */
	private void zoom(boolean in) {
		int half = waveform.getWidth() / 2;
		// The centre frame must be taken before zooming. If it lands at pixel 2400 after zooming
		// with a width of 400, the offset becomes 2200.
		int centre = waveform.pixelsToFrames(offset + half);
		if (in)
			waveform.zoomIn();
		else
			waveform.zoomOut();
		offset = waveform.framesToPixels(centre) - half;
		updateDisplay();
	}
}
