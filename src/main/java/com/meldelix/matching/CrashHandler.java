package com.meldelix.matching;

/**
 * Told by the CrashReporter when the app crashes.
 */
public interface CrashHandler {

    void onCrash();
}
