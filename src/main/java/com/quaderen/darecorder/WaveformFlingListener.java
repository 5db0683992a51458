/*
 * Forwards each fling's horizontal velocity to the view's controller, ignoring the vertical one;
 * returning true marks the fling consumed.
 */
package com.quaderen.darecorder;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WaveformFlingListener extends GestureDetector.SimpleOnGestureListener {
	final WaveformView view;
	
	WaveformFlingListener(WaveformView view) {
		super();
		this.view = view;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		view.controller.fling(velocityX);
		return true;
	}
}
