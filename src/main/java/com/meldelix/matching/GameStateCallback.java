/*
 * Receives the result of loading a rematch game. On success it resets the owning fragment, asks
 * the host to reload, dismisses the creating-game dialog and returns to the game list.
 */
package com.meldelix.matching;

class GameStateCallback implements ResultCallback2 {
    final AbstractGameFragment owner;

    GameStateCallback(AbstractGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Object gameData) {
        GameModel newGame = (GameModel) gameData;
        handleGameState(newGame);
    }

    /**
     * The toast is posted to the UI thread, while the dialog is dismissed directly from this call.
     */
    @Override
    public void onError(ErrorCode error, String message) {
        UiThread.runOnUiThread(new GameStateErrorToastRunnable(this, message));
        owner.dismissDialog(DialogId.GameFragment_CreatingGame.ordinal());
    }

    public void handleGameState(GameModel newGame) {
        owner.resetGameState();

        if (owner.getGameController() != null) {
            owner.getGameController().reloadGame(owner);
        }
        owner.dismissDialog(DialogId.GameFragment_CreatingGame.ordinal());
        owner.returnToGameList2();
    }
}
