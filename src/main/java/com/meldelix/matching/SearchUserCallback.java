/*
 * Handles the reply to a username lookup from the search fragment, and always closes the search
 * progress dialog first. A found user is recorded as a known username, then either shown as a
 * result or used to start a game, depending on forGameCreate. A missing user or an error shows a
 * not-found dialog naming the searched username, but only when the lookup was not for game
 * creation.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.user.UserSearchFragment;

public class SearchUserCallback implements ResultCallback2 {
    final UserSearchFragment fragment;
    /**
     * True when the lookup serves game creation: a found user is only shown, and a miss stays
     * silent.
     */
    final boolean forGameCreate;
    final String username;

    public SearchUserCallback(final UserSearchFragment fragment, final boolean forGameCreate,
            final String username) {
        this.fragment = fragment;
        this.forGameCreate = forGameCreate;
        this.username = username;
    }

    @Override
    public void onComplete(final Object result) {
        onUserFound((WFUser) result);
    }

    public void onUserFound(final WFUser user) {
        this.fragment.removeDialog(DialogId.UserSearchFragment_SearchUser.ordinal());
        // A null result means no user has that name.
        if (user == null) {
            if (!this.forGameCreate) {
                final String title = this.fragment
                    .getResourceString(AppStrings.error_message_user_search_username_not_found_title);
                final String message = this.fragment.getResourceString(
                        AppStrings.error_message_user_search_username_not_found_message,
                        new Object[] {this.username});
                this.fragment.showErrorDialog(title, message);
            }
        } else {
            // Marks the name as known in the fragment's map; looking up the same name twice leaves
            // a single true entry.
            UserSearchFragment.getKnownUsernames(this.fragment).put(user.getName(), true);
            if (this.forGameCreate) {
                this.fragment.showFoundUser(user);
            } else {
                this.fragment.startGameWithUser(user);
            }
        }
    }

    @Override
    public void onError(final ErrorCode errorCode, final String errorMessage) {
        this.fragment.removeDialog(DialogId.UserSearchFragment_SearchUser.ordinal());
        // Errors are treated like a miss: the same dialog appears, and it is suppressed the same
        // way in game-create mode.
        if (!this.forGameCreate) {
            final String title = this.fragment
                .getResourceString(AppStrings.error_message_user_search_username_not_found_title);
            final String message = this.fragment.getResourceString(
                    AppStrings.error_message_user_search_username_not_found_message,
                    new Object[] {this.username});
            this.fragment.showErrorDialog(title, message);
        }
    }
}
