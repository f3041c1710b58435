/*
 * Finishes the inventory refresh started by UpdateInventoryRunnable. Both success and error
 * dismiss the updating dialog and then apply the pending game update, so player states still
 * refresh when the inventory request fails.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGameInventoryItem;

import java.util.List;

class InventoryUpdateCallback implements ResultCallback2 {
    final UpdateInventoryRunnable owner;

    InventoryUpdateCallback(UpdateInventoryRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Object inventoryList) {
        List<WFGameInventoryItem> inventory = (List<WFGameInventoryItem>) inventoryList;
        handleInventory(inventory);
    }

    @Override
    public void onError(ErrorCode error, String message) {
        owner.owner.dismissDialog(DialogId.GameFragment_UpdatingUserData.ordinal());
        owner.applyGameUpdate();
    }

    public void handleInventory(List<WFGameInventoryItem> inventory) {
        owner.owner.dismissDialog(DialogId.GameFragment_UpdatingUserData.ordinal());
        owner.applyGameUpdate();
    }

}
