package com.meldelix.matching;

import com.google.android.gms.ads.purchase.InAppPurchaseListener;

/**
 * Forwards in-app purchase requests to an InAppPurchaseListener.
 */
public final class InAppPurchaseListenerBinder extends InAppPurchaseListenerStub 
{

    private final InAppPurchaseListener listener;

    /**
     * Creates a new InAppPurchaseListenerBinder that will forward purchase
     * requests to the passed in InAppPurchaseListener.
     * 
     * @param listener
     *            InAppPurchaseListener to be notified of purchase requests.
     */
    public InAppPurchaseListenerBinder(InAppPurchaseListener listener) 
    {
        // listener must not be null, or the first purchase request throws NullPointerException.
        this.listener = listener;
    }

    @Override
    public void onPurchaseRequested(AdOverlayResultCallback overlayResultCb) {
        // Each request gets its own wrapper around the callback.
        listener.onInAppPurchaseRequested(new InAppPurchaseWrapper(overlayResultCb));
    }

}
