/*
 * Runnable that calls refresh on the given gift inbox fragment each time it runs, so a refresh can
 * be posted.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.gifts.GiftInboxFragment;

public class GiftInboxRefreshTask implements Runnable {
    final GiftInboxFragment fragment;
    
    public GiftInboxRefreshTask(GiftInboxFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        fragment.refresh();
    }

};
