/*
 * Hosts the friends list fragment under a search box. The search box's text, editor-action and
 * click listeners are wired before the root fragment is ensured. The fragment registers itself
 * through attach() once it is attached; until then getDataSource and getContactListFragment return
 * null. When the fragment reports an outcome, handleResult may start the game entry screen, sets a
 * result carrying the GAME_CREATED flag and finishes.
 */
package com.meldelix.wfframework.ui.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.meldelix.matching.ActivityRegistry;
import com.meldelix.matching.AdConfig;
import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.BaseFragmentActivity;
import com.meldelix.matching.ContactListClickListener;
import com.meldelix.matching.ContactListDataSource;
import com.meldelix.matching.ContactListHost;
import com.meldelix.matching.ContactSearchWatcher;
import com.meldelix.matching.FragmentFactory;
import com.meldelix.matching.GameModel;
import com.meldelix.matching.R;
import com.meldelix.matching.SearchEditorActionListener;

/**
 * The Facebook friends screen: a search box over the friends list. A game created with a friend
 * opens, and the screen returns GAME_CREATED.
 */
public class FacebookContactListActivity extends BaseFragmentActivity implements ContactListHost {

    public EditText searchField;
    private FacebookContactListFragment contactListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before the search field lookup and before the fragment is
        // ensured, because the fragment's view looks up the refresh button in this activity.
        setContentView(getLayoutId());
        searchField = (EditText) findViewById(R.id.facebook_contact_list_search);
        searchField.addTextChangedListener(new ContactSearchWatcher(this));
        searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchField.setOnClickListener(new ContactListClickListener(this));
        ensureRootFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.facebook_contact_list_activity;
    }

    @Override
    protected int getContainerId() {
        return R.id.facebook_contact_list_container;
    }

    @Override
    protected BaseDialogFragment createRootFragment() {
        return FragmentFactory.getInstance().createFacebookContactListFragment();
    }

    public FacebookContactListFragment getContactListFragment() {
        return contactListFragment;
    }

    /**
     * A tap on the search box puts the cursor there.
     */
    public void handleClick() {
        searchField.setCursorVisible(true);
    }

    @Override
    public ContactListDataSource getDataSource() {
        return contactListFragment;
    }

    @Override
    public void attach(FacebookContactListFragment fragment) {
        contactListFragment = fragment;
    }

    @Override
    public void handleResult(FacebookContactListFragment fragment, boolean created, GameModel game) {
        // created is tested first, so handleGameCreated runs only for a created game, and a true
        // answer from it starts the game entry screen.
        if (created && AdConfig.getInstance().handleGameCreated(this, false, game)) {
            startActivity(new Intent(this, ActivityRegistry.getInstance().getGameEntryActivity()));
        }
        // Example: created true gives RESULT_OK with GAME_CREATED true; created false gives
        // RESULT_CANCELED with GAME_CREATED false. The screen finishes in both cases.
        setResult(created ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent().putExtra("GAME_CREATED", created));
        finish();
    }
}
