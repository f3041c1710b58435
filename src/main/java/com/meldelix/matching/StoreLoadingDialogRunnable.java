/*
 * Runnable that opens the store's loading alert with the user-data loading text, using the
 * fragment's loading dialog id.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;
import com.meldelix.wfframework.ui.store.StoreFragment;

public class StoreLoadingDialogRunnable implements Runnable {

    public StoreLoadingDialogRunnable(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // show loading dialog
        fragment.showDialog(WFNewAlertDialogFragment.newInstance(fragment.getContext(),
                DialogId.StoreFragment_Loading.dialogOrdinal(),
                fragment.getString(AppStrings.store_userdata_loading)));
    }
    
    final StoreFragment fragment;
}
