/*
 * Offers one shared instance whose calls each take any arguments and write the call's name with
 * them to the Android log at info level, so logCount(a, b) logs "logCount[a, b]".
 */
package com.meldelix.matching;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the tracking service's client, which can't be had: each call logs what it is
 * given.
 */
public class EventTracker {

    private static final String TAG = "EventTracker";

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final EventTracker instance = new EventTracker();

    public static EventTracker getInstance() {
        return instance;
    }

    /**
     * Arrays.toString prints null arguments as null; with no arguments it logs the name followed
     * by [].
     */
    private void log(String call, Object... args) {
        Log.i(TAG, call + Arrays.toString(args));
    }

    public void trackEvent(Object... args) { log("trackEvent", args); }

    public void track(Object... args) { log("track", args); }

    public void logEvent(Object... args) { log("logEvent", args); }

    public void logCount(Object... args) { log("logCount", args); }

    public void trackWithVersion(Object... args) { log("trackWithVersion", args); }

    public void trackAdEvent(Object... args) { log("trackAdEvent", args); }

    public void trackFlow(Object... args) { log("trackFlow", args); }

    public void trackFlowEvent(Object... args) { log("trackFlowEvent", args); }

    public void trackRequestEvent(Object... args) { log("trackRequestEvent", args); }

    public void logSocialInvite(Object... args) { log("logSocialInvite", args); }

    public void logMessageSent(Object... args) { log("logMessageSent", args); }

    public void trackCount(Object... args) { log("trackCount", args); }

    public void trackUser(Object... args) { log("trackUser", args); }
}
