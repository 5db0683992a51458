/*
 * Runs on the checker's handler with one license result. If the validator is still pending, it
 * cancels the timeout, verifies the result at the checker's validation level and finishes
 * validation.
 */
package com.quaderen.darecorder;

class LicenseResultTask implements Runnable {

	final LicenseResultHandler outer;
	private final int responseCode;
	private final String signedData;
	private final String signature;

	LicenseResultTask( LicenseResultHandler outer, int responseCode, String signedData, String signature ) {
		this.outer = outer;
		this.responseCode = responseCode;
		this.signedData = signedData;
		this.signature = signature;
	}

	@Override
	public void run() {
		// the timeout may already have removed the validator from checker.pending
		if (this.outer.checker.pending.contains(this.outer.validator)) {
			// Cancelling first keeps the timeout from also finishing this same validator later.
			this.outer.cancelTimeout();
			this.outer.validator.verify(this.outer.checker.validationLevel, this.responseCode, this.signedData, this.signature);
			LicenseChecker.finishValidation(this.outer.checker, this.outer.validator);
		}
	}

}
