package com.meldelix.matching;

import android.view.View;

/**
 * Confirm button handler for the unlock dialog. It compares the product's coin cost with the bank
 * balance stored in the dialog.
 */
class UnlockDialogConfirmListener implements View.OnClickListener {

    UnlockDialogConfirmListener(CoinProductUnlockDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A cost of 50 against 40 banked coins reports insufficient coins and leaves the dialog
        // open. A cost equal to the balance is allowed.
        if (dialog.product.getCoinCost() > dialog.bankCoins) {
            dialog.listener.onInsufficientCoins();
        } else {
            dialog.listener.onCoinProductSelected(dialog.product);
            // The dialog is closed only after the selection has been passed to the listener, and
            // only on the affordable path.
            dialog.dismiss();
        }

    }
    final CoinProductUnlockDialog dialog;
}
