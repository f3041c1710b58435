/*
 * Handles the result of a rematch request from the game list, closing the creating dialog on every
 * path. A created game is tracked as "yes" on the rematch dialog flow and then opened. A null
 * result is tracked as "no" with the ids given at construction, and an error shows a general error
 * dialog.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class RematchCallback implements ResultCallback2 {
    final GameListFragment fragment;
    final String val$rematchGameId;
    final String val$rematchOpponentId;

    /**
     * Parameters arrive as opponent id and then game id, the reverse of the field declaration
     * order above.
     */
    public RematchCallback(GameListFragment gameListFragment, String opponentId, String gameId) {
        fragment = gameListFragment;
        val$rematchOpponentId = opponentId;
        val$rematchGameId = gameId;
    }

    @Override
    public void onComplete(Object result) {
        onRematchCreated((WFGame) result);
    }

    public void onRematchCreated(WFGame result) {
        fragment.dismissDialog(DialogId.GameFragment_CreatingGame.ordinal());
        if (result != null) {
            AppServices.getEventTracker().trackFlow("flows", "game_list", "rematch_dialog",
                    "yes", null, String.valueOf(result.getOpponentId()),
                    String.valueOf(result.getGameId()));
            fragment.openGame(result.getGameId());
            // Returning here stops the "no" event from also being tracked for a game that was
            // created.
            return;
        }
        AppServices.getEventTracker().trackFlow("flows", "game_list", "rematch_dialog", "no",
                null, val$rematchOpponentId, val$rematchGameId);
    }

    @Override
    public void onError(ErrorCode errorCode, String errorMessage) {
        fragment.dismissDialog(DialogId.GameFragment_CreatingGame.ordinal());
        fragment.showErrorDialog(fragment.getLocalizedString(AppStrings.error_message_general_title),
                errorMessage);
    }
}
