/*
 * Binder interface for requesting a license check whose result goes to the given listener.
 */
package com.quaderen.darecorder;

import android.os.IInterface;
import android.os.RemoteException;

public interface LicensingService extends IInterface {

    void checkLicense(long nonce, String packageName, LicenseResultListener listener) throws RemoteException;

}
