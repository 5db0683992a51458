package com.quaderen.darecorder;

/**
 * One step of a fling on the editor's waveform: scrolls, slows down and posts itself again until
 * the speed is low.
 */
class FlingStepRunnable implements Runnable {
	final FileEditActivity activity;

	FlingStepRunnable(FileEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Below 50 the fling ends and nothing is posted again.
		if (Math.abs(activity.flingVelocity) < 50)
			return;
		activity.scrollBy(-activity.flingVelocity / 30);
		// Each step keeps 90% of the speed. From 1000 it takes 29 steps (0.9^29 ≈ 0.047) to fall
		// below 50, about one second.
		activity.flingVelocity *= 0.9f;
		// 33 ms gives about 30 steps a second, which matches the velocity / 30 step size.
		activity.handler.postDelayed(this, 33);
	}
}
