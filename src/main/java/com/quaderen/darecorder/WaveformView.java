package com.quaderen.darecorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Draws the frame values of a loaded reader as a waveform, with the selection, its borders and a
 * grid line with the time every few seconds. Drags, flings and pinches go to the controller;
 * positions are in pixels of the zoomed waveform, which start at its first frame.
 */
public class WaveformView extends View {
	WaveformController controller;
	float lastSpan;

	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private final Paint selectedPaint, unselectedPaint, overlayPaint, borderPaint, gridPaint, timePaint;

	/** Frame values scaled to 0..1. */
	private float[] heights;
	private int frameCount;
	private double framesPerSecond;
	/**
	 * Starts at one frame a pixel; fitWidth sets the real zoom once the width is known.
	 */
	private double framesPerPixel = 1;
	private int startFrame, endFrame, offset;
	private float lastX;

	public WaveformView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(false);
		gestureDetector = new GestureDetector(context, new WaveformFlingListener(this));
		scaleDetector = new ScaleGestureDetector(context, new WaveformScaleListener(this));
		selectedPaint = newPaint(R.drawable.waveform_selected);
		unselectedPaint = newPaint(R.drawable.waveform_unselected);
		overlayPaint = newPaint(R.drawable.waveform_unselected_bkgnd_overlay);
		borderPaint = newPaint(R.drawable.selection_border);
		gridPaint = newPaint(R.drawable.grid_line);
		timePaint = newPaint(R.drawable.timecode);
		timePaint.setAntiAlias(true);
		timePaint.setTextSize(12 * getResources().getDisplayMetrics().density);
		timePaint.setShadowLayer(2, 1, 1, getResources().getColor(R.drawable.timecode_shadow));
	}

	private Paint newPaint(int colorId) {
		Paint paint = new Paint();
		paint.setColor(getResources().getColor(colorId));
		return paint;
	}

	void setReader(AudioFileReader reader) {
		frameCount = reader.getFrameCount();
		// e.g. 44100 Hz with 1152 samples a frame gives about 38.3 frames a second.
		framesPerSecond = (double) reader.getSampleRate() / reader.getSamplesPerFrame();
		// Only the first frameCount values are valid; the array is as big as the scan's capacity.
		int[] values = reader.getFrameValues();
		// max starts at 0, not MIN_VALUE, which holds only while frame values are never negative.
		int min = Integer.MAX_VALUE, max = 0;
		for (int i = 0; i < frameCount; i++) {
			min = Math.min(min, values[i]);
			max = Math.max(max, values[i]);
		}
		heights = new float[frameCount];
		// With max == min, also for no frames, every height stays 0, drawn as a 1-pixel line, and
		// no division by 0 happens. E.g. values 10 to 30: 20 becomes 0.5.
		for (int i = 0; i < frameCount && max > min; i++)
			heights[i] = (values[i] - min) / (float) (max - min);
	}

	boolean hasReader() {
		return heights != null;
	}

	/** Zooms so the whole file fills the width. */
	void fitWidth() {
		// Both are clamped to 1 so an empty file or an unlaid view gives no 0/0; e.g. 3000 frames
		// over 600 pixels gives 5 frames a pixel.
		framesPerPixel = Math.max(frameCount, 1) / (double) Math.max(getWidth(), 1);
	}

	/** Down to 8 pixels a frame. */
	void zoomIn() {
		// The test comes before halving, so a zoom of 0.2 ends at 0.1, a little past 8 pixels a
		// frame.
		if (framesPerPixel > 0.125)
			framesPerPixel /= 2;
	}

	/** Until the whole file fits the width. */
	void zoomOut() {
		// Doubling stops once the file fits; the last step can leave it as narrow as about half
		// the width.
		if (maxPos() > getWidth())
			framesPerPixel *= 2;
	}

	int framesToPixels(int frames) {
		// Truncates toward zero; at 5 frames a pixel, frames 0 to 4 all map to pixel 0.
		return (int) (frames / framesPerPixel);
	}

	int pixelsToFrames(int pixels) {
		return (int) (pixels * framesPerPixel);
	}

	int maxPos() {
		return framesToPixels(frameCount);
	}

	double framesToSeconds(int frames) {
		return frames / framesPerSecond;
	}

	/** Selection in frames, offset in pixels: the position drawn at the left edge. */
	void setParameters(int startFrame, int endFrame, int offset) {
		this.startFrame = startFrame;
		this.endFrame = endFrame;
		this.offset = offset;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Nothing to fit before a reader is set; controller must be set by then or this throws.
		if (hasReader())
			controller.fitToWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (heights == null)
			return;
		int width = getWidth(), height = getHeight(), ctr = height / 2;
		// seconds between grid lines, so that they are at least 40 pixels apart
		int step = 1;
		// e.g. 38.3 frames a second at 5 frames a pixel is 7.7 pixels a second, so step grows 1,
		// 2, 4, 8 to about 61 pixels.
		while (framesPerSecond * step / framesPerPixel < 40)
			step *= 2;
		int lastGrid = -1;
		for (int x = 0; x < width; x++) {
			// offset is in zoomed pixels, so the frame comes from offset + x, not x alone.
			int frame = pixelsToFrames(offset + x);
			if (frame >= frameCount)
				break;
			// endFrame is exclusive: the frame at endFrame is drawn unselected.
			boolean selected = frame >= startFrame && frame < endFrame;
			if (!selected)
				canvas.drawLine(x, 0, x, height, overlayPaint);
			// At least 1 pixel on each side of the centre, at most ctr for a height of 1.
			int h = 1 + (int) (heights[frame] * (ctr - 1));
			canvas.drawLine(x, ctr - h, x, ctr + h, selected ? selectedPaint : unselectedPaint);
			int grid = (int) (framesToSeconds(frame) / step);
			// A line and label go where the grid index changes; x > 0 keeps one off the left edge,
			// and the label is in seconds.
			if (grid != lastGrid && x > 0) {
				canvas.drawLine(x, 0, x, height, gridPaint);
				canvas.drawText(Integer.toString(grid * step), x + 2, timePaint.getTextSize(), timePaint);
			}
			lastGrid = grid;
		}
		// Borders are drawn even when scrolled away; x may be negative or past the width, and the
		// canvas clips it.
		for (int frame : new int[] { startFrame, endFrame }) {
			int x = framesToPixels(frame) - offset;
			canvas.drawLine(x, 0, x, height, borderPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The scale detector sees every event first, so a pinch is tracked even when the gesture
		// detector takes the event.
		scaleDetector.onTouchEvent(event);
		if (gestureDetector.onTouchEvent(event))
			return true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Every new touch resets the controller and takes a new drag origin.
			controller.reset();
			lastX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// No scrolling during a pinch, but lastX is still updated so a drag continues without
			// a jump.
			if (!scaleDetector.isInProgress())
				controller.scrollBy(lastX - event.getX());
			lastX = event.getX();
			break;
		}
		return true;
	}
}
