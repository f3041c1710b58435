/*
 * Handles C2DM broadcasts of two kinds. Registration results are saved to the merge manager's
 * preferences: a registration id, an unregistration, or an error that schedules a retry with
 * optional exponential backoff. Push messages are checked against the current user. They are then
 * tracked, they may start a C2dm sync through WFSyncService, and they go to the game manager when
 * PushFilter allows.
 */
package com.meldelix.wfframework.c2dm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meldelix.matching.AppServices;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.PushFilter;
import com.meldelix.matching.RegistrationError;
import com.meldelix.matching.SyncReason;
import com.meldelix.matching.SyncScheduler;
import com.meldelix.wfframework.appmodel.sync.WFSyncService;
import com.meldelix.wfframework.datamodel.WFUser;

/**
 * Intent received and initiated from Android's C2DM service.
 * All messages received here are populated in the "extras" variable in the Intent.
 * If registration was not possible, that error should be populated in this intent.
 *   <ul>
 *   <li>extras: {"registration_id" : Str} If registration succeeded, there should be a registration id
 *     plugged here.</li>
 *   <li>extras: {"error" : Str} This represents an error code.</li>
 *   </ul>
 */
public class C2dmReceiver extends BroadcastReceiver
{
    private static final String TAG = C2dmReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent)
    {
        final String receiveIntent = "com.google.android.c2dm.intent.RECEIVE";
        final String regIntent = "com.google.android.c2dm.intent.REGISTRATION";
        // Only these two actions are handled; any other action is ignored.
        if (regIntent.equals(intent.getAction()))
        {
            handleRegistration(intent);
        }
        else if (receiveIntent.equals(intent.getAction()))
        {
            handleReceive(context, intent);
        }
    }

    protected void handleRegistration(Intent intent)
    {
        final String registrationKey = "registration_id";
        final String error = "error";

        final String registrationId = intent.getStringExtra(registrationKey);
        final String errorStr = intent.getStringExtra(error);

        // An error wins over the other cases, even if a registration id is present too.
        if (errorStr != null)
        {
            RegistrationError errorCode = RegistrationError.getRegistrationError(errorStr);
            // Error strings that RegistrationError does not recognise are dropped, so they do not
            // add to the failure count or set a retry time.
            if (errorCode == null) return;
            // Math.max turns a negative stored count into 0 before the increment. The incremented
            // count is saved before the multiplier is worked out.
            int attemptsFailed = Math.max(ManagerRegistry.getMergeManager().getPreferences().getC2dmRegistrationFailedAttempts(), 0);
            attemptsFailed++;
            saveRegistrationFailedAttempts(attemptsFailed);

            // With backoff, the multiplier is 2 to the power of (failures - 1). For example, 1
            // failure gives 1, 3 failures give 1 << 2 = 4, and 4 failures give 8. Without backoff
            // the multiplier is always 1.
            if (errorCode.shouldUseExponentialBackoff())
            {
                attemptsFailed--;
                attemptsFailed = 1 << attemptsFailed;
            }
            else
            {
                attemptsFailed = 1;
            }

            long now = System.currentTimeMillis();
            // The retry delay times the multiplier is added to the current time in milliseconds.
            // With a delay of 5000 and a third failure, the next try is now + 20000.
            long nextTryTime = now + (errorCode.getRetryAfterTime() * attemptsFailed);
            saveNextAttemptTime(nextTryTime);
        }
        else if (intent.getStringExtra("unregistered") != null)
        {
            // Unregistering clears the stored id and resets the failure count.
            saveRegistrationId(null);
            saveRegistrationFailedAttempts(0);
        }
        else if (registrationId != null)
        {
            // A successful registration stores the id and resets the failure count, so the next
            // error starts backoff again at a multiplier of 1.
            saveRegistrationId(registrationId);
            saveRegistrationFailedAttempts(0);
        }
    }

    protected void handleMessage(Context context)
    {
        AppServices.getEventTracker().trackEvent("notification_android", "c2dm", "received", null, null, null, null);
        // WFSyncService is started with the C2dm poll type only when the manager registry is not
        // yet initialized. That poll type uses a zero interval, so the service runs a sync task.
        // The next scheduled sync is also set up.
        if (!ManagerRegistry.isInitialized())
        {
            Intent pollService = new Intent(context, WFSyncService.class);
            pollService.putExtra("PollType", SyncReason.C2dm.toString());

            context.startService(pollService);
            SyncScheduler.getInstance().scheduleNext(context);
        }
    }

    private void handleReceive(Context context, Intent intent)
    {
        try
        {
            // Nudge pushes skip the user check. Every other push is dropped when it names a user
            // who is not the current user.
            if (!"nudge".equals(intent.getExtras().getString("ztrack_key")))
            {
                String userIdStr = intent.getExtras().getString("user_id");
                // A missing user_id becomes -1, which turns the user check off.
                long userId = userIdStr == null ? -1 : Long.parseLong(userIdStr);
                WFUser currentUser = ManagerRegistry.getAccountManager().getCurrentUser();
                // The push is also kept when no user is logged in.
                if (userId != -1 && currentUser != null && userId != currentUser.getUserId()) return;
            }
        }
        catch (Exception e)
        {
            // do nothing
        }
        handleMessage(context);
        // Tracking and the sync start happen for every push that passes the user check, but only
        // pushes that PushFilter accepts reach the game manager.
        if (PushFilter.shouldProcessPush(context))
        {
            ManagerRegistry.getGameManager().processPush(intent);
        }
    }

    private static void saveRegistrationId(String registrationId)
    {
        ManagerRegistry.getMergeManager().getPreferences().setC2dmRegistrationId(registrationId);
    }

    private static void saveRegistrationFailedAttempts(int attempts)
    {
        ManagerRegistry.getMergeManager().getPreferences().setC2dmRegistrationFailedAttempts(attempts);
    }

    private static void saveNextAttemptTime(long nextAttemptTime)
    {
        ManagerRegistry.getMergeManager().getPreferences().setC2dmRegistrationNextAttemptTime(nextAttemptTime);
    }
}
