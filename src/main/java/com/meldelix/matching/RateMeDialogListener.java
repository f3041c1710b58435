/*
 * Reacts to the rate-me dialog by storing when the next prompt may appear and logging the choice.
 * onSuccess logs "accept" and opens the review url. onFailure logs "later", and onWarning logs
 * "cancel".
 */
package com.meldelix.matching;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

final class RateMeDialogListener implements StatusCallback {
    
    final FragmentActivity activity;
    final String url;
    
    RateMeDialogListener(FragmentActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onSuccess(int requestCode, String message) {
        
        // 86400000 ms is one day. Storing now plus 30 days means the prompt returns only after 30
        // days plus the configured minimum interval, because maybeShowRatePrompt compares elapsed
        // time against that minimum.
        long postponeTime = System.currentTimeMillis() + 86400000L * 30;
        RateMePrompt.saveLastPromptTime(postponeTime);
        RateMePrompt.logReviewEvent("accept");
        
        // If the url cannot be opened, for example because no app handles it, the error is caught
        // and logged as "failed"; the 30-day postponement stays saved.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch(Exception e) {
            RateMePrompt.logReviewEvent("failed");
        }
        
    }

    @Override
    public void onFailure(int requestCode, String message) {
        // Stores the current time, so the next prompt waits only the configured minimum interval.
        RateMePrompt.saveLastPromptTime(System.currentTimeMillis());
        RateMePrompt.logReviewEvent("later");
    }

    @Override
    public void onWarning(int requestCode, String message) {
        
        // Postpones twice as long as accepting: 60 days plus the configured minimum interval.
        long postponeTime = System.currentTimeMillis() + 86400000L * 60;
        RateMePrompt.saveLastPromptTime(postponeTime);
        RateMePrompt.logReviewEvent("cancel");
        
    }

    @Override
    public void onStateChanged(int requestCode) {
        // A state change is treated like onFailure: it waits only the minimum interval and is
        // logged as "later".
        onFailure(requestCode, null);
    }
    
}
