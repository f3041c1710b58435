/*
 * Supplies the rows of the game-create list from a list of GameCreateOption values. The header row
 * is drawn by SectionHeader, and option rows are inflated from one layout and given a background
 * by their place in the list, plus an icon, a title and a description. For the Facebook friends
 * row it can also attach a single incent view, which is created and tracked once and then moved
 * into whichever recycled row shows that option. Items must be set before any position is asked
 * for.
 */
package com.meldelix.matching;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.wfframework.ui.general.SectionHeader;

import java.util.List;

public class GameCreateListAdapter extends BaseAdapter {
    /**
     * Set the first time the Facebook friends row binds while incent is available; it guards the
     * one-time creation of the view and its view event.
     */
    private boolean fbIncentShown;
    private View fbIncentView;
    protected final Context context;
    /**
     * Null until setItems is called; getCount treats null as empty.
     */
    private List<GameCreateOption> items;
    private GameCreateListListener listener;
    /**
     * Default header style, passed to each section header as it is bound.
     */
    private TabMode tabStyle = TabMode.LeftTab;

    public GameCreateListAdapter(Context context) {
        this.context = context;
    }

    public void setTabStyle(TabMode tabStyle) {
        this.tabStyle = tabStyle;
    }

    public void setItems(List<GameCreateOption> items) {
        this.items = items;
    }

    public void setListener(GameCreateListListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return this.items == null?0:this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getItemAt(position);
    }

    public GameCreateOption getItemAt(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the row kind's ordinal, which stays below getViewTypeCount because both come
        // from ListItemViewType; a list recycles views only between rows of the same type.
        return this.items.get(position).getViewType().ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return ListItemViewType.values().length;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only the SectionHeader constant is disabled; every option row is clickable, including
        // SuggestedFriend.
        return this.getItemAt(position) != GameCreateOption.SectionHeader;
    }

    protected SectionHeader createSectionHeader(Context context) {
        return new SectionHeader(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GameCreateOption option = this.getItemAt(position);
        View view;
        // A null convertView means a new row: header rows get a SectionHeader and all others get
        // the shared item layout. A recycled view is reused as it is, relying on its view type
        // matching this row's.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
            if(option.getViewType() == ListItemViewType.SectionHeader) {
                view = this.createSectionHeader(this.context);
            } else {

                view = inflater.inflate(R.layout.game_create_list_item, parent, false);
            }
        } else {
            view = convertView;
        }

        // Every bind reapplies the tab style and title, because a recycled header may have shown
        // another one.
        if(option.getViewType() == ListItemViewType.SectionHeader) {
            ((SectionHeader)view).setType(this.tabStyle);
            ((SectionHeader)view).setTitle(this.context.getResources().getString(option.getTitleResourceId()));
        } else {
            // a count of two means the header plus a single option
            boolean singleOption = this.getCount() == 2;
            // Example with five rows and the header at 0: position 1 gets the first background,
            // position 4 the last, and positions 2 and 3 the middle one. With two rows, position 1
            // gets the only-item background.
            boolean firstOption = position == 1 && !singleOption;
            boolean lastOption = position == this.getCount() - 1 && !singleOption;
            if(singleOption) {
                view.setBackgroundResource(R.drawable.menupanel_list_item_only_tab_left);
            } else if(firstOption) {
                view.setBackgroundResource(R.drawable.menupanel_list_item_first_tab_left);
            } else if(lastOption) {
                view.setBackgroundResource(R.drawable.menupanel_list_item_last);
            } else {
                view.setBackgroundResource(R.drawable.menupanel_list_item_middle);
            }

            ImageView icon = (ImageView)view.findViewById(R.id.game_create_list_item_icon);
            if(icon != null) {
                icon.setBackgroundResource(option.getIconResourceId());
            }

            TextView title = (TextView)view.findViewById(R.id.game_create_list_item_title);
            if(title != null) {
                title.setText(this.context.getResources().getString(option.getTitleResourceId()));
            }

            TextView description = (TextView)view.findViewById(R.id.game_create_list_item_description);
            if(description != null) {
                description.setText(this.getDescriptionText(option));
            }

            FrameLayout extras = (FrameLayout)view.findViewById(R.id.game_create_list_item_extras);
            boolean showExtras = false;
            // The extras frame is shown only for the Facebook friends row while incent is
            // available; every other row, including a recycled one that once held the incent view,
            // hides it below.
            if(option == GameCreateOption.FacebookFriends && ManagerRegistry.getStoreManager().isIncentAvailable()) {
                extras.setVisibility(View.VISIBLE);
                // the incent view is created and tracked only once per adapter, then moved to the
                // extras frame of whichever view currently holds this row
                if(!this.fbIncentShown) {
                    this.fbIncentShown = true;
                    this.fbIncentView = ManagerRegistry.getStoreManager().createIncentView(this.context);
                    AppServices.getEventTracker().trackEvent("flows", "fb_incent_gamecreate", "view", null, null, null, null);
                }
                // An Android view can have only one parent, so the shared incent view is detached
                // from its old row before it is added. If creation returned null, nothing is
                // added, yet the frame stays visible.
                if(this.fbIncentView != null && this.fbIncentView.getParent() != extras) {
                    if(this.fbIncentView.getParent() instanceof ViewGroup) {
                        ((ViewGroup)this.fbIncentView.getParent()).removeView(this.fbIncentView);
                    }
                    extras.addView(this.fbIncentView);
                }
                showExtras = true;
            }

            if(!showExtras) {
                extras.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * For the Facebook friends row, non-empty incent text wins, then a friend-count text when
     * Facebook is connected, and otherwise the option's own description; every other row uses its
     * own description.
     */
    protected String getDescriptionText(GameCreateOption option) {
        String text;
        if(option == GameCreateOption.FacebookFriends) {
            if(ManagerRegistry.getStoreManager().isIncentAvailable()) {
                text = ManagerRegistry.getStoreManager().getIncentText(this.context);
                if(text != null && text.length() > 0) {
                    return text;
                }
            }

            if(AppServices.getFacebookConnector().isFacebookConnected()) {
                int friendCount = 0;
                // Without a Facebook user the count stays 0, which gives the no-friends text even
                // when connected.
                if(AppServices.getFacebookConnector().getFacebookUser() != null) {
                    friendCount = ManagerRegistry.getAccountManager().getFacebookFriendCount();
                }

                if(friendCount == 0) {
                    text = this.context.getResources().getString(AppStrings.game_list_item_facebook_no_facebook_friends_description);
                } else if(friendCount == 1) {
                    text = this.context.getResources().getString(AppStrings.game_list_item_facebook_facebook_friend_one_description);
                } else {
                    // Two or more friends use a format string; with 3 friends, "3" is passed as
                    // its argument.
                    text = this.context.getString(AppStrings.game_list_item_facebook_facebook_friends_description, new Object[]{String.valueOf(friendCount)});
                }
            } else {
                text = this.context.getResources().getString(option.getDescriptionResourceId());
            }
        } else {
            text = this.context.getResources().getString(option.getDescriptionResourceId());
        }

        return text;
    }
}
