/*
 * Reacts to any view action by asking the game list fragment for a refresh, passing true.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class GameListClickListener implements ViewActionListener {

    final GameListFragment fragment;
    public GameListClickListener(GameListFragment f)
    {
        fragment = f;
    }

    @Override
    public void onViewAction(View view) {
        fragment.requestRefresh(true);

    }

}
