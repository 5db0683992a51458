package com.quaderen.darecorder;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import java.util.Timer;

/**
 * Splash screen shown over TabMainActivity; IntroTickRunnable closes it once the list has loaded.
 */
public class IntroActivity extends Activity {

	Handler handler = new Handler();
	int tickCount = 0;
	boolean exited = false;
	Timer timer = new Timer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
		// The first tick comes after 100 ms, then one every 100 ms, on the Timer's thread. handler
		// belongs to the UI thread.
		timer.schedule(new IntroTimerTask(this), 100, 100);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// cancel stops future ticks. A tick that is already running still finishes.
		timer.cancel();
	}
}
