/*
 * Handles the list of accounts returned for a merge check on the game-create screen. Once the
 * Progress dialog is dismissed, fewer than two users bring the merge-unavailable notice, and two
 * or more bring a yes/no confirmation naming both accounts. A failure dismisses Progress and shows
 * the general error with the server's message.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment.Builder;
import com.meldelix.wfframework.ui.gamelist.GameCreateFragment;

import java.util.List;

public class MergeConfirmCallback implements ResultCallback2 {
    final GameCreateFragment fragment;

    public MergeConfirmCallback(GameCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object result) {
        this.showMergeConfirm((List) result);
    }

    @Override
    public void onError(ErrorCode error, String message) {
        this.fragment.dismissDialog(DialogId.GameCreateFragment_Progress.ordinal());
        GameCreateFragment.showErrorDialog(this.fragment, this.fragment.getLocalizedString(AppStrings.error_message_general_title), message);
    }

    public void showMergeConfirm(List<WFUser> users) {
        this.fragment.dismissDialog(DialogId.GameCreateFragment_Progress.ordinal());
        // An empty or single-user list takes this branch; users after the second are never shown.
        if(users.size() < 2) {
            GameCreateFragment.showMergeUnavailable(this.fragment);
        } else {
            Builder builder = new Builder(this.fragment.getContext(), DialogId.GameCreateFragment_MergeConfirm.ordinal());
            String title = this.fragment.getLocalizedString(AppStrings.user_merge_confirm_title);
            // The format arguments go in a fixed order, the email then the name of the first user,
            // then the email then the name of the second, so the localized string's placeholders
            // must follow that order.
            String message = this.fragment.getFormattedString(AppStrings.user_merge_confirm_message, new Object[]{users.get(0).getEmailAddress(), users.get(0).getName(), users.get(1).getEmailAddress(), users.get(1).getName()});
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setNegativeButton(this.fragment.getLocalizedString(AppStrings.general_no));
            builder.setPositiveButton(this.fragment.getLocalizedString(AppStrings.general_yes));
            WFNewAlertDialogFragment dialog = builder.build();
            this.fragment.showDialog(dialog);
        }

    }
}
