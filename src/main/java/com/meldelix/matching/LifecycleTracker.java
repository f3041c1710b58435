/*
 * A single shared instance records the last activity that reported a resume.
 */
package com.meldelix.matching;

import android.app.Activity;

/**
 * Knows which activity of the app is in front, if any.
 */
public class LifecycleTracker {

    private static final LifecycleTracker instance = new LifecycleTracker();

    private Activity resumed;

    public static LifecycleTracker getInstance() {
        return instance;
    }

    public void activityResumed(Activity activity) {
        resumed = activity;
    }

    public void activityPaused(Activity activity) {
        // A pause from an activity other than the one recorded leaves the record unchanged, so a
        // late pause cannot clear a newer resume.
        if (resumed == activity) {
            resumed = null;
        }
    }

    public boolean isInForeground() {
        return resumed != null;
    }
}
