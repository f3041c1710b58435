/*
 * An eagerly built singleton that answers connectivity, ad and feature-flag questions; it reads
 * the context and sku type from AdConfig and the flags from WFAppConfig.
 */
package com.meldelix.matching;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meldelix.wfframework.datamodel.WFAppConfig;

/**
 * Knows whether the device is online, and reads the config's feature flags.
 */
public class NetworkManager {

    private static final NetworkManager instance = new NetworkManager();

    public static NetworkManager getInstance() {
        return instance;
    }

    public boolean isConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) AdConfig.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network the device counts as offline, so
        // isOffline then returns true.
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public boolean isOffline() {
        return !isConnected();
    }

    /** A paid build shows no ads. */
    public boolean isAdFree() {
        AppSkuType sku = AdConfig.getInstance().getSkuType();
        // Any other sku type, including null, shows ads.
        return sku == AppSkuType.GooglePlayStorePaid || sku == AppSkuType.AmazonAppstorePaid;
    }

    public boolean isEnabled(String feature) {
        return WFAppConfig.isEnabled(feature);
    }
}
