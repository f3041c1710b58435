/*
 * Handles the result of asking for a game against a random opponent. The returned game's opponent
 * id decides whether the game is launched at once or loaded by id; a failure dismisses the
 * GameCreate dialog and shows the general error.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.ui.gamelist.GameCreateFragment;

public class RandomGameCallback implements ResultCallback2 {
    final GameCreateFragment fragment;

    public RandomGameCallback(GameCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object result) {
        this.onRandomGameCreated((WFGame)result);
    }

    public void onRandomGameCreated(WFGame game) {
        // An opponent id of -1 skips the tracking event and the load: the GameCreate dialog is
        // dismissed here and launchGame runs directly. Any other id is tracked with the game id
        // and then loaded.
        if(game.getOpponentId() == -1L) {
            this.fragment.dismissDialog(DialogId.GameCreateFragment_GameCreate.ordinal());
            this.fragment.launchGame(false, null);
        } else {
            AppServices.getEventTracker().trackEvent("game_creation", "random", "succeeded", null, null, "1", Long.toString(game.getGameId()));
            ManagerRegistry.getGameManager().loadGame(game.getGameId(), new GameCreateResultCallback(this.fragment));
        }

    }

    @Override
    public void onError(ErrorCode error, String message) {
        fragment.dismissDialog(DialogId.GameCreateFragment_GameCreate.ordinal());
        fragment.showErrorDialog(fragment.getLocalizedString(AppStrings.error_message_general_title), message);
    }
}
