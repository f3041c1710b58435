/*
 * Handles a Facebook token login error on the UI thread, reaching the fragment through the
 * FacebookTokenLoginCallback, its task and that task's listener. When the account is already
 * attached to Facebook and the account-merge feature is enabled, the progress dialog gives way to
 * a yes/no merge request. Any other error shows the general error dialog with the server's
 * message.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment.Builder;

class LoginErrorTask implements Runnable {
    final FacebookTokenLoginCallback callback;
    final ErrorCode error;
    final String message;

    LoginErrorTask(FacebookTokenLoginCallback callback, ErrorCode error, String message) {
        this.callback = callback;
        this.error = error;
        this.message = message;
    }

    @Override
    public void run() {
        // Both conditions must hold; FacebookAlreadyAttached with account-merge disabled takes the
        // general-error branch.
        if(this.error == ErrorCode.FacebookAlreadyAttached && AppServices.getNetworkManager().isEnabled("account-merge")) {
            this.callback.task.listener.fragment.dismissDialog(DialogId.GameCreateFragment_Progress.ordinal());
            Builder builder = new Builder(this.callback.task.listener.fragment.getContext(), DialogId.GameCreateFragment_MergeRequest.ordinal());
            builder.setTitle(this.callback.task.listener.fragment.getLocalizedString(AppStrings.user_merge_suggest_title));
            builder.setMessage(this.callback.task.listener.fragment.getLocalizedString(AppStrings.user_merge_suggest_message));
            builder.setNegativeButton(this.callback.task.listener.fragment.getLocalizedString(AppStrings.general_no));
            builder.setPositiveButton(this.callback.task.listener.fragment.getLocalizedString(AppStrings.general_yes));
            WFNewAlertDialogFragment dialog = builder.build();
            this.callback.task.listener.fragment.showDialog(dialog);
        } else {
            this.callback.task.listener.fragment.showErrorDialog(this.callback.task.listener.fragment.getLocalizedString(AppStrings.error_message_general_title), this.message);
            // This branch does not dismiss the dialog itself: the posted LoginResultTask, given
            // true, dismisses the Progress dialog.
            this.callback.task.listener.postLoginResult(true);
        }

    }
}
