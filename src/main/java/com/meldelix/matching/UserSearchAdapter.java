/*
 * Shows the fragment's displayed-user list, reading it afresh on every call, so replacing that
 * list and calling notifyDataSetChanged updates the view. Each row takes one of three forms: the
 * id 0 placeholder search entry with a magnifying glass, a Facebook user with a picture and
 * Facebook name, or a plain user with a letter tile.
 */
package com.meldelix.matching;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.user.UserSearchFragment;

public class UserSearchAdapter extends BaseAdapter {
    final UserSearchFragment fragment;

    public UserSearchAdapter(final UserSearchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public Object getItem(final int position) {
        return getUser(position);
    }

    @Override
    public int getCount() {
        // A null displayed list counts as empty.
        return UserSearchFragment.getDisplayedUsers(this.fragment) == null ? 0
                : UserSearchFragment.getDisplayedUsers(this.fragment).size();
    }

    public WFUser getUser(final int position) {
        return UserSearchFragment.getDisplayedUsers(this.fragment).get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Ids are plain positions, so they do not follow a user when the list is refiltered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // New rows get a UserSearchViewHolder as their plain tag; reused rows already carry one.
        if (convertView == null) {
            convertView = View.inflate(this.fragment.getContext(),
                    AppLayouts.user_search_cell, null);
            convertView.setTag(new UserSearchViewHolder(this.fragment,
                    convertView));
        }

        final UserSearchViewHolder holder = (UserSearchViewHolder) convertView.getTag();
        final WFUser user = getUser(position);
        // The detail line is visible for any user with a Facebook id, whether or not Facebook is
        // enabled.
        holder.detailView
            .setVisibility(user.getFacebookId() > 0 ? View.VISIBLE
                    : View.GONE);
        // The letter and glass are reset to defaults first, since a recycled row may come from the
        // placeholder branch.
        holder.tileLetter.setVisibility(View.VISIBLE);
        holder.magnifyingGlass.setVisibility(View.GONE);

        final boolean isFacebook = AppServices.getFacebookConnector().isFacebookEnabled();

        // Id 0 marks the placeholder row that SearchUsersTask builds from the query.
        if (user.getUserId() == 0) {
            holder.nameView.setText(user.getName());
            holder.magnifyingGlass.setVisibility(View.VISIBLE);
            holder.tileImage.setBackgroundResource(this.fragment.getTileBackgroundResource());
            holder.tileLetter.setVisibility(View.GONE);
            // Clearing the bitmap removes any picture left by a Facebook row.
            holder.tileImage.setImageBitmap(null);
        } else if (user.getFacebookId() > 0 && isFacebook) {
            holder.nameView.setText(user.getName());
            holder.detailView.setText(user.getFacebookName());
            final long facebookId = user.getFacebookId();
            holder.tileLetter.setText("");
            holder.tileImage.setupForFacebookId(facebookId);
            holder.tileImage.setBackgroundResource(AppDrawables.fb_image_background);
        } else {
            holder.nameView.setText(user.getName());
            holder.tileImage.setBackgroundResource(this.fragment.getTileBackgroundResource());
            // Shows the first character of the name uppercased, so "kim" shows "K"; this needs a
            // name of at least one character.
            holder.tileLetter.setText(user.getName().substring(0, 1).toUpperCase());
            holder.tileImage.setImageBitmap(null);
        }
        return convertView;
    }
}
