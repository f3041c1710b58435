/*
 * Keeps the game list's inline cross-promo row in step with the banner ad's load state. A failed
 * load records FAILED, pulls the INLINE_XPROMO row out of the adapter and stashes it on the
 * fragment. A later successful load records LOADED and puts the stashed row back at the adapter's
 * cross-promo position. Display and click events are ignored.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.sdk.mobileads.BannerAdDelegate;
import com.meldelix.wfframework.datamodel.WFUserPreferences;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class GameListAdDelegate implements BannerAdDelegate {
    final GameListFragment fragment;

    public GameListAdDelegate(GameListFragment gameListFragment) {
        fragment = gameListFragment;
    }

    @Override
    public void onLoadedAd(String bannerId) {
        GameListFragment.setInlineAdLoadState(fragment, LoadState.LOADED);
        if (GameListFragment.getXpromoItem(fragment) != null) {
            GameListFragment.getXpromoContainer(fragment).setVisibility(View.VISIBLE);
            // Any inline row already in the list is removed first, so reinserting the stashed item
            // never leaves two copies.
            GameListFragment.getGameListAdapter(fragment).removeItem(ListItemType.INLINE_XPROMO);
            int xpromoIndex = GameListFragment.getGameListAdapter(fragment).getXpromoPosition();
            // A negative position means the adapter has no slot for the row, so it stays out of
            // the list while the container is still shown.
            if (xpromoIndex >= 0) {
                GameListFragment.getGameListAdapter(fragment).insertItem(
                        GameListFragment.getXpromoItem(fragment), xpromoIndex);
            }
            GameListFragment.getGameListAdapter(fragment).notifyDataSetChanged();
        }
    }

    @Override
    public void onDisplayedAd(String bannerId) {
    }

    @Override
    public void onClickedAd(String bannerId) {
    }

    @Override
    public void onFailedAd(String bannerId) {
        GameListFragment.setInlineAdLoadState(fragment, LoadState.FAILED);
        ListItem removed = GameListFragment.getGameListAdapter(fragment).removeItem(ListItemType.INLINE_XPROMO);
        // Only a row that was actually removed replaces the stash; if none was in the list, the
        // previously stashed item is kept for the next load.
        if (removed != null) {
            GameListFragment.setXpromoItem(fragment, removed);
        }
        GameListFragment.getGameListAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public float getVolumeForExpandedBannerAd(String bannerId) {
        WFUserPreferences prefs = GameManager.getAccountManager().getUserPreferences();
        // Uses the larger of the two volume settings scaled by 1/100; for example, 100 and 30 give
        // 1.0.
        return (float) Math.max(prefs.getMusicVolume(), prefs.getSoundEffectsVolume()) / 100f;
    }
}
