/*
 * Forwards news panel events to the game list fragment. Load start and loading changes call its
 * news hooks, show and hide switch newsContainer's visibility, and link clicks go to openNewsUrl.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class GameListViewCallback implements NewsListener {
    final GameListFragment fragment;
    public GameListViewCallback(GameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadStarted() {
        this.fragment.onNewsLoadStarted();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Calls onNewsLoaded whatever value isLoading has.
        this.fragment.onNewsLoaded();
    }

    @Override
    public void onShown() {
        this.fragment.newsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHidden() {
        // GONE removes the container from layout, and updateLayout runs afterwards; showing does
        // not call it.
        this.fragment.newsContainer.setVisibility(View.GONE);
        this.fragment.updateLayout();
    }

    @Override
    public void onUrlClicked(String url) {
        this.fragment.openNewsUrl(url);
    }
}
