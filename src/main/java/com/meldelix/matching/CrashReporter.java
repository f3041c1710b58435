package com.meldelix.matching;

import android.util.Log;

/**
 * Stand-in for the crash-reporting service's client, which can't be had: it logs what it is
 * given, and tells the crash handler of an uncaught exception before the default handler runs.
 */
public class CrashReporter {

    private static final String TAG = "CrashReporter";

    private static final CrashReporter instance = new CrashReporter();

    public static CrashReporter getInstance() {
        return instance;
    }

    public void setCrashHandler(final CrashHandler handler) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                logException(error);
                handler.onCrash();
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }

    public static void log(String line) {
        Log.i(TAG, line);
    }

    public static void logException(Throwable error) {
        Log.e(TAG, "exception", error);
    }

    public static void setString(String key, String value) {
        Log.d(TAG, key + "=" + value);
    }
}
