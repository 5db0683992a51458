package com.quaderen.darecorder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of LicenseResultListener for a listener that lives in another process.
 */
class LicenseResultListenerProxy implements LicenseResultListener { // proxy class

	private IBinder remote;

	LicenseResultListenerProxy(IBinder remoteParam) {
		remote = remoteParam;
	}

	public IBinder asBinder() {
		return remote;
	}

	public String getInterfaceDescriptor() {
		return "com.android.vending.licensing.ILicenseResultListener";
	}

	public void onLicenseResult(int responseCode, String signedData, String signature) throws RemoteException {
		Parcel dataIn = Parcel.obtain();
		try {
			// Written in the order LicenseResultListenerStub reads them.
			dataIn.writeInterfaceToken("com.android.vending.licensing.ILicenseResultListener");
			dataIn.writeInt(responseCode);
			dataIn.writeString(signedData);
			dataIn.writeString(signature);
			// FLAG_ONEWAY returns without waiting, so no reply parcel is needed.
			remote.transact(LicenseResultListenerStub.TRANSACTION_onLicenseResult, dataIn, null, IBinder.FLAG_ONEWAY);
		} finally {
			// Recycled in finally, so the parcel goes back even when transact throws.
			dataIn.recycle();
		}
	}

}
