/*
 * Hosts a paged screen whose tab strip lives in a custom action bar, and turns callbacks from the
 * list, create and settings fragments into page changes or activity launches. onCreate runs the
 * base setup and then setupActionBar, which wires the pager and starts on page 1. Page 1 acts as
 * home: back from any other page returns there, and only from page 1 does back leave the activity.
 * The inherited gameEntryOpened flag lets loadGames open the game-entry screen once, and onPause
 * clears it. Contact-picker results arrive under request code 1010 and go to the create fragment.
 */
package com.meldelix.matching.ui.gamelist;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.meldelix.matching.AdConfig;
import com.meldelix.matching.ActivityRegistry;
import com.meldelix.matching.AppActivity;
import com.meldelix.matching.AppServices;
import com.meldelix.matching.DrawableCache;
import com.meldelix.matching.GameCreateFragmentPresenter;
import com.meldelix.matching.GamePagerAdapter;
import com.meldelix.matching.LoginCallbacks;
import com.meldelix.matching.R;
import com.meldelix.matching.SettingsFragmentListener;
import com.meldelix.wfframework.ui.gamelist.GameCreateFragment;
import com.meldelix.wfframework.ui.gamelist.GameListActivity;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;
import com.meldelix.wfframework.ui.settings.SettingsFragment;

public class MWFGameListActivity extends GameListActivity implements OnPageChangeListener, AppActivity, GameCreateFragmentPresenter, SettingsFragmentListener{
    /**
     * Null when the layout has no view with id pager; setupActionBar then skips all paging setup.
     */
    private ViewPager pager;

    @Override
    protected void setupActionBar() {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent because it becomes the action bar's custom view, not part of the
        // activity layout.
        final View actionBar = inflater.inflate(R.layout.game_list_action_bar, null);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.navigation_bar_background));
        getSupportActionBar().setCustomView(actionBar);
        // 16 = ActionBar.DISPLAY_SHOW_CUSTOM
        getSupportActionBar().setDisplayOptions(16);

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip)actionBar.findViewById(R.id.tabs);
        tabs.setSecondExpandedTabSize(getResources().getDimensionPixelSize(R.dimen.game_list_item_action_bar_second_tab_expand));
        tabs.setSecondShouldExpand(true);
        tabs.setIndicatorDrawableResource(R.drawable.header_slider);
        tabs.setIndicatorBottomMargin(0);
        // The indicator is 3 dp tall, converted to pixels for the current screen density.
        tabs.setIndicatorHeight(DrawableCache.dpToPixels(this, 3));
        tabs.setDividerPadding(0);
        tabs.setDividerColor(getResources().getColor(R.color.transparent));
        tabs.setTabBackground(getResources().getColor(R.color.transparent));
        tabs.setTabPaddingLeftRight(0);

        pager = (ViewPager)findViewById(R.id.pager);
        if (pager != null) {
            // With a limit of 3 on each side, pages up to three away from the current one stay
            // alive, so switching tabs does not recreate their fragments.
            pager.setOffscreenPageLimit(3);
            pager.setAdapter(new GamePagerAdapter(this, getSupportFragmentManager()));
            tabs.setViewPager(pager);
            pager.addOnPageChangeListener(this);

            // Converting 0 dip gives 0 pixels at any density, so pages sit with no gap between
            // them.
            int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
            pager.setPageMargin(pageMargin);

            // onBackPressed treats page 1 as the page from which back leaves the activity.
            pager.setCurrentItem(1);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mwf_game_list_activity;
    }

    @Override
    public void attachView(GameListFragment element) {
        // Moves to page 2 when a list fragment attaches, unless the game-entry screen has been
        // opened since the last pause.
        if (!gameEntryOpened && pager != null)
            pager.setCurrentItem(2);
    }

    @Override
    protected void onSecondaryAction() {

    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setupActionBar();
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTabFromIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Resetting the flag lets loadGames open the game-entry screen again after the user comes
        // back here.
        gameEntryOpened = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result of the contact picker started in onRandomOpponentSelected
        if (requestCode == 1010) {
            // The fragment is found by class; if it is gone or the picker returned no data, as on
            // cancel, the result is dropped.
            GameCreateFragment fragment = (GameCreateFragment)findFragmentByClass(GameCreateFragment.class);
            if (fragment != null && data != null) {
                fragment.onContactPicked(data.getData());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void selectTabFromIntent(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("selected_tab")) {
                int selected = intent.getIntExtra("selected_tab", 1);
                // Out-of-range values are ignored, so only 0, 1 or 2 can change the page.
                if (selected >= 3 || selected < 0)
                    return;

                pager.setCurrentItem(selected);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Each handler may consume back first: the list fragment, then the settings fragment when
        // off page 1. Only if neither does is the page or the activity changed.
        GameListFragment frag = (GameListFragment)findFragmentByClass(GameListFragment.class);
        if (frag != null && frag.handleBackPressed())
            return;

        if (pager.getCurrentItem() == 1)
            super.onBackPressed();
        else {
            SettingsFragment settingsFrag = (SettingsFragment)findFragmentByClass(SettingsFragment.class);
            if (settingsFrag != null && settingsFrag.handleBackPressed())
                return;

            // Animates back to page 1 instead of leaving the activity.
            pager.setCurrentItem(1, true);
        }
    }

    @Override
    public void onCreateFragmentUpdated(GameCreateFragment element) {
    }

    @Override
    public void detachView(GameListFragment element) {
        // A detaching list fragment always sends the user back to page 1 with animation.
        pager.setCurrentItem(1, true);
    }

    @Override
    public void onRandomOpponentSelected(GameCreateFragment element) {
        // Tries the system contact picker first. If no app handles ACTION_PICK for contacts, it
        // falls back to the registry's contact-list screen under code 1008, whose result goes to
        // the base onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        try {
            startActivityForResult(intent, 1010);
        } catch (ActivityNotFoundException ex) {
            startActivityForResult(new Intent(MWFGameListActivity.this, ActivityRegistry.getInstance().getContactListActivity()), 1008);
        }
    }

    @Override
    public void onFriendsSelected(GameCreateFragment element) {
        startActivityForResult(new Intent(MWFGameListActivity.this, ActivityRegistry.getInstance().getFacebookContactsActivity()), 1007);
    }

    @Override
    public void onUserNameSelected(GameCreateFragment element) {
        startActivityForResult(new Intent(MWFGameListActivity.this, ActivityRegistry.getInstance().getUserSearchActivity()), 1000);
    }

    @Override
    public void startFacebookLogin(GameCreateFragment element, LoginCallbacks callbacks) {
        // The fragment's callbacks receive the login outcome; the login options come from
        // AdConfig.
        AppServices.getFacebookConnector().startLogin(this, callbacks, AdConfig.getLoginOptions());
    }

    @Override
    public void loadGames(GameListFragment element) {
        // Check-and-set keeps repeated calls from stacking several game-entry activities until
        // onPause clears the flag.
        if (!gameEntryOpened) {
            gameEntryOpened = true;
            startActivity(new Intent(MWFGameListActivity.this, ActivityRegistry.getInstance().getGameEntryActivity()));
        }
    }

    @Override
    public void onSettingsCreated(SettingsFragment settingsFragment) {
        // Each settings lifecycle callback opens a different registry screen: created opens the
        // store, resumed opens help, paused opens options and destroyed opens account settings.
        startActivity(new Intent(MWFGameListActivity.this, ActivityRegistry.getInstance().getStoreActivity()));
    }

    @Override
    public void onSettingsResumed(SettingsFragment settingsFragment) {
        startActivity(new Intent(MWFGameListActivity.this, ActivityRegistry.getInstance().getHelpActivity()));
    }

    @Override
    public void onSettingsPaused(SettingsFragment settingsFragment) {
        startActivity(new Intent(MWFGameListActivity.this, ActivityRegistry.getInstance().getOptionsActivity()));
    }

    @Override
    public void onSettingsDestroyed(SettingsFragment settingsFragment) {
        startActivity(new Intent(MWFGameListActivity.this, ActivityRegistry.getInstance().getUserAccountSettingsActivity()));
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Only landing on page 0 is tracked, as an options-page launch event.
        if (arg0 == 0) {
            AppServices.getEventTracker().trackEvent("flows", "options_page", "launch", null, null, null, null);
        }
    }

    @Override
    protected void finishActivity() {
        super.finishActivity();

        // finish() after the inherited handling makes this activity close.
        finish();
    }
}
