/*
 * Client-side LicensingService that packs the checkLicense arguments into a Parcel and sends them
 * to the remote Binder as a one-way transaction. The call returns without waiting, and the result
 * comes back later through the listener's Binder.
 */
package com.quaderen.darecorder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class LicensingServiceProxy implements LicensingService { // proxy class

	private IBinder remote;

	LicensingServiceProxy(IBinder remoteParam) {
		remote = remoteParam;
	}

	public IBinder asBinder() {
		return remote;
	}

	public String getInterfaceDescriptor() {
		return "com.android.vending.licensing.ILicensingService";
	}

	public void checkLicense(long nonce, String packageName, LicenseResultListener listener) throws RemoteException {
		Parcel dataIn = Parcel.obtain();
		try {
			// Token, nonce, package name and listener Binder are written in the same order that
			// LicensingServiceStub.onTransact reads them.
			dataIn.writeInterfaceToken("com.android.vending.licensing.ILicensingService");
			dataIn.writeLong(nonce);
			dataIn.writeString(packageName);
			// A null listener is sent as a null Binder.
			dataIn.writeStrongBinder((listener != null) ? listener.asBinder() : null);
			// No reply parcel is passed, since a FLAG_ONEWAY transaction does not wait for one.
			remote.transact(LicensingServiceStub.TRANSACTION_checkLicense, dataIn, null, IBinder.FLAG_ONEWAY);
		} finally {
			// The parcel is recycled even when transact throws.
			dataIn.recycle();
		}
	}

}
