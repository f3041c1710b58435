package com.meldelix.matching;

import com.meldelix.wfframework.appmodel.sync.WFSyncService;

/**
 * Background task to execute a one-time sync from a service.
 */
public class SyncServiceTask extends BackgroundTask<Void, Void> {

    final WFSyncService service;

    /**
     * @param s the service to sync for
     */
    public SyncServiceTask (final WFSyncService s) {
        super();
        service = s;
    }

    @Override
    protected Void doInBackground (final Void... params) {
        // The sync runs before the last sync is recorded, so a sync that throws leaves the
        // previous time in place.
        ManagerRegistry.getGameManager().sync(WFSyncService.getPollType(service));
        WFSyncService.recordLastSync();
        return null;
    }
}
