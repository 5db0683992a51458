/*
 * Callback interface that reports state changes, progress values and error codes as plain
 * integers.
 */
package com.quaderen.darecorder;

public interface StatusListener {

	static final int CODE_18 = 18;
	static final int CODE_293 = 293;
	static final int CODE_561 = 561;
	static final int CODE_803 = 803;
	static final int CODE_1364 = 1364;
	static final int CODE_2422 = 2422;

	public void onStateChanged(int state);

	public void onProgress(int value);

	public void onError(int code);

}
