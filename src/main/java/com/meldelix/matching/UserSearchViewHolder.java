/*
 * Looks up the views of one user search row once, when the row is inflated, and keeps them so
 * UserSearchAdapter can rebind recycled rows without repeated findViewById calls.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.TextView;

import com.meldelix.wfframework.ui.user.UserSearchFragment;
import com.meldelix.wfframework.ui.widget.FacebookImageView;

public class UserSearchViewHolder {
    final TextView nameView;
    final FacebookImageView tileImage;
    final TextView tileLetter;
    final TextView detailView;
    final View tileContainer;
    final TextView magnifyingGlass;
    final UserSearchFragment fragment;

    /**
     * The container should be an inflated user_search_cell; a missing id leaves that field null.
     */
    public UserSearchViewHolder(final UserSearchFragment fragment, final View container) {
        this.fragment = fragment;
        // Each lookup is cast to the widget type the adapter uses, so a view of another type under
        // that id throws ClassCastException here.
        this.nameView = (TextView) container
            .findViewById(AppIds.user_list_item_name);
        this.tileImage = (FacebookImageView) container
            .findViewById(AppIds.user_list_tile);
        this.tileLetter = (TextView) container
            .findViewById(AppIds.user_list_tile_letter);
        this.detailView = (TextView) container
            .findViewById(AppIds.user_list_item_detail);
        this.tileContainer = container
            .findViewById(AppIds.user_list_tile_container);
        this.magnifyingGlass = (TextView) container
            .findViewById(AppIds.user_search_magnifying_glass);

    }
}
