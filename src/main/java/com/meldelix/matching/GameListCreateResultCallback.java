/*
 * Handles the result of a game-creation request for the game list. On success it may load the new
 * game and open it through the fragment's openGameCallback; on error it logs a failure event
 * chosen by the error code. Both paths end in finishCreate, which tells the fragment creation is
 * done and refreshes it.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class GameListCreateResultCallback implements ResultCallback2 {

    final GameListFragment fragment;

    public GameListCreateResultCallback(GameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object obj) {
        onGameCreated((WFGame) obj);
    }

    @Override
    public void onError(ErrorCode code, String message) {
        // TooManyGames and TooManyGamesInvite log the same too_many_games_current_user reason; any
        // other code logs rejected.
        switch(code) {
        case TooManyGames:
            AppServices.getEventTracker().track("game_creation", "react_modal_2", "failed", "too_many_games_current_user", null, null, null);
            break;
        case TooManyGamesInvite:
            AppServices.getEventTracker().track("game_creation", "react_modal_2", "failed", "too_many_games_current_user", null, null, null);
            break;
        default:
            AppServices.getEventTracker().track("game_creation", "react_modal_2", "failed", "rejected", null, null, null);
            break;
        }

        finishCreate();
    }

    public void onGameCreated(WFGame game) {
        // The game is loaded only when no creating dialog is shown and a game came back. The
        // pending flag is set before loadGame, so it is already true whenever the load's callback
        // runs.
        if (!GameListFragment.isGameCreatingShown(fragment) && game != null) {
            GameListFragment.setCreatedGamePending(fragment, true);

            ManagerRegistry.getGameManager().loadGame(game.getGameId(), fragment.openGameCallback);
        }

        finishCreate();
    }

    private void finishCreate() {
        GameListFragment.onGameCreateFinished(fragment);
        GameListFragment.refreshAfterCreate(fragment);
    }
}
