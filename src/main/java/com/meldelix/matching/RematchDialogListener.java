/*
 * Handles the result of the rematch confirmation dialog. A positive answer passes the game id and
 * callback to the game manager's createRematchGame, while a warning or a state change completes
 * the callback with null.
 */
package com.meldelix.matching;

class RematchDialogListener implements StatusCallback {
    final BaseFragmentActivity activity;
    final long gameId;
    final ResultCallback2 callback;
    
    RematchDialogListener(BaseFragmentActivity activity, long gameId, ResultCallback2 callback){
        this.activity = activity;
        this.gameId = gameId;
        this.callback =callback;
    }
    
    public void onSuccess(int dialogId, String username) {
        // Other dialog ids are ignored, so only the rematch prompt starts a game.
        if (dialogId == DialogId.GameFragment_Rematch.ordinal()) {
            ManagerRegistry.getGameManager().createRematchGame(gameId, callback);

        }
    }

    public void onFailure(int dialogId, String username) {
        // Do nothing for now.
    }

    public void onWarning(int dialogId, String username) {
        if(callback != null){
            callback.onComplete(null);
        }
    }

    public void onStateChanged(int processId) {
        if(callback != null){
            callback.onComplete(null);
        }
    }
}
