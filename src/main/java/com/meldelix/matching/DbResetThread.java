/*
 * Thread that runs any reset requested by stored flags. On DbReset it clears account data and then
 * the whole database. Otherwise, on GameDbReset, it clears only the game database. Each path
 * resets the tracker state and the session and clears its flag, and every path ends with the
 * callback being given null.
 */
package com.meldelix.matching;

class DbResetThread extends Thread {
    final ResultCallback2 callback;
    final AnalyticsTracker tracker;

    DbResetThread(AnalyticsTracker analyticsTracker, ResultCallback2 callback) {
        this.tracker = analyticsTracker;
        this.callback = callback;
    }

    final void dbReset() {
        ManagerRegistry.getMergeManager().resetDatabase();
        AnalyticsTracker.resetState();
        AppServices.getSessionManager().reset(this.tracker.getContext());
        // The flag is cleared only after the resets, so if an earlier step throws, the reset is
        // requested again on the next run.
        AppServices.getAppContext().putBoolean("DbReset", false);
        this.callback.onComplete(null);
    }

    private void gameDbReset() {
        ManagerRegistry.getMergeManager().resetGameDatabase();
        AnalyticsTracker.resetState();
        AppServices.getSessionManager().reset(this.tracker.getContext());
        AppServices.getAppContext().putBoolean("GameDbReset", false);
        this.callback.onComplete(null);
    }

    @Override
    public void run() {
        boolean resetGameDb = AppServices.getAppContext().getBoolean("GameDbReset", false);
        // DbReset takes priority, and GameDbReset is left set when both flags are on.
        if (AppServices.getAppContext().getBoolean("DbReset", false)) {
            // dbReset runs from DbResetCallback on whichever thread clearData reports on.
            ManagerRegistry.getAccountManager().clearData(new DbResetCallback(this));
        } else if (resetGameDb) {
            gameDbReset();
        } else {
            // With no flag set, it completes at once.
            this.callback.onComplete(null);
        }
    }
}
