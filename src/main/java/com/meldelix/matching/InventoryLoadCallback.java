/*
 * Ends a move send through SendMoveCompleteRunnable.finishSendMove once an inventory load reports
 * back, whether the load succeeded or failed; the loaded item list itself is not read.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGameInventoryItem;

import java.util.List;

class InventoryLoadCallback implements ResultCallback2 {
    final SendMoveCompleteRunnable inventoryFragment;

    InventoryLoadCallback(SendMoveCompleteRunnable inventoryFragment) {
        this.inventoryFragment = inventoryFragment;
    }

    @Override
    public void onComplete(Object result) {
        this.onInventoryLoaded((List)result);
    }

    @Override
    public void onError(ErrorCode error, String message) {
        this.inventoryFragment.finishSendMove();
    }

    public void onInventoryLoaded(List<WFGameInventoryItem> items) {
        this.inventoryFragment.finishSendMove();
    }
}
