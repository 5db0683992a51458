/*
 * Binder callback for one license check. Creating it schedules a timeout on the checker's handler.
 * A result that arrives first is posted to the same handler as a LicenseResultTask, which cancels
 * the timeout. If the timeout fires first, LicenseTimeoutRunnable drops the validator instead.
 */
package com.quaderen.darecorder;

class LicenseResultHandler extends LicenseResultListenerStub {

	final LicenseChecker checker; // outer class
	final LicenseValidator validator;

	private final static int CODE_257 = 257;
	private final static int CODE_258 = 258;
	private final static int CODE_259 = 259;

	private Runnable retryTask;

	public LicenseResultHandler(LicenseChecker checker, LicenseValidator validator) {
		this.checker = checker;
		this.validator = validator;

		this.retryTask = new LicenseTimeoutRunnable(this);

		scheduleTimeout();
	}

	private void scheduleTimeout() {
		checker.handler.postDelayed(retryTask, 100000); // 100 seconds
	}

	final void cancelTimeout() {
		checker.handler.removeCallbacks(retryTask);
	}

	@Override
	public void onLicenseResult(int responseCode, String signedData, String signature) {
		// Binder calls arrive on a Binder thread, so the result is handed to the checker's handler
		// before anything touches shared state.
		checker.handler.post(new LicenseResultTask(this, responseCode, signedData, signature));
	}

}
