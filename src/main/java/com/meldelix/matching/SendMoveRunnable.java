package com.meldelix.matching;

import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

/**
 * The checks run in order. A move being sent shows the dialog. A pending move sets
 * actionInProgress before sending, so the completion path (or the drop of a refused move) clears
 * it. When there is neither, the dialog is hidden and an unfinished action is closed out.
 */
class SendMoveRunnable implements Runnable {
    final AbstractGameFragment owner;

    SendMoveRunnable(AbstractGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // If a move is being sent, show the dialog, otherwise hide it.
        if (Managers.getGameManager().isSendingMove(AbstractGameFragment.getCurrentGameId())) {
            // Show the sending dialog
            String message = owner.getLocalizedString(AppStrings.game_move_sending);
            owner.showDialogDeferred(WFNewAlertDialogFragment.newInstance(owner.getContext(), DialogId.GameFragment_SendingMove.ordinal(), message), true);
        } else if (Managers.getGameManager().hasPendingMove(AbstractGameFragment.getCurrentGameId())) {
            owner.actionInProgress = true;

            // We have a pending move, send it
            Managers.getGameManager().sendPendingMove(AbstractGameFragment.getCurrentGameId());
        } else {
            // no move to send, make sure that dialog isn't showing, and also that we are not in actionInProgress
            owner.dismissDialog(DialogId.GameFragment_SendingMove.ordinal());
            if (owner.actionInProgress) {
                // Cleared before onGameStateChanged so that state refreshes with no action in
                // progress.
                owner.actionInProgress = false;
                owner.onGameStateChanged(true);
            }
        }
    }
}
