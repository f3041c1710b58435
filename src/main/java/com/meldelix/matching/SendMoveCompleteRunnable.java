/*
 * Runs on the UI thread after a move for the current game is sent. When the game manager needs an
 * inventory update it requests one first; otherwise it finishes at once.
 */
package com.meldelix.matching;

class SendMoveCompleteRunnable implements Runnable {
    final AbstractGameFragment owner;

    SendMoveCompleteRunnable(AbstractGameFragment owner) {
        this.owner = owner;
    }

    final void finishSendMove() {
        owner.dismissDialog(DialogId.GameFragment_SendingMove.ordinal());
        // With no current game the sending dialog still closes, but actionInProgress stays set and
        // no state change is raised.
        if (Managers.getGameManager().getCurrentGame() != null) {
            owner.actionInProgress = false;
            owner.onGameStateChanged(true);
        }
    }

    @Override
    public void run() {
        if (Managers.getGameManager().needsInventoryUpdate()) {
            Managers.getGameManager().updateInventory(AbstractGameFragment.getCurrentGameId(), new InventoryLoadCallback(this));
        } else {
            finishSendMove();
        }
    }
}
