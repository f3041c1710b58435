/*
 * Carries the verification answer back into OrderVerifier: processResult stores the Boolean in
 * purchaseVerified, which OrderVerifier.verify reads after its call returns.
 */
package com.meldelix.matching;

import android.content.Context;

class OrderVerifierCallback extends ApiCallback {

    final OrderVerifier owner;

    OrderVerifierCallback(OrderVerifier verifier, Context c, ResultCallback2 callback) {
        super(c, callback);
        owner = verifier;
    }

    @Override
    public void notifyResult(int tag, Object data) {
        onFailure(tag, (Boolean) data);
    }

    @Override
    public void processResult(int tag, Object data) {
        setVerified(tag, (Boolean) data);
    }

    public void setVerified(int tag, Boolean isVerified) {
        // A null answer leaves the field null, which verify treats as no answer.
        owner.purchaseVerified = isVerified;
    }

    public void onFailure(int tag, Boolean isVerified) {
        // stub method
    }
}
