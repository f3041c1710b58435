/*
 * Forwards a sync alarm to the sync service. It reads the poll type from the broadcast and, only
 * while an account is logged in, starts WFSyncService with that type. Background is the default
 * here, so the service never falls back to its own Short default for alarm-started polls.
 */
package com.meldelix.wfframework.appmodel.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.SyncReason;

public class WFSyncServiceAlarmReceiver extends BroadcastReceiver
{
    private SyncReason pollType;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String pollTypeString = intent.getStringExtra("PollType");
        // A missing "PollType" extra means Background.
        pollType = pollTypeString != null ? SyncReason.valueOf(pollTypeString) : SyncReason.Background;

        if (ManagerRegistry.getAccountManager().isLoggedIn())
        {
            // The explicit component makes the intent reach WFSyncService, and the SYNC action
            // labels it.
            Intent serviceIntent = new Intent("android.intent.action.SYNC", null, context, WFSyncService.class);
            // The type travels as its string form, and WFSyncService.handlePollIntent turns it
            // back with SyncReason.valueOf.
            serviceIntent.putExtra("PollType", pollType.toString());
            context.startService(serviceIntent);
        }
    }
}
