// Stand-in for the in-house ads SDK (com.meldelix.sdk.mobileads), an ad service that can't be had.
// A value that ad requests are targeted on.
package com.meldelix.sdk.mobileads;

public class AdTargetingValue {
    private final String value;

    public AdTargetingValue(String value) {
        this.value = value;
    }

    public AdTargetingValue(int value) {
        this(String.valueOf(value));
    }

    @Override
    public String toString() {
        return value;
    }
}
