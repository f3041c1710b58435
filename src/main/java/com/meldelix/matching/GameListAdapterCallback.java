/*
 * Refreshes the game list adapter after a request ends, whether it succeeded or failed. The notify
 * is posted to the UI thread through NotifyAdapterRunnable, which checks the adapter again because
 * it may be gone by the time the task runs.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class GameListAdapterCallback implements ResultCallback2<Object> {

    final GameListFragment fragment;

    public GameListAdapterCallback(GameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorCode code, String message) {
        notifyAdapterChanged();
    }

    @Override
    public void onComplete(Object response) {
        notifyAdapterChanged();
    }

    private void notifyAdapterChanged() {
        if (GameListFragment.getAdapter(fragment) != null) {
            UiThread.runOnUiThread(new NotifyAdapterRunnable(this));
        }
    }
}
