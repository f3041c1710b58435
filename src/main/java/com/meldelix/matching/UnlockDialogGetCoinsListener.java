package com.meldelix.matching;

import android.view.View;

/**
 * Get-coins button handler for the unlock dialog. It only closes the dialog and sends nothing to
 * the selection listener.
 */
class UnlockDialogGetCoinsListener implements View.OnClickListener {

    UnlockDialogGetCoinsListener(CoinProductUnlockDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    final CoinProductUnlockDialog dialog;
}
