/*
 * Calls the game manager's pruneGames in doInBackground and returns null, reporting nothing back
 * to the fragment.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class PruneGamesTask extends BackgroundTask<Void, Void> {
    final GameListFragment fragment;

    public PruneGamesTask(GameListFragment gameListFragment) {
        fragment = gameListFragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        GameManager.getGameManager().pruneGames();
        return null;
    }
}
