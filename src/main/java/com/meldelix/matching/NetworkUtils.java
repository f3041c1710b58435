package com.meldelix.matching;

import android.content.Context;

/**
 * Network state as the tracking and Facebook code ask for it; the type words are AppInfo's.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** "3g", "wifi" or "not_reachable". */
    public static String getNetworkType(Context context) {
        return AppInfo.getNetworkType(context);
    }

    public static String getConnectionType(Context context) {
        return getNetworkType(context);
    }

    public static boolean isConnected(Context context) {
        return !"not_reachable".equals(getNetworkType(context));
    }

    public static boolean isOnline(Context context) {
        return isConnected(context);
    }
}
