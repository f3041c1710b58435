/*
 * Runs on the UI thread after leaderboard results arrive. It redraws the game list adapter and,
 * when a listener exists, asks that listener to update the fragment's dialog, with the fragment
 * cast to BaseDialogFragment.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

class LeaderboardUpdateRunnable implements Runnable {

    final GameListLeaderboardCallback owner;
    LeaderboardUpdateRunnable(GameListLeaderboardCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        GameListFragment.getAdapter(this.owner.fragment).notifyDataSetChanged();

        if (this.owner.fragment.getFragmentListener() != null) {
            this.owner.fragment.getFragmentListener().updateDialog((BaseDialogFragment) this.owner.fragment);

        }
    }

}
