/*
 * Forwards long clicks on list items to the fragment's onGameLongClick with the same arguments.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.AdapterView;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final GameListFragment fragment;

    public ItemLongClickListener(GameListFragment gameListFragment) {
        fragment = gameListFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // The fragment's answer is returned unchanged; under the AdapterView contract, true marks
        // the long click as consumed.
        return fragment.onGameLongClick(parent, view, position, id);
    }
}
