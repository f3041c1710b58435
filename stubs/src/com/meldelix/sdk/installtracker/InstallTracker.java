// Stand-in for the install-tracking SDK (com.meldelix.sdk.installtracker.InstallTracker), which reports installs
// to a tracking service that can't be had. It logs what it is given.
package com.meldelix.sdk.installtracker;

import android.content.Context;
import android.util.Log;

public final class InstallTracker {

    private static final String TAG = InstallTracker.class.getSimpleName();
    private static InstallTracker instance;

    private InstallTracker() {
    }

    public static synchronized InstallTracker getInstance(Context context) {
        if (instance == null) {
            instance = new InstallTracker();
        }
        return instance;
    }

    /** Ties this install to the user's id on a social network. */
    public void networkMap(String networkId, String socialNetwork, String userId) {
        Log.i(TAG, "networkMap " + networkId + " " + socialNetwork + " " + userId);
    }

    /** Reports the signed-in user under the app's tracking key. */
    public void trackUser(Context context, Object user, String trackingKey) {
        Log.i(TAG, "trackUser " + trackingKey + " " + user);
    }
}
