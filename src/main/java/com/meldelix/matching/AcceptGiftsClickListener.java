/*
 * Handles a tap on the gift inbox's accept button. It reloads the inbox and takes the adapter's
 * current selection. It then gets two tallies of that selection from the sync manager and logs
 * analytics events with them. Last, it hands the selection to the sync manager to accept. Nothing
 * happens when the fragment has no activity.
 */
package com.meldelix.matching;

import android.app.Activity;
import android.view.View;

import com.meldelix.wfframework.ui.gifts.GiftInboxFragment;

import java.util.List;

public class AcceptGiftsClickListener implements View.OnClickListener {
    
    final GiftInboxFragment fragment;

    public AcceptGiftsClickListener(GiftInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        
        Activity activity = fragment.getActivity();
        
        // getActivity returns null when the fragment is not attached, and the intent and the
        // accept call below both need the activity, so the whole action is skipped then.
        if(activity != null) {
            
            fragment.reloadGifts();
            
            // getSelectedGifts returns a new list copied from the adapter's selection set, so
            // later selection changes do not alter what is counted and accepted here.
            List<ScoredWord> selected = fragment.adapter.getSelectedGifts();
            // tallies[0] is logged as the "gifts" count and tallies[1] as the "request" count, so
            // countByState must return at least two entries.
            int[] tallies = ManagerRegistry.getSyncManager().countByState(selected);
            
            // The app_launch events are logged only when the hosting activity's intent carries
            // autoPopup set to true; a missing extra counts as false.
            if(activity.getIntent().getBooleanExtra("autoPopup", false)) {
                
                AppServices.getEventTracker().logEvent(
                        "flows", 
                        "gifting", 
                        "gifts", 
                        "app_launch", 
                        "gifts", 
                        "accepted", 
                        String.valueOf(tallies[0]), 
                        null, 
                        false);
                
                AppServices.getEventTracker().logEvent(
                        "flows", 
                        "gifting", 
                        "gifts", 
                        "app_launch", 
                        "request", 
                        "accepted", 
                        String.valueOf(tallies[1]), 
                        null, 
                        false);
                
            }
            
            AppServices.getEventTracker().logEvent(
                    "flows", 
                    "gifting", 
                    "gifts", 
                    "accept", 
                    "gifts", 
                    String.valueOf(tallies[0]), 
                    null);
            
            AppServices.getEventTracker().logEvent(
                    "flows", 
                    "gifting", 
                    "gifts", 
                    "accept", 
                    "request", 
                    String.valueOf(tallies[1]), 
                    null);
            
            // Accepting comes after all logging, so the logged counts describe the selection as it
            // was handed over; the fragment is passed along as the third argument.
            ManagerRegistry.getSyncManager().acceptGifts(activity, selected, fragment);
            
        }
        
    }

}
