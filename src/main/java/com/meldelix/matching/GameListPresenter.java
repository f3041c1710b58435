/*
 * Declares the presenter contract for the game list screen. Apart from getView and setHost, every
 * method takes the GameListFragment it acts on. attachView and detachView bracket the fragment's
 * link, setHost takes a dialog fragment, and getView returns the current GameListView. The
 * contract also extends Injector.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public interface GameListPresenter extends Injector {

    public GameListView getView();

    public void setHost(BaseDialogFragment baseDialogFragment);

    public void attachView(GameListFragment baseDialogFragment);

    /**
     * Pairs a fragment with LoginCallbacks such as GameListFacebookLoginListener, which implements
     * that interface.
     */
    public void setLoginListener(GameListFragment baseDialogFragment, LoginCallbacks callbacks);

    public void showMessage(GameListFragment baseDialogFragment, String message);

    public void setLoading(GameListFragment baseDialogFragment, boolean loading);

    public void detachView(GameListFragment baseDialogFragment);

    public void showMessageDialog(GameListFragment baseDialogFragment, String message);

    public void setRefreshing(GameListFragment baseDialogFragment, boolean refresh);

    /**
     * loadGames, refreshGames and setRefreshing cover loading, while createGame, openGame and
     * showCreateDialog cover game creation and opening.
     */
    public void loadGames(GameListFragment baseDialogFragment);

    public void createGame(GameListFragment baseDialogFragment);

    public void openGame(GameListFragment baseDialogFragment);

    public void refreshGames(GameListFragment baseDialogFragment);

    public void showCreateDialog(GameListFragment baseDialogFragment);

    public void onLogin(GameListFragment baseDialogFragment);

    public void onLogout(GameListFragment baseDialogFragment);

    public void connectFacebook(GameListFragment baseDialogFragment);

    public void showSettings(GameListFragment baseDialogFragment);

    public void showFriends(GameListFragment baseDialogFragment);

    public void showChat(GameListFragment baseDialogFragment);

    public void onDestroyView(GameListFragment baseDialogFragment);
}
