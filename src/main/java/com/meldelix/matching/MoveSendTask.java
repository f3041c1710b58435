package com.meldelix.matching;

import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

/**
 * Resends the pending move when the game manager is ready. Otherwise, or once the resend returns,
 * it shows the send error.
 */
class MoveSendTask implements Runnable {
    final AbstractGameFragment fragment;
    final ErrorCode error;

    MoveSendTask(AbstractGameFragment fragment, ErrorCode error) {
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public void run() {
        if(ManagerRegistry.getGameManager().isReady()) {
            ManagerRegistry.getGameManager().resendMove(AbstractGameFragment.getCurrentGameId(), new MoveRetryCallback(this));
        } else {
            this.showSendError();
        }

    }

    /**
     * Dismisses the sending dialog first, then shows an error only if a move is still pending.
     * InvalidMove gets the out-of-sync alert, and the action in progress ends, as the refused move
     * is dropped; any other error gets a network alert whose buttons exit to the game list.
     */
    final void showSendError() {
        this.fragment.dismissDialog(DialogId.GameFragment_SendingMove.ordinal());
        if(ManagerRegistry.getGameManager().getPendingMove() != null) {
            String text;
            if(this.error == ErrorCode.InvalidMove) {
                text = this.fragment.getLocalizedString(AppStrings.game_over_out_of_sync);
                WFNewAlertDialogFragment outOfSyncDialog = WFNewAlertDialogFragment.newInstance(this.fragment.getContext(), DialogId.GameFragment_OutOfSync.ordinal(), null, text);
                this.fragment.showDialog(outOfSyncDialog);
                this.fragment.actionInProgress = false;
            } else {
                text = this.fragment.getLocalizedString(AppStrings.error_message_move_send_failed_title);
                String message = this.fragment.getLocalizedString(AppStrings.error_message_move_send_failed_message);
                WFNewAlertDialogFragment wfAlertDialogFragment = WFNewAlertDialogFragment.newInstance(this.fragment.getContext(), DialogId.GameFragment_NetworkMoveError.ordinal(), text, message);
                wfAlertDialogFragment.setListener(new MoveSendDialogListener(this));
                this.fragment.showDialog(wfAlertDialogFragment);
            }

            // Reports the state change only when a pending move was found.
            this.fragment.onGameStateChanged(false);
        }

    }
}
