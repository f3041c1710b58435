package com.meldelix.wfframework.appmodel.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.meldelix.matching.AppServices;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.SyncReason;
import com.meldelix.matching.SyncScheduler;
import com.meldelix.matching.SyncServiceTask;

/**
 * Class that acts as an Android Service that receives Intents made from
 * {@link WFSyncServiceAlarmReceiver}. It then initiates a new
 * {@link SyncServiceTask} task.
 * 
 */
public class WFSyncService extends Service
{
    private static final String TAG = WFSyncService.class.getSimpleName();

    private SyncReason pollType;
    private long gameId;

    // Accessor
    public static SyncReason getPollType(WFSyncService syncService)
    {
        // Null until handlePollIntent has run on this instance.
        return syncService.pollType;
    }

    /**
     * Simply sets the last sync time
     */
    public static void recordLastSync()
    {
        saveLastSyncTime();
    }

    /**
     * Empty constructor
     */
    public WFSyncService()
    {
        super();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Service#onCreate()
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Service#onBind(android.content.Intent)
     */
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    /**
     * Handles the starting of the service and passes onto the appropriate method to
     * handle based on the incoming Intent
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // A null Intent comes from the system restarting this sticky service after killing it, so
        // the next poll is scheduled but no sync runs.
        if (intent == null)
        {
            SyncScheduler.getInstance().scheduleNext(this);
        }
        else
        {
            handlePollIntent(intent);
        }

        // START_STICKY has the system recreate the service after it is killed, which is what
        // produces the null Intent handled above.
        return Service.START_STICKY;
    }

    /*
     * (non-Javadoc)
     * @see android.app.Service#onDestroy()
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Seconds, default 60; the caller multiplies by 1000.
     */
    private static long getShortPollInterval()
    {
        // time in seconds
        return AppServices.getAppContext().getLong("ShortPollTimer", 60);
    }

    /**
     * Already milliseconds, unlike the short and long intervals.
     */
    private static long getBackgroundPollInterval()
    {
        // time in milliseconds (grr)
        return ManagerRegistry.getAccountManager().getSettings().getBackgroundNotificationInterval();
    }

    private static long getLongPollInterval()
    {
        // time in seconds
        return AppServices.getAppContext().getLong("LongPollTimer", 120);
    }

    /**
     * Zero when no sync has been recorded, so the first check polls.
     */
    private static long getLastSyncTime()
    {
        // time in milliseconds (in UTC rather than local)
        return AppServices.getAppContext().getLong("LastSync", 0);
    }

    private static void saveLastSyncTime()
    {
        AppServices.getAppContext().putLong("LastSync", System.currentTimeMillis());
    }

    /**
     * Sets proper poll type and determines if poll should be run based on type.
     */
    protected void handlePollIntent(Intent pollIntent)
    {
        String pollTypeString = pollIntent.getStringExtra("PollType");
        // A missing extra counts as a Short poll; a name SyncReason does not know makes valueOf
        // throw IllegalArgumentException.
        pollType = pollTypeString != null ? SyncReason.valueOf(pollTypeString) : SyncReason.Short;
        gameId = pollIntent.getLongExtra("GAME_ID", 0);
        boolean shouldPoll;

        long pollIntervalMillis;
        // Each branch yields milliseconds. A Short default of 60 s gives 60000, and a background
        // setting of 90500 truncates to 90000. C2dm and every other reason, Force included, use 0,
        // so the time check then passes unless the stored sync time is more than 5 s ahead.
        if (pollType == SyncReason.Short)
        {
            pollIntervalMillis = getShortPollInterval() * 1000;
        }
        else if (pollType == SyncReason.Long)
        {
            pollIntervalMillis = getLongPollInterval() * 1000;
        }
        else if (pollType == SyncReason.Background || pollType == SyncReason.C2dmFail)
        {
            // truncated to whole seconds
            pollIntervalMillis = getBackgroundPollInterval() / 1000 * 1000;
        }
        else if (pollType == SyncReason.C2dm)
        {
            pollIntervalMillis =  0;
        }
        else
        {
            pollIntervalMillis = 0;
        }

        long lastPollTimeMillis = getLastSyncTime();
        // Polls once the interval, less 5 s of slack, has passed. With a last sync at 100000 and a
        // Long interval of 120000, it polls from now = 215000 on.
        shouldPoll = (System.currentTimeMillis() + 5000 >= lastPollTimeMillis + pollIntervalMillis);
        // Force starts the task whatever the time check says.
        if (shouldPoll || pollType == SyncReason.Force)
        {
            new SyncServiceTask(this).execute();
        }
    }
}
