/*
 * Handles the list of accounts that could be merged. Both outcomes close the progress dialog, and
 * an error also shows a general error dialog. Fewer than two candidates start the merge directly.
 * Two or more fill the merge confirm message from the first two users and show the confirm dialog.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;

import java.util.List;

public class MergeCandidatesCallback implements ResultCallback2<List<WFUser>> {
    final GameListFragment fragment;

    public MergeCandidatesCallback(GameListFragment f) {
       fragment = f;
    }

    @Override
    public void onComplete(List<WFUser> result)
    {
        handleMergeCandidates(result);
    }

    @Override
    public void onError(ErrorCode errorCode, String errorMessage)
    {
        fragment.dismissDialog(DialogId.GameListFragment_Progress.ordinal());
        GameListFragment.showErrorDialog(fragment, fragment.getLocalizedString(AppStrings.error_message_general_title), errorMessage);
    }

    public void handleMergeCandidates(List<WFUser> result)
    {
        fragment.dismissDialog(DialogId.GameListFragment_Progress.ordinal());

        // With fewer than two candidates, go straight to the user merge.
        if ( result.size() < 2 )
        {
            GameListFragment.startUserMerge(fragment);
        }
        else
        {
            // Pop the User Merge Confirm Dialog.
            GameListFragment.setMergeConfirmMessage(fragment, String.format(fragment.getLocalizedString(AppStrings.user_merge_confirm_message),
                    result.get(0).getEmailAddress(),
                    result.get(0).getName(),
                    result.get(1).getEmailAddress(),
                    result.get(1).getName()));
            GameListFragment.showMergeConfirmDialog(fragment);
        }
    }
}
