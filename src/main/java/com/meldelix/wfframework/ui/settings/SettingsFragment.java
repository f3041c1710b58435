/*
 * Builds the settings panel. onCreateView inflates the layout and attaches a row adapter that asks
 * this fragment which rows to show. It sends row taps to listener objects and connects the
 * embedded news view. onSettingSelected turns a row id into a call on the host listener, a news
 * dropdown tap or the legal screen. handleBackPressed lets the host close an open dropdown first.
 * SettingsConfiguration captures the visibility flags and tab mode so they can travel in a Parcel.
 */
package com.meldelix.wfframework.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meldelix.matching.ActivityRegistry;
import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.NewsDropdownClickListener;
import com.meldelix.matching.R;
import com.meldelix.matching.SettingsConfigurationCreator;
import com.meldelix.matching.SettingsFragmentListener;
import com.meldelix.matching.SettingsItemClickListener;
import com.meldelix.matching.SettingsItemVisibility;
import com.meldelix.matching.SettingsListAdapter;
import com.meldelix.matching.SettingsRetryClickListener;
import com.meldelix.matching.SettingsViewListener;
import com.meldelix.matching.TabMode;
import com.meldelix.wfframework.ui.news.NewsView;

/**
 * The settings panel: a list of the store, options, account, help, news and legal rows. A row
 * opens its screen through the host (the news row opens the news dropdown in place).
 */
public class SettingsFragment extends BaseDialogFragment implements SettingsItemVisibility {
    /**
     * Public so the listener classes can reach it; set in onCreateView, so it is null until the
     * view exists.
     */
    public SettingsListAdapter adapter;
    /** The same adapter as {@link #adapter}. */
    public SettingsListAdapter listAdapter;
    public NewsView newsView;
    public View newsContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.settings_fragment, container, false);

        // The tab mode comes from getTabMode, which subclasses can override. The adapter then asks
        // this fragment about each row through the SettingsItemVisibility methods.
        adapter = new SettingsListAdapter(getActivity(), getTabMode());
        adapter.setVisibilityProvider(this);
        listAdapter = adapter;
        ListView list = (ListView) root.findViewById(R.id.settings_list);
        list.setAdapter(adapter);
        // One retry listener serves two paths: item clicks through SettingsItemClickListener, and
        // taps on the news container.
        SettingsRetryClickListener retryListener = new SettingsRetryClickListener(this);
        list.setOnItemClickListener(new SettingsItemClickListener(this, retryListener));

        newsContainer = root.findViewById(R.id.settings_news_container);
        newsContainer.setOnClickListener(retryListener);
        newsView = (NewsView) root.findViewById(R.id.settings_news_view);
        // The news view reports showing, hiding and loading to this listener, which holds a
        // reference to the fragment.
        newsView.setNewsListener(new SettingsViewListener(this));
        return root;
    }

    /**
     * Opens the screen of the chosen row (ids 0-5: store, options, account, help, news, legal).
     */
    public void onSettingSelected(int id) {
        // The host listener must implement SettingsFragmentListener, or this cast throws
        // ClassCastException before any row is handled.
        SettingsFragmentListener host = (SettingsFragmentListener) getHostListener();
        // Ids outside 0-5 match no case and do nothing.
        switch (id) {
        case 0:
            host.onSettingsCreated(this);
            break;
        case 1:
            host.onSettingsPaused(this);
            break;
        case 2:
            host.onSettingsDestroyed(this);
            break;
        case 3:
            host.onSettingsResumed(this);
            break;
        case 4:
            // A click listener is built on the spot and given the news view, so row 4 acts like a
            // tap on the dropdown itself.
            new NewsDropdownClickListener(newsView).onClick(newsView);
            break;
        case 5:
            // The legal screen's class is looked up in ActivityRegistry rather than named here.
            startActivity(new Intent(getActivity(), ActivityRegistry.getInstance().getLegalActivity()));
            break;
        }
    }

    /**
     * Back closes the news dropdown when it is open.
     *
     * @return true if the press was used
     */
    public boolean handleBackPressed() {
        // The null check covers a press before onCreateView has run. When the dropdown is already
        // collapsed, the press is left to the caller.
        if (newsView != null && NewsView.isExpanded(newsView)) {
            newsView.collapse();
            return true;
        }
        return false;
    }

    public boolean isSyncEnabled() {
        return true;
    }

    public boolean isProfileVisible() {
        return true;
    }

    @Override
    public boolean isHelpVisible() {
        return true;
    }

    @Override
    public boolean isStoreVisible() {
        return true;
    }

    @Override
    public boolean isOptionsVisible() {
        return true;
    }

    /**
     * The account row follows isProfileVisible, so a subclass that overrides that one method hides
     * or shows both.
     */
    @Override
    public boolean isAccountVisible() {
        return isProfileVisible();
    }

    @Override
    public boolean isNewsVisible() {
        return true;
    }

    @Override
    public boolean isLegalVisible() {
        return true;
    }

    protected TabMode getTabMode() {
        return TabMode.LeftTab;
    }

    /**
     * The panel's flags (sync, profile, help, tab mode) as a Parcelable.
     */
    public static class SettingsConfiguration implements Parcelable {
        /**
         * Android reads this static CREATOR field to rebuild instances from a Parcel.
         */
        public static final SettingsConfigurationCreator CREATOR = new SettingsConfigurationCreator();

        public final boolean syncEnabled;
        public final boolean profileVisible;
        public final boolean helpVisible;
        public final TabMode tabMode;

        public SettingsConfiguration(SettingsFragment fragment) {
            syncEnabled = fragment.isSyncEnabled();
            profileVisible = fragment.isProfileVisible();
            helpVisible = fragment.isHelpVisible();
            tabMode = fragment.getTabMode();
        }

        /**
         * Reads must follow the order that writeToParcel writes: three ints for the flags, where
         * any nonzero value is true, then the tab mode ordinal. For example, 1, 0, 1, 0 gives sync
         * on, profile off, help on and the first TabMode constant.
         */
        public SettingsConfiguration(Parcel source) {
            syncEnabled = source.readInt() != 0;
            profileVisible = source.readInt() != 0;
            helpVisible = source.readInt() != 0;
            tabMode = TabMode.values()[source.readInt()];
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(syncEnabled ? 1 : 0);
            dest.writeInt(profileVisible ? 1 : 0);
            dest.writeInt(helpVisible ? 1 : 0);
            // Only the ordinal is stored, so a parcel reads back correctly only while TabMode
            // keeps the same order of constants; an out-of-range value makes the reading
            // constructor throw.
            dest.writeInt(tabMode.ordinal());
        }
    }
}
