package com.meldelix.matching;

import android.view.View;

/**
 * Cancel button handler for the unlock dialog; it closes the dialog without notifying the
 * selection listener.
 */
class UnlockDialogCancelListener implements View.OnClickListener {

    UnlockDialogCancelListener(CoinProductUnlockDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    final CoinProductUnlockDialog dialog;
}
