/*
 * Closes the game list progress dialog when an operation ends, whether it succeeded or failed. It
 * then runs the fragment's pending action with its pending message, if both are queued.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class ProgressCallback implements ResultCallback2 {
    final GameListFragment fragment;

    public ProgressCallback(GameListFragment gameListFragment) {
        fragment = gameListFragment;
    }

    @Override
    public void onComplete(Object result) {
        onSuccess((Void) result);
    }

    @Override
    public void onError(ErrorCode errorCode, String errorMessage) {
        finishProgress();
    }

    public void onSuccess(Void result) {
        finishProgress();
    }

    private void finishProgress() {
        fragment.dismissDialog(DialogId.GameListFragment_Progress.ordinal());
        // The action runs only when both the message and the action are set, and both are cleared
        // afterwards so the same action cannot run twice.
        if (GameListFragment.getPendingMessage(fragment) != null && GameListFragment.getPendingAction(fragment) != null) {
            fragment.runPendingAction(GameListFragment.getPendingAction(fragment),
                    GameListFragment.getPendingMessage(fragment));
            GameListFragment.setPendingMessage(fragment, null);
            GameListFragment.setPendingAction(fragment, null);
        }
    }
}
