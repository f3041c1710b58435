/*
 * Handles the server's answer to creating a game with a friend. The new game is loaded by id with
 * a GameCreateResultCallback for the same fragment; a failure dismisses the GameCreate dialog and
 * shows an error.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.ui.gamelist.GameCreateFragment;

public class FriendGameCallback implements ResultCallback2 {
    final GameCreateFragment fragment;

    public FriendGameCallback(GameCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object result) {
        this.onFriendGameCreated((WFGame)result);
    }

    public void onFriendGameCreated(WFGame game) {
        ManagerRegistry.getGameManager().loadGame(game.getGameId(), new GameCreateResultCallback(this.fragment));
    }

    @Override
    public void onError(ErrorCode error, String message) {
        String title;
        String text;
        this.fragment.dismissDialog(DialogId.GameCreateFragment_GameCreate.ordinal());
        // UserNotFound gets its own localized title and message; any other code shows the general
        // title with the server's message text.
        if(error == ErrorCode.UserNotFound) {
            title = this.fragment.getLocalizedString(AppStrings.error_message_game_create_user_not_found_title);
            text = this.fragment.getLocalizedString(AppStrings.error_message_game_create_user_not_found_message);
            this.fragment.showErrorDialog(title, text);
        } else {
            title = this.fragment.getLocalizedString(AppStrings.error_message_general_title);
            this.fragment.showErrorDialog(title, message);
        }

    }
}
