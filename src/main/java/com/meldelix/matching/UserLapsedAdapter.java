/*
 * Binds the rows of the lapsed-user list. Each row shows a checkbox mirroring the data source's
 * state, a tile, a title with the user's name and a description chosen by how recently the user
 * last played. The tile is either a Facebook picture or an initial plus an optional letter value.
 * Rows come from a LapsedUserDataSource set after construction. Checkbox changes reach a
 * LapsedUserCheckListener through a per-position UserLapsedCheckListener, and views are recycled
 * through a UserLapsedViewHolder stored under a keyed tag on each row.
 */
package com.meldelix.matching;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.widget.FacebookImageView;

import java.util.Date;

public class UserLapsedAdapter extends BaseAdapter {
    protected final Context context;
    /**
     * Set after construction; until then the adapter reports zero rows.
     */
    private LapsedUserDataSource dataSource;
    /**
     * Package-visible so UserLapsedCheckListener can read it at change time; it may be null.
     */
    LapsedUserCheckListener listener;

    public UserLapsedAdapter(final Context context) {
        this.context = context;
    }

    public void setListener(final LapsedUserCheckListener listener) {
        this.listener = listener;
    }

    public void setDataSource(final LapsedUserDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public int getCount() {
        // No data source yet means an empty list.
        return dataSource == null ? 0 : dataSource.getCount();
    }

    @Override
    public Object getItem(final int position) {
        // Requires a data source; only getCount tolerates its absence.
        return dataSource.getUser(position);
    }

    @Override
    public long getItemId(final int position) {
        final WFUser wfUser = this.dataSource.getUser(position);
        // A null user maps to id 0.
        return wfUser != null ? wfUser.getUserId() : 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        UserLapsedViewHolder holder;
        if (convertView != null) {
            // Reused rows carry their holder under the tag_view_holder key, set when the row was
            // first inflated below.
            holder = (UserLapsedViewHolder) convertView.getTag(AppTagIds.tag_view_holder);
        } else {
            // Inflating with a null parent means the item root's layout params are not resolved
            // against the list.
            convertView = LayoutInflater.from(context).inflate(AppLayouts.user_lapsed_list_item, null);
            holder = new UserLapsedViewHolder();
            holder.layoutTile = convertView.findViewById(AppIds.layout_tile);
            holder.tileImage = (FacebookImageView) convertView.findViewById(AppIds.user_lapsed_list_item_tile);
            holder.letterView = (TextView) convertView.findViewById(AppIds.user_lapsed_list_item_tile_letter);
            holder.valueView = (TextView) convertView.findViewById(AppIds.user_lapsed_list_item_tile_value);
            holder.titleView = (TextView) convertView.findViewById(AppIds.user_lapsed_list_item_title);
            holder.descriptionView = (TextView) convertView.findViewById(AppIds.user_lapsed_list_item_description);
            holder.checkBox = (CheckBox) convertView.findViewById(AppIds.user_lapsed_list_item_checkbox);

            convertView.setTag(AppTagIds.tag_view_holder, holder);
        }

        // show this row's own check state, then rebind the listener to this row's position
        holder.checkBox.setOnCheckedChangeListener(null);
        // The old listener was removed just above; otherwise setChecked would fire it with the
        // recycled row's previous position and change that row's state.
        holder.checkBox.setChecked(dataSource.isChecked(position));
        holder.checkBox.setOnCheckedChangeListener(new UserLapsedCheckListener(this, position));

        final WFUser user = dataSource.getUser(position);
        // A null user leaves the recycled row's tile and text as they were, and only the checkbox
        // is updated.
        if (user != null) {
            // The Facebook look needs both an enabled connector and a positive Facebook id; an id
            // of 0 falls back to the letter tile.
            final boolean isFacebook = AppServices.getFacebookConnector().isFacebookEnabled() && user
                    .getFacebookId() > 0;
            bindTile(holder, user, isFacebook);
            holder.titleView.setText(getTitle(user, isFacebook));
            holder.descriptionView.setText(getDescription(user, isFacebook));
        }

        return convertView;
    }

    private String formatString(final int resId, final Object... args) {
        // Without a context, every label is an empty string.
        return context != null ? context.getString(resId, args) : "";
    }

    protected String getTitle(final WFUser user, final boolean isFacebook) {

        String name = isFacebook ? user.getFacebookName() : user.getDisplayName();
        // A null Facebook name falls back to the display name in the title.
        if (isFacebook && name == null) {
            name = user.getDisplayName();
        }
        return formatString(AppStrings.user_lapsed_list_item_title, name);
    }

    protected String getDescription(final WFUser user, final boolean isFacebook) {

        final String name = isFacebook ? user.getFacebookName() : user.getDisplayName();
        final Date lastGameActiveDate = user.getLastGameActiveDate();
        if (lastGameActiveDate != null) {
            final long lastGameActive = lastGameActiveDate.getTime();
            // Age buckets: under one day is today, under two days is yesterday, under a week is
            // this week. A date 3 days old picks this week, while one 10 days old, or a null date,
            // falls through to recently. A future date gives a negative age and counts as today.
            if (System.currentTimeMillis() - lastGameActive < DateUtils.DAY_IN_MILLIS) {
                return formatString(AppStrings.user_lapsed_list_item_description_played_today, name);
            } else if (System.currentTimeMillis()
                    - lastGameActive < 2 * DateUtils.DAY_IN_MILLIS) {
                return formatString(AppStrings.user_lapsed_list_item_description_played_yesterday,
                        name);
            } else if (System.currentTimeMillis() - lastGameActive < DateUtils.WEEK_IN_MILLIS) {
                return formatString(AppStrings.user_lapsed_list_item_description_played_this_week,
                        name);
            }
        }

        return formatString(AppStrings.user_lapsed_list_item_description_played_recently, name);

    }

    protected void bindTile(final UserLapsedViewHolder holder, final WFUser user,
            final boolean isFacebook) {
        // setup the initial letter view
        bindInitial(user, isFacebook, holder.letterView);

        // setup the letter value view
        bindLetterTile(user, isFacebook, holder.valueView);

        // Facebook rows show the picture on its own background and clear the layout tile
        // background with resource 0. Other rows hide the picture, draw the letter-tile background
        // and clear the image view's tag.
        if (isFacebook) {
            holder.tileImage.setupForFacebookId(user.getFacebookId());
            holder.tileImage.setBackgroundResource(AppDrawables.fb_image_background);
            holder.tileImage.setVisibility(View.VISIBLE);
            holder.layoutTile.setBackgroundResource(0);
        } else {
            holder.tileImage.setVisibility(View.GONE);
            holder.layoutTile.setBackgroundResource(AppDrawables.lettertile);
            holder.tileImage.setTag(null);
        }
    }

    protected void bindLetterTile(final WFUser user, final boolean isFacebook,
            final TextView view) {

        // The letter value shows only for non-Facebook rows when AdConfig enables it; otherwise
        // the view is hidden and its text left untouched.
        if (isFacebook || !AdConfig.isLetterValueEnabled()) {
            view.setVisibility(View.GONE);
            return;
        } else {
            view.setVisibility(View.VISIBLE);
        }

        if (user != null) {
            // Shows "?" when the display name is null or LetterValue has no tile for it.
            String characterValue = "?";
            final String displayName = user.getDisplayName();
            if (displayName != null) {
                final LetterValue letterValue = LetterValue.getLetterTile(displayName);
                if (letterValue != null) {
                    characterValue = letterValue.getCharacterValue();
                }
            }
            view.setText(characterValue);
        }
    }

    protected void bindInitial(final WFUser user, final boolean isFacebook, final TextView view) {
        if (isFacebook) {
            view.setVisibility(View.GONE);
            return;
        } else {
            view.setVisibility(View.VISIBLE);
        }

        if (user != null) {
            String characterValue = "?";
            final String displayName = user.getDisplayName();
            // A null or empty display name shows "?"; otherwise the first character is shown
            // uppercased, so "zed" gives "Z".
            if (displayName != null && displayName.length() > 0) {
                final char value = Character.toUpperCase(displayName.charAt(0));
                characterValue = String.valueOf(value);
            }
            view.setText(characterValue);
        }
    }

}
