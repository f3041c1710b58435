/*
 * Holds one fetch result: the identifier string, which may be Base64-packed or null, the
 * limit-tracking flag and the collector that produced it. Nothing can change these after
 * construction.
 */
package com.meldelix.matching;

class AdvertisingInfo {
    final AdvertisingIdCollector owner;

    private String advertisingId;
    private boolean limitAdTracking;

    public AdvertisingInfo(AdvertisingIdCollector owner, String id, boolean isLimitAdTracking) {
        this.owner = owner;
        advertisingId = id;
        limitAdTracking = isLimitAdTracking;

    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public boolean isLimitAdTrackingEnabled() {
        return limitAdTracking;
    }

}
