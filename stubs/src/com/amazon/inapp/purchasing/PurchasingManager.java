// Stand-in for the Amazon in-app purchasing SDK (com.amazon.inapp.purchasing), a billing service that can't be had.
// It answers unpaid: the user id request succeeds for the device's stand-in user, and every purchase request
// fails; it never answers with a receipt. Answers come on the main looper to the registered observer.
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class PurchasingManager {

    private static final String USER_ID = "amazon-standin-user";
    private static final Handler mainLooper = new Handler(Looper.getMainLooper());
    private static BasePurchasingObserver observer;

    private PurchasingManager() {
    }

    public static synchronized void registerObserver(BasePurchasingObserver purchasingObserver) {
        observer = purchasingObserver;
    }

    /** Asks for the signed-in Amazon user; returns the request id. */
    public static String initiateGetUserIdRequest() {
        mainLooper.post(new Runnable() {
            @Override
            public void run() {
                BasePurchasingObserver current = getObserver();
                if (current != null) {
                    current.onGetUserIdResponse(
                            new GetUserIdResponse(GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL, USER_ID));
                }
            }
        });
        return UUID.randomUUID().toString();
    }

    /** Asks to buy the item; returns the request id its answer carries. */
    public static String initiatePurchaseRequest(String sku) {
        final String requestId = UUID.randomUUID().toString();
        mainLooper.post(new Runnable() {
            @Override
            public void run() {
                BasePurchasingObserver current = getObserver();
                if (current != null) {
                    current.onPurchaseResponse(new PurchaseResponse(requestId, USER_ID,
                            PurchaseResponse.PurchaseRequestStatus.FAILED, null));
                }
            }
        });
        return requestId;
    }

    private static synchronized BasePurchasingObserver getObserver() {
        return observer;
    }
}
