/*
 * Runnable that builds a loading dialog with the fragment's localized loading text and shows it
 * through the fragment the listener holds.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

/**
 * Shows the loading dialog under the UserLoginFragment_Progress id, the same id every hide task
 * dismisses.
 */
class ShowLoginProgressTask implements Runnable {
    final LoginProgressListener listener;
    
    ShowLoginProgressTask(LoginProgressListener listener){
        this.listener = listener;
    }
    
    @Override
    public void run() {
        Context context = listener.fragment.getContext();
        String text = listener.fragment.getLocalizedString(AppStrings.general_loading);
        // The dialog id is the enum constant's ordinal, so reordering DialogId changes the id that
        // the hide tasks must match.
        WFNewAlertDialogFragment dialog = WFNewAlertDialogFragment.create(context, DialogId.UserLoginFragment_Progress.ordinal(),text);
        
        listener.fragment.showDialog(dialog);
    }
}
