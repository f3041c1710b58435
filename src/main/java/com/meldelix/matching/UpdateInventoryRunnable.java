/*
 * Applies a game event for the current game on the UI thread, first fetching the user inventory
 * when the game manager reports that an update is needed.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

class UpdateInventoryRunnable implements Runnable {
    final AbstractGameFragment owner;
    final GameEvent update;

    UpdateInventoryRunnable(AbstractGameFragment owner, GameEvent update) {
        this.owner = owner;
        this.update = update;
    }

    /**
     * Passes the event's player states to the fragment, whose base handling redraws through
     * updateUi.
     */
    final void applyGameUpdate() {
        owner.onPlayerStatesChanged(update.playerStates);
    }

    @Override
    public void run() {
        // The updating dialog shown here is dismissed by InventoryUpdateCallback, which then calls
        // applyGameUpdate on both success and error.
        if (Managers.getGameManager().needsInventoryUpdate()) {
            // Show updating caption
            String message = owner.getLocalizedString(AppStrings.game_list_user_inventory_updating);
            owner.showDialog(WFNewAlertDialogFragment.newInstance(owner.getContext(), DialogId.GameFragment_UpdatingUserData.ordinal(), message));
            Managers.getGameManager().updateInventory(AbstractGameFragment.getCurrentGameId(), new InventoryUpdateCallback(this));
        } else {
            applyGameUpdate();
        }
    }
}
