/*
 * Handles the outcome of creating a game from the list. Either way the game-creating dialog is
 * closed first. A success then selects the new game by id with the fragment's game listener, and a
 * failure shows a general error dialog with the given message.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class GameCreatedCallback implements ResultCallback2 {
    final GameListFragment fragment;

    public GameCreatedCallback(GameListFragment gameListFragment) {
        fragment = gameListFragment;
    }

    @Override
    public void onComplete(Object result) {
        // The result is cast straight to WFGame, so whatever completes this callback must pass a
        // game object.
        onGameCreated((WFGame) result);
    }

    public void onGameCreated(WFGame result) {
        fragment.dismissDialog(DialogId.GameListFragment_GameCreating.ordinal());
        GameManager.getGameManager().selectGame(result.getGameId(),
                fragment.gameListener);
    }

    @Override
    public void onError(ErrorCode errorCode, String errorMessage) {
        fragment.dismissDialog(DialogId.GameListFragment_GameCreating.ordinal());
        fragment.showErrorDialog(fragment.getLocalizedString(AppStrings.error_message_general_title),
                errorMessage);
    }
}
