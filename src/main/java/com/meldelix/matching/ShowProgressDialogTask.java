/*
 * Shows a localized loading dialog on the game list during a Facebook login. It uses the
 * GameListFragment_Progress dialog id, the same id RefreshAfterLoginTask dismisses, so the two
 * must stay in step.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

class ShowProgressDialogTask implements Runnable {

    final GameListFacebookLoginListener owner;

    ShowProgressDialogTask(GameListFacebookLoginListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String message = owner.fragment.getLocalizedString(Strings.general_loading);
        WFNewAlertDialogFragment dialog = WFNewAlertDialogFragment.newInstance(owner.fragment.getContext(),
                DialogId.GameListFragment_Progress.ordinal(), message);
        owner.fragment.showDialog(dialog);
    }
}
