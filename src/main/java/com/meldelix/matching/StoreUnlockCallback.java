/*
 * Handles the result of spending coins to unlock a coin product. Both outcomes close the
 * unlock-in-progress dialog. Both then reapply the current purchased ids to the store view,
 * refresh it and update the fragment display. A failure also shows an unlock-failed alert.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFBuyCoinProductResult;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;
import com.meldelix.wfframework.ui.store.StoreFragment;

public class StoreUnlockCallback implements ResultCallback2 {
    public StoreUnlockCallback(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object obj) {
        // The result is cast to WFBuyCoinProductResult, but the success path never reads it.
        handleUnlockSuccess((WFBuyCoinProductResult) obj);
    }

    @Override
    public void onError(ErrorCode error, String status) {
        fragment.dismissDialog(DialogId.StoreFragment_UnlockInProgress.dialogOrdinal());
        
        String title = fragment.getString(AppStrings.error_message_store_coinproduct_unlock_failed_title);
        String message = fragment.getString(AppStrings.error_message_store_coinproduct_unlock_failed_message);
        // The failure alert gets its own dialog id, separate from the in-progress id dismissed
        // just above.
        WFNewAlertDialogFragment dialog = WFNewAlertDialogFragment.newInstanceWithTitle(
                fragment.getContext(),
                DialogId.StoreFragment_UnlockFailed.dialogOrdinal(), title, message);
        fragment.showDialog(dialog);
        // The purchased set is reloaded even on failure, so every row's locked state is redrawn
        // from the current purchase data.
        fragment.storeView.setPurchasedProductIds(StoreFragment.getPurchasedProductIds());
        fragment.storeView.refresh();
        fragment.updateDisplay();
    }

    public void handleUnlockSuccess(WFBuyCoinProductResult result) {
        fragment.dismissDialog(DialogId.StoreFragment_UnlockInProgress.dialogOrdinal());
        
        // Setting the ids triggers the adapter redraw; the newly unlocked product shows as
        // unlocked if the fragment's purchased set already contains it.
        fragment.storeView.setPurchasedProductIds(StoreFragment.getPurchasedProductIds());
        fragment.storeView.refresh();
        
        fragment.updateDisplay();
    }

    final StoreFragment fragment;

}
