/*
 * Receives the result of a Facebook login on the game-create screen and moves straight on to
 * merging accounts. The Progress dialog is swapped for a Merging progress dialog, and
 * mergeAccounts is called with an AccountMergeCallback that reaches this object's fragment. A
 * failure instead dismisses Progress and shows an error dialog with the server's message.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;
import com.meldelix.wfframework.ui.gamelist.GameCreateFragment;

public class FacebookLoginCallback implements ResultCallback2 {
    final GameCreateFragment fragment;

    public FacebookLoginCallback(GameCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object result) {
        this.onLoginResult((Boolean)result);
    }

    @Override
    public void onError(ErrorCode error, String message) {
        fragment.dismissDialog(DialogId.GameCreateFragment_Progress.ordinal());
        GameCreateFragment.showErrorDialog(fragment, fragment.getLocalizedString(AppStrings.error_message_facebook_logout_on_merge_error_title), message);
    }

    public void onLoginResult(Boolean result) {
        // The Boolean is not examined, so any successful completion leads to the merge.
        fragment.dismissDialog(DialogId.GameCreateFragment_Progress.ordinal());
        fragment.showDialog(WFNewAlertDialogFragment.createProgressDialog(fragment.getContext(), DialogId.GameCreateFragment_Merging.ordinal(), fragment.getLocalizedString(AppStrings.user_merge_merging)));
        ManagerRegistry.getAccountManager().mergeAccounts(new AccountMergeCallback(this));
    }
}
