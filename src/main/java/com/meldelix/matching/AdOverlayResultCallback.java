/*
 * Binder interface that sets an int result code and status code and reads back string result data;
 * each call may throw RemoteException.
 */
package com.meldelix.matching;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdOverlayResultCallback extends IInterface
{
    public abstract void setResultCode(int resultcode)
        throws RemoteException;

    public abstract void setStatusCode(int statuscode)
        throws RemoteException;

    public abstract String getResultData()
        throws RemoteException;
}
