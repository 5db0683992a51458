package com.quaderen.darecorder;

import android.content.Context;

/**
 * Every callback, whatever its value, only clears licensePending so another check can start; the
 * receiver and context are kept but unused here.
 */
class ResetStateListener implements StatusListener {
	final ActivityReceiver receiver;
	Context context;
	
	public ResetStateListener(ActivityReceiver r, Context c)
	{
		receiver = r;
		context = c;
	}
	
	@Override
	public void onStateChanged(int state) {
		AppGlobals.licensePending = false;
	}
	
	@Override
	public void onProgress(int progress) {
		AppGlobals.licensePending = false;
	}
	
	@Override
	public void onError(int error) {
		AppGlobals.licensePending = false;
	}
}
