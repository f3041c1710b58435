/*
 * Finishes game creation started from the list. A non-null game is selected with the fragment's
 * game listener and then shown. A failure resets the creation state, closes the creating dialog,
 * clears the creating flag and shows a general error dialog with the message.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class GameListGameCreateCallback implements ResultCallback2 {
    final GameListFragment fragment;

    public GameListGameCreateCallback(GameListFragment gameListFragment) {
        fragment = gameListFragment;
    }

    @Override
    public void onComplete(Object result) {
        onGameCreated((WFGame) result);
    }

    public void onGameCreated(WFGame result) {
        // A null result does nothing: no game is selected or shown, and the creating dialog is not
        // dismissed here.
        if (result != null) {
            GameManager.getGameManager().selectGame(result.getGameId(),
                    fragment.gameListener);
            fragment.showCurrentGame();
        }
    }

    @Override
    public void onError(ErrorCode errorCode, String errorMessage) {
        GameListFragment.resetGameCreation(fragment);
        fragment.dismissDialog(DialogId.GameListFragment_GameCreating.ordinal());
        GameListFragment.setCreatingGame(fragment, false);
        fragment.showErrorDialog(fragment.getLocalizedString(AppStrings.error_message_general_title),
                errorMessage);
    }
}
