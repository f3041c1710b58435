/*
 * Ends a game list refresh request. Both success and error call onRefreshFinished on the fragment,
 * but only success also refreshes the list with true. processResult does nothing, so all the work
 * happens in notifyResult and onError.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class GameListRequestCallback extends ApiCallback<Void, Void> {
    final GameListFragment fragment;

    public GameListRequestCallback(GameListFragment gameListFragment, Context context,
                                   ResultCallback2 callback) {
        super(context, callback);
        fragment = gameListFragment;
    }

    @Override
    public void notifyResult(int requestId, Void result) {
        GameListFragment.onRefreshFinished(fragment);
        fragment.refreshGameList(true);
    }

    @Override
    public void processResult(int requestId, Void result) {
    }

    @Override
    public void onError(int requestId, ApiErrorCode apiErrorCode, String errorMessage) {
        GameListFragment.onRefreshFinished(fragment);
    }
}
