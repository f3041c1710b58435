/*
 * Shows the game-create loading dialog under the Progress DialogId when a Facebook login starts;
 * the hide tasks, LoginResultTask and the login and merge callbacks dismiss it by that same id.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

class ShowLoadingTask implements Runnable {
    final FacebookLoginListener listener;

    ShowLoadingTask(FacebookLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        WFNewAlertDialogFragment dialog = WFNewAlertDialogFragment.createProgressDialog(this.listener.fragment.getContext(), DialogId.GameCreateFragment_Progress.ordinal(), this.listener.fragment.getLocalizedString(AppStrings.general_loading));
        this.listener.fragment.showDialog(dialog);
    }
}
