package com.meldelix.matching;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.meldelix.wfframework.appmodel.sync.WFSyncServiceAlarmReceiver;
import com.meldelix.wfframework.datamodel.WFUserPreferences;

/**
 * Sets the alarm that wakes WFSyncServiceAlarmReceiver for the background sync.
 */
public class SyncScheduler {
    private static final SyncScheduler instance = new SyncScheduler();

    public static SyncScheduler getInstance() {
        return instance;
    }

    /**
     * The alarm goes off one background notification interval (the options' setting) from now and
     * repeats at that interval; with notifications turned off it is cancelled.
     */
    public void scheduleNext(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, new Intent(context, WFSyncServiceAlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        WFUserPreferences settings = ManagerRegistry.getAccountManager().getSettings();
        if (settings.areNotificationsEnabled()) {
            long interval = settings.getBackgroundNotificationInterval();
            alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + interval, interval, operation);
        } else {
            alarmManager.cancel(operation);
        }
    }
}
