/*
 * Click handler that asks the store fragment to refresh its contents.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.store.StoreFragment;

public class StoreRefreshListener implements View.OnClickListener {
    public StoreRefreshListener(StoreFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.refresh();
    }

    final StoreFragment fragment;
}
