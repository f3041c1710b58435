/*
 * Verifies signed Google purchase data by asking the inventory manager, on the current thread, to
 * check the data and signature. OrderVerifierCallback writes the answer into purchaseVerified,
 * which verify then reads to mark the result and to record the first order's id with its verified
 * flag.
 */
package com.meldelix.matching;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderVerifier implements VerificationProvider {

    /**
     * Null means no answer has been written by OrderVerifierCallback.
     */
    Boolean purchaseVerified = null;

    @Override
    public VerificationResult verify(
            Context context, String signedData, String signature, JSONArray json) {
        VerificationResult result = new VerificationResult();

        if (signedData != null) {
            OrderVerifierCallback callback = new OrderVerifierCallback(this, context, null);
            // The call uses ThreadMode.CurrentThread and the field is read right after it, so this
            // relies on the callback having set purchaseVerified by the time verifyPurchase
            // returns.
            ManagerRegistry.getInventoryManager().verifyPurchase(context,
                    signedData, signature, callback, ThreadMode.CurrentThread);

            // Without an answer the result is returned empty; a false answer still records the
            // order id below, unmarked.
            if (purchaseVerified != null) {
                if (purchaseVerified) {
                    result.markVerified();
                }

                try {
                    JSONObject purchase = new JSONObject(signedData);
                    // Only the first entry of "orders" is recorded. A missing array, a missing
                    // "orderId" or bad JSON leaves the result with just its verified mark.
                    JSONArray orders = purchase.getJSONArray("orders");
                    if (orders.length() > 0) {
                        purchase = orders.getJSONObject(0);
                        result.putValue(purchase.getString("orderId"),
                                (String) null, purchaseVerified);
                    }
                } catch (JSONException jex) {
                    // nothing to do...
                }
            }
        }

        return result;
    }
}
