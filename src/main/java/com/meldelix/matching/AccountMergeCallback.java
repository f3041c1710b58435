/*
 * Finishes an account merge started by FacebookLoginCallback, reaching the game-create screen
 * through that callback's fragment field. Either outcome first dismisses the Merging progress
 * dialog that the login callback put up. A failure shows either the merge-unavailable notice or an
 * error dialog with the server's message. A success installs the merged user as the current one,
 * fetches its games and confirms with a dialog.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment.Builder;
import com.meldelix.wfframework.ui.gamelist.GameCreateFragment;

class AccountMergeCallback implements ResultCallback2 {
    final FacebookLoginCallback callback;

    AccountMergeCallback(FacebookLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Object result) {
        this.onMergeComplete((WFUser)result);
    }

    @Override
    public void onError(ErrorCode error, String message) {
        this.callback.fragment.dismissDialog(DialogId.GameCreateFragment_Merging.ordinal());
        // Only MergingAccountsTimedOut gets the unavailable notice; every other code falls through
        // to the error dialog titled for the logout-on-merge error.
        if(error == ErrorCode.MergingAccountsTimedOut) {
            GameCreateFragment.showMergeUnavailable(this.callback.fragment);
        } else {
            GameCreateFragment.showErrorDialog(this.callback.fragment, this.callback.fragment.getLocalizedString(AppStrings.error_message_facebook_logout_on_merge_error_title), message);
        }

    }

    public void onMergeComplete(WFUser user) {
        this.callback.fragment.dismissDialog(DialogId.GameCreateFragment_Merging.ordinal());
        // The merged account, with the credentials of the signed-in one, is the current user; its
        // games come in and the game list shows them.
        user.setEncodedAuthentication(ManagerRegistry.getAccountManager().getCurrentUser().getEncodedAuthentication());
        ManagerRegistry.getAccountManager().setCurrentUser(user, true);
        ManagerRegistry.getGameManager().fetchGames(new CompletionCallback(null, this.callback.fragment.getContext(), null));
        // The success dialog has its own DialogId and only an OK button.
        Builder builder = new Builder(this.callback.fragment.getContext(), DialogId.GameCreateFragment_MergeSuccess.ordinal());
        builder.setTitle(this.callback.fragment.getLocalizedString(AppStrings.user_merge_success_title));
        builder.setMessage(this.callback.fragment.getLocalizedString(AppStrings.user_merge_success_message));
        builder.setPositiveButtonRes(AppStrings.general_ok);
        WFNewAlertDialogFragment dialog = builder.build();
        this.callback.fragment.showDialog(dialog);
    }
}
