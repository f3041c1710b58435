/*
 * Refreshes the game list screen in one pass. Unless the Facebook connector is already syncing, it
 * asks for a friend refresh if stale, passing a login listener for the fragment. Headers and
 * banners are refreshed on every run.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class GameListRefreshRunnable2 implements Runnable {
    final GameListFragment fragment;

    public GameListRefreshRunnable2(GameListFragment gameListFragment) {
        fragment = gameListFragment;
    }

    @Override
    public void run() {
        FacebookConnector prefs = AppServices.getFacebookConnector();
        if (!prefs.isSyncing(fragment.getContext())) {
            boolean sync;
            AdStatus user = prefs.getUser();
            // The sync flag is true when there is no user or the user is not connected, and false
            // for a connected user.
            if (user == null || !user.isConnected()) {
                sync = true;
            } else {
                sync = false;
            }
            prefs.refreshFriendsIfStale(fragment.getContext(),
                    new GameListFacebookLoginListener(fragment, true), sync);
        }
        fragment.refreshHeaders();
        fragment.refreshBanners();
    }
}
