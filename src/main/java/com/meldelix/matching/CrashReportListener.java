package com.meldelix.matching;

import com.meldelix.matching.app.MWFApplication;

/**
 * Reports a crash of the application to the tracking service as fatal.
 */
public class CrashReportListener implements CrashHandler {

    private final MWFApplication application;

    public CrashReportListener(MWFApplication application) {
        this.application = application;
    }

    @Override
    public void onCrash() {
        MWFApplication.setReportingEnabled(application, true);
    }
}
