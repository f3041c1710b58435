/*
 * When a reload completes, rebuilds the fragment's game list and then refreshes it with true;
 * errors are ignored and leave the list as it was.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class GameListReloadCallback implements ResultCallback2 {
    final GameListFragment fragment;

    public GameListReloadCallback(GameListFragment gameListFragment) {
        fragment = gameListFragment;
    }

    @Override
    public void onComplete(Object result) {
        onCompleteRefresh((Void) result);
    }

    public void onCompleteRefresh(Void result) {
        fragment.updateGameList();
        fragment.refreshGameList(true);
    }

    @Override
    public void onError(ErrorCode errorCode, String errorMessage) {
    }
}
