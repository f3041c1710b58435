/*
 * Adapts an ApiCallback that carries no payload: a finished request signals the wrapped
 * ResultCallback2 with a null result, and processResult does no work.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class CompletionCallback extends ApiCallback<Void, Void> {
    final GameListFragment fragment;

    public CompletionCallback(GameListFragment gameListFragment, Context context,
                              ResultCallback2 resultCallback) {
        super(context, resultCallback);
        fragment = gameListFragment;
    }

    @Override
    public void notifyResult(int requestId, Void data) {
        // The wrapped callback may be absent, and then completion is silently dropped.
        if (resultCallback != null) {
            resultCallback.onComplete(null);
        }
    }

    @Override
    public void processResult(int requestId, Void data) {
    }
}
