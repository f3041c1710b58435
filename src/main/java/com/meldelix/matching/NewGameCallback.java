/*
 * Handles the non-rematch branch of createGame. Success only dismisses the creating-game dialog;
 * an error dismisses it and shows an error dialog with the general title and the returned message.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGame;

class NewGameCallback implements ResultCallback2 {
    final AbstractGameFragment owner;

    NewGameCallback(AbstractGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Object newGameData) {
        WFGame newGame = (WFGame) newGameData;
        handleCreatedGame(newGame);
    }

    public void handleCreatedGame(WFGame newGame) {
        owner.dismissDialog(DialogId.GameFragment_CreatingGame.ordinal());
    }

    @Override
    public void onError(ErrorCode error, String message) {
        owner.dismissDialog(DialogId.GameFragment_CreatingGame.ordinal());
        owner.showErrorDialog(owner.getLocalizedString(AppStrings.error_message_general_title),
                message);
    }
}
