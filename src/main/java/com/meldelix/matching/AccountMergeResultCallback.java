/*
 * Handles the outcome of the account-merge status query started by GameListMergeStartCallback, and
 * reaches the fragment through that owner. Every outcome first closes the Merging progress dialog.
 * On success it shows a localized success alert. A timeout restarts the merge through
 * GameListFragment.startUserMerge, and any other error shows an error dialog with the server's
 * message.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;

class AccountMergeResultCallback implements ResultCallback2<WFUser> {

    final GameListMergeStartCallback owner;
    AccountMergeResultCallback(GameListMergeStartCallback owner){
        this.owner  = owner;
    }

    @Override
    public void onComplete(WFUser user)
    {
        onMergeSuccess(user);
    }

    @Override
    public void onError(ErrorCode errorCode, String errorMessage)
    {
        this.owner.fragment.dismissDialog(DialogId.GameListFragment_Merging.ordinal());

        // A timeout is the only error code that restarts the merge instead of showing the error
        // message to the user.
        if (errorCode == ErrorCode.MergingAccountsTimedOut)
        {
            GameListFragment.startUserMerge(this.owner.fragment);
        }
        else
        {
            GameListFragment.showErrorDialog(this.owner.fragment, this.owner.fragment.getLocalizedString(AppStrings.error_message_facebook_logout_on_merge_error_title), errorMessage);
        }
    }


    public void onMergeSuccess(WFUser user)
    {
        this.owner.fragment.dismissDialog(DialogId.GameListFragment_Merging.ordinal());

        String title = this.owner.fragment.getLocalizedString(AppStrings.user_merge_success_title);
        String message = this.owner.fragment.getLocalizedString(AppStrings.user_merge_success_message);

        // Display Merge Success Notification
        this.owner.fragment.showDialog(WFNewAlertDialogFragment.createAlertDialog(this.owner.fragment.getContext(), DialogId.GameListFragment_MergeSuccess.ordinal(), title, message));
    }

}
