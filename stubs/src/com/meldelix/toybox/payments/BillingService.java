// Stand-in for the Google Play billing service (com.meldelix.toybox.payments.BillingService), a billing service
// that can't be had. It answers unpaid: billing is supported, and every purchase request ends cancelled by the
// user; it never reports an item purchased. Answers come on the main looper through PurchaseDispatcher.
package com.meldelix.toybox.payments;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meldelix.matching.BillingRequest;
import com.meldelix.matching.PurchaseDispatcher;
import com.meldelix.matching.ResponseCode;

public class BillingService {

    private final Handler mainLooper = new Handler(Looper.getMainLooper());
    private Context context;

    public BillingService() {
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** Sends the support check; true when it was sent. */
    public boolean checkBillingSupported() {
        mainLooper.post(new Runnable() {
            @Override
            public void run() {
                PurchaseDispatcher.notifyBillingSupported(true);
            }
        });
        return true;
    }

    /** Sends the purchase request; true when it was sent. */
    public boolean requestPurchase(String productId, String developerPayload) {
        final BillingRequest request = new BillingRequest(productId);
        final Context requestContext = context;
        mainLooper.post(new Runnable() {
            @Override
            public void run() {
                PurchaseDispatcher.notifyResponse(requestContext, request, ResponseCode.RESULT_USER_CANCELED);
            }
        });
        return true;
    }

    public void unbind() {
        context = null;
    }
}
