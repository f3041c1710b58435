package com.meldelix.matching;

import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

/**
 * Wraps showDialog in a Runnable so a prepared dialog can be posted and shown later.
 */
class ShowDialogTask implements Runnable {
    final AbstractGameFragment fragment;
    final WFNewAlertDialogFragment dialog;

    ShowDialogTask(AbstractGameFragment fragment, WFNewAlertDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.fragment.showDialog(this.dialog);
    }
}
