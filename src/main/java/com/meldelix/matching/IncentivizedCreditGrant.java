/*
 * Server request that grants one incentivized credit: createRequest supplies a spec that PUTs the
 * credit as JSON, and parseResponse turns the reply into the Boolean result.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.sdk.zap.model.IncentivizedCredit;

public class IncentivizedCreditGrant extends ServerRequest<Boolean> {
    private final String TAG = IncentivizedCreditGrant.class.getSimpleName();
    final IncentivizedCredit credit;
    
    public IncentivizedCreditGrant(Context context, IncentivizedCredit credit, RequestCallback<Boolean> resultCallback){
        super(context, resultCallback);
        this.credit = credit;
    }
    
    @Override
    protected HttpRequestSpec createRequest() {
        return new ZadeGrantRequest(this);
    }
    
    @Override
    protected Boolean parseResponse(final JsonMap response){
        // An error object in the reply is reported with its code and description and makes the
        // result false; a reply without one counts as success.
        JsonMap error = response.getAsJsonMap("error");
        if(error != null){
            int code = error.get("code").getAsInt();
            String description = error.get("description").getAsString();
            reportError(code, description);
            return false;
        }
        return true;
    }
}
