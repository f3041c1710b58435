// Stand-in for the ads SDK's watch-to-earn credit model (com.meldelix.sdk.zap.model), part of an ad service
// that can't be had: a credit the ad network issued, kept as the JSON it came in.
package com.meldelix.sdk.zap.model;

public class IncentivizedCredit {

    private final String json;

    public IncentivizedCredit(String json) {
        this.json = json;
    }

    public String toJsonString() {
        return json;
    }
}
