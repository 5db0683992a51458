/*
 * Runs when no license result arrived before the delay: calls checker.dropValidator, then
 * LicenseChecker.finishValidation, for this handler's validator.
 */
package com.quaderen.darecorder;

class LicenseTimeoutRunnable implements Runnable {

	final LicenseResultHandler outer;
	
	LicenseTimeoutRunnable( LicenseResultHandler outer ) {
		this.outer = outer;
	}
	
	@Override
	public void run() {
		this.outer.checker.dropValidator(this.outer.validator);
		LicenseChecker.finishValidation(this.outer.checker, this.outer.validator);
	}
	
}
