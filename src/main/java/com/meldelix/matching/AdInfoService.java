/*
 * Declares an IInterface-based remote contract of four calls that return an identifier or a flag,
 * some keyed by a network name; each call may throw RemoteException.
 */
package com.meldelix.matching;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdInfoService extends IInterface {
    String getId() throws RemoteException;

    boolean updateLimitAdTracking(boolean tracking) throws RemoteException;

    String getIdFor(String networkName) throws RemoteException;

    void setTracking(String networkName, boolean tracking) throws RemoteException;
}
