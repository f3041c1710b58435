package com.meldelix.matching;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

/**
 * Prunes the stored games; there is no result to return.
 */
public class BackgroundTask2 extends BackgroundTask<Void, Void> {
    final GameListFragment fragment;

    public BackgroundTask2(GameListFragment gameListFragment) {
        fragment = gameListFragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        GameManager.getGameManager().pruneGames();
        return null;
    }
}
