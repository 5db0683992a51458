/*
 * Binder interface through which a license check delivers its response code, signed data and
 * signature.
 */
package com.quaderen.darecorder;

import android.os.IInterface;
import android.os.RemoteException;

public interface LicenseResultListener extends IInterface {
    void onLicenseResult(int responseCode, String signedData, String signature) throws RemoteException;

}
