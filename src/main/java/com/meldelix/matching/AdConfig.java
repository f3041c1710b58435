package com.meldelix.matching;

import android.app.Application;
import android.content.Context;

/**
 * The application object as the app's parts reach it from anywhere, with its ad switches.
 * There is one: the application that the host creates (AppSettings, MWFApplication).
 */
public abstract class AdConfig extends Application {

    private static AdConfig instance;

    protected AdConfig() {
        instance = this;
    }

    public static AdConfig getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public abstract AppSkuType getSkuType();

    public static AppSkuType getAppSkuType(AdConfig config) {
        return config.getSkuType();
    }

    public abstract boolean isStartupAdEnabled();

    public abstract boolean isExitAdEnabled();

    public abstract boolean isPrestitialEnabled();

    public abstract boolean isInterstitialEnabled();

    public abstract boolean isBannerEnabled();

    public abstract boolean isGameListXpromoShown();

    public abstract boolean isXpromoEnabled();

    public abstract boolean isSecondaryXpromoEnabled();
}
