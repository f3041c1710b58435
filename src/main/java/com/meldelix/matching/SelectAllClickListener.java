/*
 * Toggles the whole gift inbox selection: if everything is selected it clears the selection,
 * otherwise it selects every gift. It then asks the fragment to refresh its action button.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.gifts.GiftInboxFragment;

public class SelectAllClickListener implements View.OnClickListener {
    
    final GiftInboxFragment fragment;

    public SelectAllClickListener(GiftInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        
        fragment.adapter.selectAll(!fragment.adapter.isAllSelected());
        fragment.refreshActionButton();
        
    }

}
