/*
 * Watches the sync fragment's input field and toggles its sync button, dimming the button to half
 * opacity when it is disabled.
 */
package com.meldelix.matching;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldelix.wfframework.ui.login.GWFSyncFragment;

public class SyncButtonTextWatcher implements TextWatcher{
    final GWFSyncFragment fragment;
    
    public SyncButtonTextWatcher(GWFSyncFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void afterTextChanged(Editable arg0) {
        // The current enabled state is read first, so the button only changes when blankness and
        // state disagree. For example, blank text with an already enabled button leaves the button
        // untouched.
        boolean isBtnEnabled = GWFSyncFragment.getSyncButton(fragment).isEnabled();

        if (UiHelper.isBlank(GWFSyncFragment.getInputField(fragment).getText()) && !isBtnEnabled) {
            GWFSyncFragment.getSyncButton(fragment).setEnabled(true);
            UiHelper.setAlpha(GWFSyncFragment.getSyncButton(fragment), 1.0f);
        }
        else if (!UiHelper.isBlank(GWFSyncFragment.getInputField(fragment).getText()) && isBtnEnabled) {
            GWFSyncFragment.getSyncButton(fragment).setEnabled(false);
            UiHelper.setAlpha(GWFSyncFragment.getSyncButton(fragment), 0.5f);
        }
    }

    /**
     * The before-change and on-change callbacks are left empty, so only the final text is acted
     * on.
     */
    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
}
