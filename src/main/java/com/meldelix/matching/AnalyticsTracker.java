package com.meldelix.matching;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.meldelix.wfframework.datamodel.WFAppConfig;

/**
 * The move manager: makes the drawables of user pictures and holds the running config fetch.
 */
public class AnalyticsTracker {

    /**
     * The config fetch while it runs; ConfigLoadCallback clears it when the fetch ends.
     */
    public Object configTask;

    public Context getContext() {
        return AdConfig.getContext();
    }

    /** After a database reset: a config fetch still running is forgotten, so that the next refresh fetches afresh. */
    public static void resetState() {
        ManagerRegistry.getMoveManager().configTask = null;
    }

    /**
     * Fetches the app's config again, unless a fetch is running.
     */
    public void refresh() {
        if (configTask == null) {
            new ConfigLoadTask(AppSettings.getInstance(), AppServices.getSoundManager()).start();
        }
    }

    /**
     * The number of news items to badge the news row with, as the server's config counts them.
     */
    public int getNewsCount() {
        return WFAppConfig.getNewsCount();
    }

    /**
     * Downloads an image into the image cache under its name; the callback gets a RemoteContent of
     * the id, the url and the name.
     */
    public void fetchImage(String id, String url, String name, ResultCallback2<RemoteContent> callback) {
        new RemoteContentAsyncTask(this).execute(new RemoteContentTask(this, AdConfig.getContext(), id, url, name, null, callback, id, url, name));
    }

    /**
     * The list's special displays: the user has no games at all, or none that is still played.
     */
    public boolean shouldShowEmptyState() {
        return ManagerRegistry.getGameManager().getGames().isEmpty();
    }

    public boolean shouldShowSecondaryEmptyState() {
        return ManagerRegistry.getAccountManager().getActiveGameCount() == 0;
    }

    /**
     * Reports a load of the game list to the event tracker.
     */
    public static void trackListLoad() {
        AppServices.getEventTracker().track("flows", "game_list", "load", null, null, null, null);
    }

    public Drawable createDrawable(Bitmap bitmap, float outerRadius, int interiorPadding, int targetWidth, int targetHeight) {
        return new BitmapDrawable(AdConfig.getContext().getResources(), bitmap);
    }
}
