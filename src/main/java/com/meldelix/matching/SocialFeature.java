package com.meldelix.matching;

import android.content.Context;
import android.view.View;

/**
 * Base feature that reports itself unsupported, so isAvailable is false and createView returns
 * null unless a subclass overrides them.
 */
public class SocialFeature
{
    private boolean enabled = false;
    private String title = null;
    private String subtitle = null;
    private String pendingSource = null;
    private static final int[] primaryLimits = {1, 10, 20};
    private static final int[] secondaryLimits = {3, 10, 20};

    /**
     * Availability follows isSupported alone; the enabled flag plays no part.
     */
    public boolean isAvailable() { return isSupported(); }
    /** Whether the game list's invite row offers the share view of createFacebookView. */
    public boolean canShare() { return isSupported(); }
    public View createFacebookView(Context context) { return createView(context); }
    /** The offer on the create screen's Facebook row: the feature's view and text under these names. */
    public boolean isIncentAvailable() { return isAvailable(); }
    public View createIncentView(Context context) { return createView(context); }
    public String getIncentText(Context context) { return getDescription(context); }
    public boolean isSupported() {
        return false;
    }
    public View createView(Context context) {
        return null;
    }
    public String getDescription(Context context) { return ""; }
    public boolean isEnabled() {
        return this.enabled;
    }
    public void setEnabled(boolean value) {
        this.enabled = value;
    }
    /** The flow that led to a Facebook login, reported with its result and then cleared. */
    public String getPendingSource() { return this.pendingSource; }
    public void setPendingSource(String value) { this.pendingSource = value; }
    public String getTitle() { return this.title; }
    public void setTitle(String value) { this.title = value; }
}
