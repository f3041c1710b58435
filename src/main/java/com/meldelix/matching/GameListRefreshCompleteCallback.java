/*
 * Ends a game list refresh: both success and error call the fragment's onRefreshComplete, so the
 * fragment finishes a refresh whatever the outcome. The error code and message are ignored.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class GameListRefreshCompleteCallback implements ResultCallback2 {
    final GameListFragment fragment;

    public GameListRefreshCompleteCallback(GameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object obj) {
        refreshAfterComplete((Void) obj);
    }

    public void refreshAfterComplete(Void obj) {
        fragment.onRefreshComplete();
    }

    @Override
    public void onError(ErrorCode code, String message) {
        fragment.onRefreshComplete();
    }
}
