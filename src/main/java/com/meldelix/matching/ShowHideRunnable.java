/*
 * When run, sets the fragment's loading indicator visibility from the show flag captured at
 * construction.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class ShowHideRunnable implements Runnable {
    final GameListFragment fragment;
    final boolean val$show;

    public ShowHideRunnable(GameListFragment gameListFragment, boolean show) {
        fragment = gameListFragment;
        val$show = show;
    }

    @Override
    public void run() {
        GameListFragment.setLoadingVisible(fragment, val$show);
    }
}
