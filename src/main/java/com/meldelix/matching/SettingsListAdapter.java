/*
 * Supplies the rows of the settings menu list. The list stays empty until setVisibilityProvider is
 * called; buildItems then adds, in a fixed order, one SettingsListItem for each entry the provider
 * marks visible. getView inflates or reuses a row, picks a background from the row's place in the
 * list, fills icon, title and description from the item's resources, and shows a news count badge
 * on the news entry.
 */
package com.meldelix.matching;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SettingsListAdapter extends BaseAdapter {
    protected final Context context;
    /**
     * Rebuilt by setVisibilityProvider; positions index into this list, while each item's id stays
     * fixed to its entry.
     */
    protected List<SettingsListItem>items;
    private SettingsItemVisibility visibilityProvider;
    /**
     * Only affects the first row's background, through getItemBackground.
     */
    private final TabMode style;

    public SettingsListAdapter(Context context, TabMode style) {
        this.context = context;
        this.items = new ArrayList<SettingsListItem>();
        this.style = style;
    }

    public void setVisibilityProvider(SettingsItemVisibility vp) {
        visibilityProvider = vp;
        // Rebuilds the whole list from the new provider's answers.
        items = buildItems();
    }

    public boolean isStoreVisible() {
        // These call through to the provider, so they throw NullPointerException before a provider
        // is set; buildItems checks for that first.
        return visibilityProvider.isStoreVisible();
    }

    public boolean isOptionsVisible() {
        return visibilityProvider.isOptionsVisible();
    }

    public boolean isAccountVisible() {
        return visibilityProvider.isAccountVisible();
    }

    public boolean isHelpVisible() {
        return visibilityProvider.isHelpVisible();
    }

    public boolean isNewsVisible() {
        return visibilityProvider.isNewsVisible();
    }

    public boolean isLegalVisible() {
        return visibilityProvider.isLegalVisible();
    }

    protected List<SettingsListItem> buildItems() {
        List<SettingsListItem> items = new ArrayList<SettingsListItem>();
        // Without a provider the list is empty. Ids 0 to 5 mark store, options, account, help,
        // news and legal; if only options and news are visible, news sits at position 1 but keeps
        // id 4.
        if (visibilityProvider != null) {
            if (isStoreVisible()) {
                items.add(new SettingsListItem(this, 0, AppStrings.settings_list_item_store_title, AppStrings.settings_list_item_store_description, Drawables.settings_list_item_store));
            }
            if (isOptionsVisible()) {
                items.add(new SettingsListItem(this, 1, AppStrings.settings_list_item_options_title, AppStrings.settings_list_item_options_description, Drawables.settings_list_item_options));
            }
            if (isAccountVisible()) {
                items.add(new SettingsListItem(this, 2, AppStrings.settings_list_item_user_account_settings_title, AppStrings.settings_list_item_user_account_settings_description, Drawables.settings_list_item_user_account_settings));
            }
            if (isHelpVisible()) {
                items.add(new SettingsListItem(this, 3, AppStrings.settings_list_item_help_title, AppStrings.settings_list_item_help_description, Drawables.settings_list_item_help));
            }
            if (isNewsVisible()) {
                items.add(new SettingsListItem(this, 4, AppStrings.settings_list_item_news_title, AppStrings.settings_list_item_news_description, Drawables.settings_list_item_news));
            }
            if (isLegalVisible()) {
                items.add(new SettingsListItem(this, 5, AppStrings.settings_list_item_legal_title, AppStrings.settings_list_item_legal_description, Drawables.settings_list_item_legal));
            }
        }
        return items;
    }

    protected int getItemIconResource(int position) {
        SettingsListItem item = items.get(position);
        int iconRes = item.getIconRes();
        return iconRes;
    }

    protected CharSequence getItemTitle(int position) {
        SettingsListItem item = items.get(position);
        int titleRes = item.getTitleRes();
        return context.getString(titleRes);
    }

    protected CharSequence getItemDescription(int position) {
        SettingsListItem item = items.get(position);
        int descriptionRes = item.getDescriptionRes();
        return context.getString(descriptionRes);
    }

    protected int getItemBackground(int position) {
        // Example: with three rows, position 0 gets the first-tab background (middle in Center
        // mode), 1 the middle one and 2 the last; a lone row gets the only-tab background.
        boolean isSingleItemList = getCount() == 1;
        // A single row counts as last but not first, though the single-row case is handled before
        // either.
        boolean isFirstItem = !isSingleItemList && (position == 0);
        boolean isLastItem = isSingleItemList || (position == getCount() - 1);

        return
        // if single item list, use single style
        (isSingleItemList) ? Drawables.menupanel_list_item_only_tab_left

                // if first item, depends on if we are left or center
                : (isFirstItem) ? (style == TabMode.Center) ? Drawables.menupanel_list_item_middle : Drawables.menupanel_list_item_first_tab_left

                // if last item, use bottom style
                : (isLastItem) ? Drawables.menupanel_list_item_last

                // otherwise use middle style
                : Drawables.menupanel_list_item_middle;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        return (position < 0 || position >= items.size()) ? (null) : (items.get(position));
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not item ids, so they change when the visible set changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // attempt to reuse or create the convert view
        final View view;
        SettingsItemViewHolder holder;
        // A new row stores its holder as the view tag and a recycled row reads it back, so every
        // row passed in must come from this adapter.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(Layouts.settings_list_item, null);
            holder = new SettingsItemViewHolder(this, view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (SettingsItemViewHolder) view.getTag();
        }

        final ImageView icon = holder.icon;
        final TextView badge = holder.badge;
        final TextView title = holder.title;
        final TextView description = holder.description;

        // set the view background
        int backgroundRes = getItemBackground(position);
        // The background is set on every bind because a recycled row may move to a different place
        // in the list.
        view.setBackgroundResource(backgroundRes);

        // setup the icon resource
        if (icon != null) {
            int iconRes = getItemIconResource(position);
            icon.setBackgroundResource(iconRes);
        }

        // set the title
        if (title != null) {
            CharSequence titleText = getItemTitle(position);
            title.setText(titleText);
        }

        // set the description
        if (description != null) {
            CharSequence descriptionText = getItemDescription(position);
            description.setText(descriptionText);
        }

        // set the badge initially invisible
        badge.setVisibility(View.GONE);

        // if this is the news item update the text
        final int id = items.get(position).getId();
        // The badge is hidden first on every bind so a recycled row never keeps a news badge; it
        // is shown only for id 4, the news entry, and only with a positive count.
        if (4 == id) {
            // The count comes from ManagerRegistry's move manager on each bind, so refreshing the
            // list updates the badge.
            final int count = ManagerRegistry.getMoveManager().getNewsCount();
            if (count > 0) {
                // show the badge with number of news items
                badge.setText(Integer.toString(count));
                badge.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }
}
