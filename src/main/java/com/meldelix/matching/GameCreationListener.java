/*
 * Handles the result of a game-creation request for a game-list fragment. On success it closes the
 * "creating" dialog, then opens the new game if it is the player's turn, or shows a waiting notice
 * if not. On error it closes the dialog and shows the error message under a general title.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.gamelist.MWFGameListFragment;
import com.meldelix.wfframework.datamodel.WFGame;

public class GameCreationListener implements ResultCallback2
{
    final MWFGameListFragment gameListFragment;

    public GameCreationListener(MWFGameListFragment gameListFragment)
    {
        this.gameListFragment = gameListFragment;
    }

    @Override
    public void onComplete(Object object)
    {
        // The result is cast to WFGame, so any other type throws ClassCastException.
        onGameCreated((WFGame)object);
    }

    @Override
    public void onError(ErrorCode errorCode, String errorMessage)
    {
        gameListFragment.dismissDialog(DialogId.GameListFragment_GameCreating.ordinal());
        MWFGameListFragment.showErrorDialog(gameListFragment, gameListFragment.getString(R.string.error_message_general_title), errorMessage);
    }

    public void onGameCreated (WFGame game) {

        gameListFragment.dismissDialog(DialogId.GameListFragment_GameCreating.ordinal());
        if (game.isYourTurn()) {
            gameListFragment.openGame(game.getGameId());
            // The tracking event is sent only on the path that opens the game.
            AppServices.getEventTracker().trackEvent("flows", "game_creation", "random_game_button", null, null, null, null);
        } else {
            MWFGameListFragment.showGameWaiting(gameListFragment);
        }
    }
}
