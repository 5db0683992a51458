/*
 * Receives license results over Android Binder IPC. onTransact unpacks transaction code 1 into a
 * call to the abstract onLicenseResult. asInterface turns a Binder into a listener: it returns the
 * local object when one is registered in this process, and wraps the Binder in a proxy otherwise.
 * The descriptor written by the sender must match the one checked here, or enforceInterface
 * rejects the parcel.
 */
package com.quaderen.darecorder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LicenseResultListenerStub extends Binder implements LicenseResultListener {

    private static final String DESCRIPTOR = "com.android.vending.licensing.ILicenseResultListener";

    static final int TRANSACTION_onLicenseResult = 1;

    /**
     * Registers this object under the descriptor so that queryLocalInterface on the same Binder
     * returns it directly.
     */
    public LicenseResultListenerStub() {
        this.attachInterface(this, "com.android.vending.licensing.ILicenseResultListener");
    }
    
    
    /**
     * Returns null for a null binder.
     */
    public static LicenseResultListener asInterface(IBinder binder) {
        LicenseResultListener interfaceObject = null;
        if (binder == null) {
            interfaceObject = null;
        } else {
            IInterface iin = binder.queryLocalInterface("com.android.vending.licensing.ILicenseResultListener");
            if (iin != null && iin instanceof LicenseResultListener) {
                interfaceObject = (LicenseResultListener) iin;
            } else {
                interfaceObject = new LicenseResultListenerProxy(binder);
            }
        }
        return interfaceObject;
    }
    
    
    public IBinder asBinder() {
        return this;
    }
    
    
    public boolean onTransact(int transactionCode, Parcel dataIn, Parcel reply, int flags) throws RemoteException {
        boolean result = true;
        switch (transactionCode) {
	        case IBinder.INTERFACE_TRANSACTION:
				// Answers a descriptor query with the interface name.
				reply.writeString("com.android.vending.licensing.ILicenseResultListener"); 
	        	break;
	        case TRANSACTION_onLicenseResult:
	            // Arguments are read in the order the sender wrote them: response code, signed
	            // data, then signature. No reply is written.
	            dataIn.enforceInterface("com.android.vending.licensing.ILicenseResultListener");
	            int arg1 = dataIn.readInt();
	            String arg2 = dataIn.readString();
	            String arg3 = dataIn.readString();
	            this.onLicenseResult(arg1, arg2, arg3);
	            break;
	        default:
            // Unknown transaction codes fall through to Binder's default handling.
            result = super.onTransact(transactionCode, dataIn, reply, flags);
        }
        return result;
    }
    
}
