/*
 * Runnable that finishes the activity hosting the store offer fragment.
 */
package com.meldelix.matching;

import android.app.Activity;

import com.meldelix.wfframework.ui.store.StoreOfferFragment;

public class StoreOfferCloseRunnable implements Runnable {

    public StoreOfferCloseRunnable(StoreOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        // getActivity returns null while the fragment is not attached. In that case nothing is
        // finished and the runnable does nothing.
        if (activity != null) {
            activity.finish();
        }
    }
    
    final StoreOfferFragment fragment;
}
