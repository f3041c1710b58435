/*
 * Notifies the game list adapter of data changes on the UI thread for GameListAdapterCallback. It
 * checks again that the adapter exists, because it may have been cleared after the task was
 * posted.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

class NotifyAdapterRunnable implements Runnable {
    final GameListAdapterCallback outer;

    NotifyAdapterRunnable(GameListAdapterCallback outer) {
        this.outer = outer;
    }


    @Override
    public void run() {
        if (GameListFragment.getAdapter(outer.fragment) != null) {
            GameListFragment.getAdapter(outer.fragment).notifyDataSetChanged();
        }
    }
}
