package com.android.vending.licensing;

import android.os.RemoteException;

import com.quaderen.darecorder.LicenseResultListener;

/**
 * Stand-in for Google Play's licensing service, which cannot be had here: it always refuses.
 * Every check is answered NOT_LICENSED (response code 1) with no signed data and no signature.
 * Tests and the README start bind it in place of the service, in the same process.
 */
public class LicensingServiceStub extends com.quaderen.darecorder.LicensingServiceStub {

	private static final int NOT_LICENSED = 1;

	@Override
	public void checkLicense(long nonce, String packageName, LicenseResultListener listener) throws RemoteException {
		// Nonce and package are ignored, though Play signs both.
		listener.onLicenseResult(NOT_LICENSED, null, null);
	}

}
