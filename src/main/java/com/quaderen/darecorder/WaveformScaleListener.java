/*
 * Turns pinches into stepwise zooms: onScaleBegin records the span in view.lastSpan, and whenever
 * the span moves more than 40 from that mark the controller zooms in or out and the mark moves to
 * the current span.
 */
package com.quaderen.darecorder;

import android.os.Build;
import android.view.ScaleGestureDetector;

class WaveformScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final WaveformView view;

	WaveformScaleListener(WaveformView view) {
		super();
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scale;
		// Before Honeycomb only the full span exists; later versions use its horizontal part.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			scale = detector.getCurrentSpan();
		else
			scale = detector.getCurrentSpanX();
		scale = Math.abs(scale);
		if (scale - view.lastSpan > 40F) {
			view.controller.zoomIn();
			view.lastSpan = scale;
		}
		if (scale - view.lastSpan < -40F) {
			view.controller.zoomOut();
			view.lastSpan = scale;
		}

		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		float scale;
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			scale = detector.getCurrentSpan();
		else
			scale = detector.getCurrentSpanX();
		view.lastSpan = Math.abs(scale);
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}
}
