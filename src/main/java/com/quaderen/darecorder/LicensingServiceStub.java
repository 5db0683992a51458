/*
 * Service-side Binder for license checks. onTransact unpacks transaction code 1 into the abstract
 * checkLicense. asInterface returns the local object when the Binder lives in this process and a
 * LicensingServiceProxy otherwise. The descriptor here must match the token the proxy writes.
 */
package com.quaderen.darecorder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LicensingServiceStub extends Binder implements LicensingService {

	private final static String DESCRIPTOR = "com.android.vending.licensing.ILicensingService";

	static final int TRANSACTION_checkLicense = 1;

	public LicensingServiceStub() {
		this.attachInterface(this, "com.android.vending.licensing.ILicensingService");
	}

	/**
	 * Returns null for a null binder; otherwise it prefers the local object over a proxy.
	 */
	public static LicensingService asInterface(IBinder binder) {
		LicensingService result = null;

		if (binder == null) {
			result = null;
		} else {
			IInterface iin = binder.queryLocalInterface("com.android.vending.licensing.ILicensingService");
			if (iin != null && iin instanceof LicensingService) {
				result = (LicensingService) iin;
			} else {
				result = new LicensingServiceProxy(binder);
			}
		}
		return result;
	}

	public IBinder asBinder() {
		return this;
	}

	public boolean onTransact(int transactionCode, Parcel dataIn, Parcel reply, int flags) throws RemoteException {
		boolean result = true;
		switch (transactionCode) {
		case IBinder.INTERFACE_TRANSACTION:
			reply.writeString("com.android.vending.licensing.ILicensingService");
			break;
		case TRANSACTION_checkLicense:
			// Reads the nonce, the package name and the listener Binder in the proxy's write
			// order. The listener is converted through LicenseResultListenerStub.asInterface, and
			// nothing is written to the reply.
			dataIn.enforceInterface("com.android.vending.licensing.ILicensingService");
			long arg1 = dataIn.readLong();
			String arg2 = dataIn.readString();
			LicenseResultListener arg3 = LicenseResultListenerStub.asInterface(dataIn.readStrongBinder());
			this.checkLicense(arg1, arg2, arg3);
			break;
		default:
			// Unknown transaction codes fall through to Binder's default handling.
			result = super.onTransact(transactionCode, dataIn, reply, flags);
		}
		return result;
	}

}
