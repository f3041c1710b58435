package com.meldelix.wfframework.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.meldelix.matching.ActivityRegistry;
import com.meldelix.matching.AdConfig;
import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.BaseFragmentActivity;
import com.meldelix.matching.FragmentFactory;
import com.meldelix.matching.GameModel;
import com.meldelix.matching.R;
import com.meldelix.matching.SearchClickListener;
import com.meldelix.matching.UserSearchEditorActionListener;
import com.meldelix.matching.SearchRunnable;
import com.meldelix.matching.SearchTextWatcher;

/**
 * Finding a player by username: the search box filters the known players as one types and asks
 * the server after a pause; the search button (or the keyboard's search) starts a game with the
 * player found. A player picked from the list goes back to the create screen as SEARCHED_USER_ID.
 */
public class UserSearchActivity extends BaseFragmentActivity implements UserSearchFragment.UserSearchListener {

    public EditText searchEditText;
    public final Runnable searchRunnable = new SearchRunnable(this);
    private final Handler handler = new Handler();

    public static Handler getHandler(UserSearchActivity activity) {
        return activity.handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        searchEditText = (EditText) findViewById(R.id.user_search_text);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setOnEditorActionListener(new UserSearchEditorActionListener(this));
        findViewById(R.id.user_search_button).setOnClickListener(new SearchClickListener(this));
        ensureRootFragment();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(searchRunnable);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_search_activity;
    }

    @Override
    protected int getContainerId() {
        return R.id.user_search_fragment_container;
    }

    @Override
    protected BaseDialogFragment createRootFragment() {
        return FragmentFactory.getInstance().createUserSearchFragment();
    }

    public UserSearchFragment getSearchFragment() {
        return (UserSearchFragment) findFragmentOfType(UserSearchFragment.class);
    }

    public void onSearchButtonClicked() {
        handler.removeCallbacks(searchRunnable);
        getSearchFragment().searchUser(false);
    }

    /**
     * The game with the player found is open: it becomes the open game and the game screen shows.
     */
    @Override
    public void onGameCreateResult(UserSearchFragment fragment, boolean created, GameModel game) {
        if (created && AdConfig.getInstance().handleGameCreated(this, false, game)) {
            startActivity(new Intent(this, ActivityRegistry.getInstance().getGameEntryActivity()));
        }
        setResult(Activity.RESULT_OK);
        finish();
    }
}
