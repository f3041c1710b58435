/*
 * Binder interface that receives purchase requests together with an AdOverlayResultCallback.
 */
package com.meldelix.matching;

import android.os.IInterface;
import android.os.RemoteException;

public interface InAppPurchaseListenerInterface extends IInterface
{
    public abstract void onPurchaseRequested(AdOverlayResultCallback adoverlayresultcallback)
        throws RemoteException;
}
