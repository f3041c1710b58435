/*
 * Shows the move-sending dialog through showDialogDeferred under the SendingMove DialogId;
 * MoveSendTask.showSendError later dismisses it by that same id.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

class ShowSendingDialogTask implements Runnable {
    final AbstractGameFragment fragment;

    ShowSendingDialogTask(AbstractGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String sendingText = this.fragment.getLocalizedString(AppStrings.game_move_sending);
        this.fragment.showDialogDeferred(WFNewAlertDialogFragment.newInstance(this.fragment.getContext(), DialogId.GameFragment_SendingMove.ordinal(), sendingText), true);
    }
}
