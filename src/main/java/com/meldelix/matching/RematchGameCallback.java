/*
 * Handles createGame's rematch branch by loading the created game through the fragment's
 * gameStateCallback. That callback dismisses the creating-game dialog, so the dialog stays up
 * across both requests. A null result dismisses the dialog and stops; an error dismisses it and
 * shows an error dialog.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGame;

class RematchGameCallback implements ResultCallback2 {
    final AbstractGameFragment owner;

    RematchGameCallback(AbstractGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Object newGameData) {
        WFGame newGame = (WFGame) newGameData;
        handleRematchGame(newGame);
    }

    public void handleRematchGame(WFGame newGame) {
        if (newGame == null) {
            owner.dismissDialog(DialogId.GameFragment_CreatingGame.ordinal());
            return;
        }
        Managers.getGameManager().loadGame(newGame.getGameId(), owner.gameStateCallback);
    }

    @Override
    public void onError(ErrorCode error, String message) {
        owner.dismissDialog(DialogId.GameFragment_CreatingGame.ordinal());
        owner.showErrorDialog(owner.getLocalizedString(AppStrings.error_message_general_title),
                message);
    }
}
