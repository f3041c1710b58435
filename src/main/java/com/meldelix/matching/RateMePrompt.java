/*
 * Decides whether to show a rate-this-app dialog and builds it. maybeShowRatePrompt checks the
 * feature flag and the time stored under "lastPrompt" in the "rate-me-popup" preferences, then
 * calls showRatePrompt. That method adds an alert dialog whose RateMeDialogListener writes the
 * next time back through saveLastPromptTime and logs the choice through logReviewEvent. The stored
 * time can lie in the future, which pushes the next prompt further out.
 */
package com.meldelix.matching;

import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.meldelix.wfframework.datamodel.WFAppConfig;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

public class RateMePrompt {
    
    private static final String TAG = RateMePrompt.class.getSimpleName();

    // ==============================================================================================
    // public static methods
    // ==============================================================================================
    
    public static final boolean maybeShowRatePrompt(FragmentActivity activity) {
        
        // Stays false when the flag is off, when the interval has not yet passed, or when no
        // review url is configured.
        boolean displayed = false;
        
        if(AdConfig.getInstance().isRatePromptEnabled()) {
            
            SharedPreferences prefs = AdConfig.getInstance().getSharedPreferences("rate-me-popup", 0);
            long currentTime = System.currentTimeMillis();
            long minTime = WFAppConfig.getRateMePopupMinIntMillis();
            
            // A missing value reads as 0, so before any prompt has been answered the check passes
            // unless the minimum interval exceeds the current epoch time.
            long lastPromptTime = prefs.getLong("lastPrompt", 0L);
            // Strictly greater, so exactly minTime is not enough. Example: with a 3-day minimum
            // and lastPrompt stored as now plus 30 days after an accept, the prompt shows again
            // only after more than 33 days.
            if((currentTime - lastPromptTime) > minTime) {
            	displayed = showRatePrompt(activity);
            }
            
        }
        
        return displayed;
        
    }
    
    // ==============================================================================================
    // private static methods
    // ==============================================================================================
    
    private static final boolean showRatePrompt(FragmentActivity activity) {
        
        String url = AdConfig.getInstance().getReviewUrl();
        // A null or empty review url shows nothing and returns false. No time is saved then, so
        // every later call checks again.
        boolean success = url != null && url.length() >= 1;
        
        if (success) {
            
            DialogId id = DialogId.GameListFragment_RateMeDialog;
            
            // The builder takes this DialogId constant's ordinal as the dialog id, and that id
            // also ends up in the fragment tag below.
            WFNewAlertDialogFragment.Builder builder = new WFNewAlertDialogFragment.Builder(activity, id.ordinal());
            
            builder.setTitle(activity.getString(
                    AppStrings.txt_rate_me_popup_title, 
                    AdConfig.getGameName(activity)));
            
            builder.setMessage(activity.getString(AppStrings.txt_rate_me_popup_message));
            builder.setPositiveButton(activity.getString(AppStrings.general_ok));
            builder.setNegativeButton(activity.getString(AppStrings.general_no));
            builder.setNeutralButton(activity.getString(AppStrings.general_later));
            
            WFNewAlertDialogFragment dialog = builder.build();
            // The listener gets the url so that accepting can open it without reading the config
            // again.
            dialog.setCallback(new RateMeDialogListener(activity, url));
            
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(dialog, "dialog" + dialog.getDialogId());
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state; in that case the addition is not kept if the state is restored.
            ft.commitAllowingStateLoss();
            
        }
    
        // True means the dialog was queued, not that it was shown or answered.
        return success;
        
    }
    
    static final void saveLastPromptTime(long time) {
        
        SharedPreferences prefs = AdConfig.getInstance().getSharedPreferences("rate-me-popup", 0);
        SharedPreferences.Editor editor = prefs.edit();
        
        editor.putLong("lastPrompt", time);
        // commit writes the preference to storage before returning, unlike apply.
        editor.commit();
        
    }
    
    static final void logReviewEvent(String param) {
        // Each event goes under flows, review_prompt and autopop, with param as the outcome:
        // accept, later, cancel or failed, as sent by RateMeDialogListener.
        AppServices.getEventTracker().logEvent(
                "flows", 
                "review_prompt", 
                "autopop", param, null, null, null);
    }

}
