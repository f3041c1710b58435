package com.meldelix.wfframework.ui.gamelist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meldelix.matching.ActivityRegistry;
import com.meldelix.matching.AdConfig;
import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.BaseFragmentActivity;
import com.meldelix.matching.FragmentFactory;
import com.meldelix.matching.GameCreateFragmentPresenter;
import com.meldelix.matching.GameListLoadTask;
import com.meldelix.matching.GameListPresenter;
import com.meldelix.matching.GameListView;
import com.meldelix.matching.GameModel;
import com.meldelix.matching.LoginCallbacks;

/**
 * The game-list screen: it shows the layout of getLayoutResId() and reloads the games from the
 * server each time it resumes (GameListLoadTask). Subclasses set up the pages of the list; the presenter and
 * create-screen hooks below do nothing unless a subclass gives them a body.
 */
public abstract class GameListActivity extends BaseFragmentActivity implements GameListPresenter, GameCreateFragmentPresenter, GameListFragment.FragmentListener {

    /**
     * Set once the game-entry screen has been started, until the screen pauses.
     */
    protected boolean gameEntryOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        new GameListLoadTask(this).execute();
    }

    protected int getLayoutResId() {
        return getLayoutId();
    }

    @Override
    protected BaseDialogFragment createRootFragment() {
        return FragmentFactory.getInstance().createGameListFragment();
    }

    protected Fragment findFragment(Class clazz) {
        return findFragmentByClass(clazz);
    }

    /**
     * Redraws the game list from the games the game manager holds.
     */
    public void refreshList() {
        GameListFragment fragment = (GameListFragment) findFragment(GameListFragment.class);
        if (fragment != null) {
            fragment.refreshGameList(true);
        }
    }

    /**
     * The server's games have come in (or the fetch failed): the list shows what is held now.
     */
    public static void finishRefresh(GameListActivity activity) {
        activity.refreshList();
    }

    /** An acknowledgement of the list redraws it. */
    @Override
    public void onAcknowledged(GameListFragment fragment) {
        refreshList();
    }

    /** A panel of the list has changed: the action bar is drawn again. */
    @Override
    public void updateDialog(BaseDialogFragment fragment) {
        supportInvalidateOptionsMenu();
    }

    /** The screen's loading view is the list page's indicator. */
    @Override
    public GameListFragment.LoadingView getLoadingView() {
        return new GameListFragment.LoadingView() {
            @Override
            public void hide() {
                GameListFragment fragment = (GameListFragment) findFragment(GameListFragment.class);
                if (fragment != null) {
                    GameListFragment.setLoadingVisible(fragment, false);
                }
            }
        };
    }

    protected void onSecondaryAction() {
    }

    protected void finishActivity() {
    }

    public void onCreateFragmentUpdated(GameCreateFragment fragment) {
    }

    @Override public GameListView getView() { return null; }
    @Override public void setHost(BaseDialogFragment fragment) { }
    @Override public void attachView(GameListFragment fragment) { }
    @Override public void setLoginListener(GameListFragment fragment, LoginCallbacks callbacks) { }
    @Override public void showMessage(GameListFragment fragment, String message) { }
    @Override public void setLoading(GameListFragment fragment, boolean loading) { }
    @Override public void detachView(GameListFragment fragment) { }
    @Override public void showMessageDialog(GameListFragment fragment, String message) { }
    @Override public void setRefreshing(GameListFragment fragment, boolean refresh) { }
    @Override public void loadGames(GameListFragment fragment) { }
    @Override public void createGame(GameListFragment fragment) { }
    @Override public void openGame(GameListFragment fragment) { }
    @Override public void refreshGames(GameListFragment fragment) { }
    @Override public void showCreateDialog(GameListFragment fragment) { }
    @Override public void onLogin(GameListFragment fragment) { }
    @Override public void onLogout(GameListFragment fragment) { }
    @Override public void connectFacebook(GameListFragment fragment) { }
    @Override public void showSettings(GameListFragment fragment) { }
    @Override public void showFriends(GameListFragment fragment) { }
    @Override public void showChat(GameListFragment fragment) { }
    @Override public void onDestroyView(GameListFragment fragment) { }

    @Override public void setLoginPending(GameCreateFragment fragment, boolean pending) { }
    /**
     * A game made on the create page: the game screen opens (a game that waits for an opponent
     * shows in the list).
     */
    @Override
    public void connectFacebook(GameCreateFragment fragment, boolean enabled, GameModel game) {
        if (AdConfig.getInstance().handleGameCreated(this, enabled, game)) {
            startActivity(new Intent(this, ActivityRegistry.getInstance().getGameEntryActivity()));
        } else {
            refreshList();
        }
    }

    /**
     * The user search's pick (1000) and the Facebook login (64206) go to the create page; the
     * Facebook friends and contact screens (1007, 1008) open their game themselves.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        GameCreateFragment fragment = (GameCreateFragment) findFragment(GameCreateFragment.class);
        if (requestCode == 1000 && fragment != null && data != null) {
            fragment.onUserSearchResult(resultCode, data.getLongExtra("SEARCHED_USER_ID", -1L));
        } else if (requestCode == 64206 && fragment != null) {
            fragment.onExternalActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override public void onContactListSelected(GameCreateFragment fragment) { }
    @Override public void onSmsInviteSelected(GameCreateFragment fragment) { }
}
