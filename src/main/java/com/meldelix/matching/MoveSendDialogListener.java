/*
 * Listens to the network move-error dialog that MoveSendTask shows: a state change or a success
 * leaves the game screen for the game list, while the failure and warning callbacks do nothing.
 */
package com.meldelix.matching;

class MoveSendDialogListener implements StatusCallback {
    final MoveSendTask task;

    MoveSendDialogListener(MoveSendTask task) {
        this.task = task;
    }

    @Override
    public void onStateChanged(int dialogId) {
        this.task.fragment.exitToGameList();
    }

    @Override
    public void onSuccess(int dialogId, String text) {
        this.task.fragment.exitToGameList();
    }

    @Override
    public void onFailure(int dialogId, String text) {
    }

    @Override
    public void onWarning(int dialogId, String text) {
    }
}
