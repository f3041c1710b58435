/*
 * Background thread that clears the merge and inventory managers and then calls the manager's
 * logout with the callback, in that order.
 */
package com.meldelix.matching;

class LogoutThread extends Thread {

    final GameCounter manager;
    final ResultCallback2 callback;

    LogoutThread(GameCounter manager, ResultCallback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        ManagerRegistry.getMergeManager().clear();
        ManagerRegistry.getInventoryManager().clear();

        manager.logout(callback);
    }

}
