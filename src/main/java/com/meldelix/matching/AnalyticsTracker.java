package com.meldelix.matching;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * The move manager: makes the drawables of user pictures and holds the running config fetch.
 */
public class AnalyticsTracker {

    /**
     * The config fetch while it runs; ConfigCallback2 clears it when the fetch ends.
     */
    public Object configTask;

    /**
     * The number of news items to badge the news row with: the setting "news_count".
     */
    public int getNewsCount() {
        return (int) AppServices.getAppContext().getLong("news_count", 0);
    }

    public Drawable createDrawable(Bitmap bitmap, float outerRadius, int interiorPadding, int targetWidth, int targetHeight) {
        return new BitmapDrawable(AdConfig.getContext().getResources(), bitmap);
    }
}
