/*
 * Handles the result of creating a game from the search screen. On success it shows the
 * game-creating progress dialog and fetches the full game, handing the reply to the fragment's
 * gameLoadCallback. On error it closes that dialog and shows either a user-not-found dialog or a
 * general error with the given message.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;
import com.meldelix.wfframework.ui.user.UserSearchFragment;

public class UserSearchGameCreateCallback implements ResultCallback2 {
    final UserSearchFragment fragment;

    public UserSearchGameCreateCallback(final UserSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(final Object result) {
        // The result must be a WFGame.
        handleGameCreated((WFGame) result);
    }

    public void handleGameCreated(final WFGame game) {
        // keep spinner going
        final WFNewAlertDialogFragment dialog = WFNewAlertDialogFragment.newInstance(
                this.fragment.getContext(), DialogId.UserSearchFragment_GameCreate.ordinal(),
                this.fragment.getResourceString(AppStrings.game_creating));
        this.fragment.showDialog(dialog);
        // Nothing here closes the dialog; the fetch result goes to the fragment's
        // gameLoadCallback.
        ManagerRegistry.getGameManager().fetchGame(game.getGameId(),
                this.fragment.gameLoadCallback);
    }

    @Override
    public void onError(final ErrorCode errorCode, final String errorMessage) {
        this.fragment.removeDialog(DialogId.UserSearchFragment_GameCreate.ordinal());

        // Only UserNotFound gets its own fixed title and message; every other code shows the
        // general title with errorMessage as given.
        if (errorCode == ErrorCode.UserNotFound) {
            final String title = this.fragment
                .getResourceString(AppStrings.error_message_game_create_user_not_found_title);
            final String message = this.fragment
                .getResourceString(AppStrings.error_message_game_create_user_not_found_message);
            this.fragment.showErrorDialog(title, message);
        } else {
            this.fragment.showErrorDialog(
                    this.fragment.getResourceString(AppStrings.error_message_general_title), errorMessage);
        }
    }
}
