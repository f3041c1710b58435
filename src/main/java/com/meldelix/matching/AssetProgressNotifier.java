/*
 * Mirrors asset download events in one ongoing notification with a progress bar, kept under id 500
 * so each post replaces the last. onProgress posts it at 0% when requests are pending, onUpdate
 * redraws it at a percentage, and onCancel removes it whatever the completion flag. Tapping the
 * notification opens the game list activity.
 */
package com.meldelix.matching;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class AssetProgressNotifier implements AssetDownloadListener {

    @Override
    public void onProgress(int requests, long size) {
        // A report of zero requests posts nothing, so no empty progress bar appears.
        if (requests > 0) {
            showProgressNotification(0);
        }
    }

    @Override
    public void onCancel(boolean completed) {
        NotificationManager nm = (NotificationManager)AdConfig.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(500);
    }

    @Override
    public void onUpdate(int percentage) {
        showProgressNotification(percentage);
    }

    @Override
    public void onStart() {
        // noop
    }

    private static void showProgressNotification(int progress) {
        int icon = DrawableIds.notification_icon;
        CharSequence tickerText = null;
        long when = System.currentTimeMillis();

        Context context = AdConfig.getInstance();
        Intent notificationIntent = new Intent(context, ActivityRegistry.getInstance().getGameListActivity());
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        RemoteViews contentView = new RemoteViews(context.getPackageName(), LayoutIds.asset_manager_progress_notification);
        // The maximum is fixed at 100, so progress is a percentage; for example, 40 fills 40% of
        // the bar.
        contentView.setProgressBar(ViewIds.asset_manager_progress_notification_progress, 100, progress, false);
        contentView.setTextViewText(ViewIds.asset_manager_progress_notification_text, context.getString(AppStrings.patcher_game_files_updating));
        contentView.setImageViewResource(ViewIds.asset_manager_progress_notification_icon, DrawableIds.notification_icon);

        // Ticker text is set only for the first post at 0%, so later percentage updates change the
        // bar without announcing again.
        if (progress == 0) {
            tickerText = context.getString(AppStrings.patcher_game_files_updating);
        }

        Notification notification = new Notification(icon, tickerText, when);

        notification.contentView = contentView;
        // The no-clear and ongoing flags stop the user from swiping it away; it stays until
        // onCancel cancels id 500.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.contentIntent = contentIntent;

        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(500, notification);
    }

}
