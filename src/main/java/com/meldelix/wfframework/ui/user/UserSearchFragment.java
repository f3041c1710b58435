/*
 * Runs the player list of the user search screen. onCreateView builds a bare ListView and an
 * adapter around this fragment, then starts a LoadUsersTask. loadUsers gathers the distinct
 * opponents of the game manager's games. Static accessors expose the user lists, the username map,
 * the adapter, the list view and the trimmed search text to other classes. filter cancels any
 * running SearchUsersTask before starting a new one for the text, with an optional player for the
 * top row. searchUser sends the typed name to the server through a UserSearchLoader, whose result
 * goes to a SearchUserCallback built with the mode and name. startGameWithUser shows a progress
 * dialog and asks the game manager for a game with the player.
 */
package com.meldelix.wfframework.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meldelix.matching.ApiCallback;
import com.meldelix.matching.AppStrings;
import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.DialogId;
import com.meldelix.matching.UserSearchGameCreateCallback;
import com.meldelix.matching.GameCreateUserCallback;
import com.meldelix.matching.GameModel;
import com.meldelix.matching.Injector;
import com.meldelix.matching.LoadUsersTask;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.R;
import com.meldelix.matching.ResultCallback2;
import com.meldelix.matching.SearchUserCallback;
import com.meldelix.matching.SearchUsersTask;
import com.meldelix.matching.ThreadMode;
import com.meldelix.matching.UserSearchAdapter;
import com.meldelix.matching.UserSearchLoader;
import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The players list of the user search: the opponents of the games held, filtered by the search
 * text, with a row on top that searches the server for the name typed.
 */
public class UserSearchFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener {

    /**
     * The host, told when a game with the player found has been created and loaded.
     */
    public interface UserSearchListener extends Injector {
        /**
         * created tells whether the game was made; game is the model handed along with it.
         */
        void onGameCreateResult(UserSearchFragment fragment, boolean created, GameModel game);
    }

    /**
     * Public so collaborators built around this fragment can pass it as the result callback when a
     * game loads.
     */
    public final ResultCallback2 gameLoadCallback = new GameCreateUserCallback(this);
    /**
     * Null until the load completes; filter returns at once while it is null.
     */
    private List<WFUser> allUsers;
    private List<WFUser> displayedUsers;
    private final Map<String, Boolean> knownUsernames = new HashMap<String, Boolean>();
    private UserSearchAdapter adapter;
    private ListView userListView;
    private SearchUsersTask searchTask;

    public static List<WFUser> getAllUsers(UserSearchFragment fragment) {
        return fragment.allUsers;
    }

    public static void setAllUsers(UserSearchFragment fragment, List<WFUser> users) {
        fragment.allUsers = users;
    }

    public static List<WFUser> getDisplayedUsers(UserSearchFragment fragment) {
        return fragment.displayedUsers;
    }

    public static void setDisplayedUsers(UserSearchFragment fragment, List<WFUser> users) {
        fragment.displayedUsers = users;
    }

    public static Map<String, Boolean> getKnownUsernames(UserSearchFragment fragment) {
        return fragment.knownUsernames;
    }

    public static UserSearchAdapter getAdapter(UserSearchFragment fragment) {
        return fragment.adapter;
    }

    public static ListView getUserListView(UserSearchFragment fragment) {
        return fragment.userListView;
    }

    /**
     * Needs the host activity to be a UserSearchActivity, or the cast throws ClassCastException.
     * Trimming turns "  ann " into "ann" and a text of only spaces into "".
     */
    public static String getSearchText(UserSearchFragment fragment) {
        return ((UserSearchActivity) fragment.getActivity()).searchEditText.getText().toString().trim();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userListView = new ListView(getActivity());
        userListView.setOnItemClickListener(this);
        adapter = new UserSearchAdapter(this);
        // Started last, once the list view and the adapter exist, because the task is built around
        // this fragment.
        new LoadUsersTask(this).execute();
        return userListView;
    }

    public UserSearchListener getListener() {
        // Returns null when the host does not implement UserSearchListener, so callers must check.
        return getHostListener() instanceof UserSearchListener ? (UserSearchListener) getHostListener() : null;
    }

    /**
     * The players one has games with (the search's local list).
     */
    public List<WFUser> loadUsers() {
        List<WFUser> users = new ArrayList<WFUser>();
        List<Long> ids = new ArrayList<Long>();
        for (WFGame game : ManagerRegistry.getGameManager().getGames()) {
            long id = game.getOpponentId();
            // Ids of 0 or below are skipped. The ids list drops duplicates, so an opponent in
            // three games is added once, in the order of first appearance.
            if (id > 0 && !ids.contains(id)) {
                ids.add(id);
                WFUser user = ManagerRegistry.getAccountManager().getUser(id);
                // An opponent the account manager does not know is still listed, as a WFUser built
                // from the id and the game's detail string.
                users.add(user != null ? user : new WFUser(id, game.getDetailString(getContext())));
            }
        }
        return users;
    }

    /**
     * Shows the players that match the text, with the given player (or a row that searches for the
     * text) on top.
     */
    public void filter(String text, WFUser user) {
        // Filtering before the load finishes does nothing.
        if (allUsers == null)
            return;
        // Cancelling the previous task keeps an older search from running alongside the new one.
        if (searchTask != null)
            searchTask.cancel(true);
        searchTask = new SearchUsersTask(this, user);
        searchTask.execute(text);
    }

    /**
     * Asks the server for the player named in the search box. While typing (forGameCreate) a player
     * found is shown on top of the list; otherwise a game with the player starts.
     */
    public void searchUser(boolean forGameCreate) {
        String name = getSearchText(this);
        // An empty trimmed name shows the error dialog and sends no request.
        if (name.length() == 0) {
            showErrorDialog(getResourceString(AppStrings.error_message_general_title),
                    getResourceString(AppStrings.facebook_invalid_username_search));
            return;
        }
        // Only an explicit search (forGameCreate false) shows the progress dialog, whose text is
        // the search hint followed by the name.
        if (!forGameCreate) {
            showDialog(WFNewAlertDialogFragment.newInstance(getContext(), DialogId.UserSearchFragment_SearchUser.ordinal(),
                    getResourceString(AppStrings.game_create_search_box_hint) + " " + name));
        }
        new UserSearchLoader(getContext(), name, new ApiCallback<WFUser, WFUser>(getContext(), new SearchUserCallback(this, forGameCreate, name)) {
            @Override
            public void notifyResult(int requestId, WFUser user) {
                // Passes the found user unchanged to the inherited resultCallback; requestId is
                // not used.
                resultCallback.onComplete(user);
            }
        }).execute(ThreadMode.BackgroundThreadCallbackToUI);
    }

    public void showFoundUser(WFUser user) {
        // Reuses the current search text, so the list stays filtered while the found player takes
        // the top row.
        filter(getSearchText(this), user);
    }

    public void startGameWithUser(WFUser user) {
        // The progress dialog opens before the create request, under its own dialog id, which
        // removeDialog can dismiss.
        showDialog(WFNewAlertDialogFragment.newInstance(getContext(), DialogId.UserSearchFragment_GameCreate.ordinal(),
                getResourceString(AppStrings.game_creating)));
        ManagerRegistry.getGameManager().createGame(user.getUserId(), new UserSearchGameCreateCallback(this));
    }

    /**
     * The top row (id 0) searches the server; a player's row goes back to the create screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WFUser user = adapter.getUser(position);
        // A user id of 0 marks the top search row. Tapping it runs an explicit search, just as the
        // search button does.
        if (user.getUserId() == 0) {
            searchUser(false);
        } else {
            // The chosen id goes back as a long extra named SEARCHED_USER_ID with RESULT_OK.
            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("SEARCHED_USER_ID", user.getUserId()));
            getActivity().finish();
        }
    }

    public int getTileBackgroundResource() {
        return R.drawable.img_user_photo_bgoutline;
    }

    public String getResourceString(int id) {
        return getLocalizedString(id);
    }

    public String getResourceString(int id, Object[] params) {
        return getFormattedString(id, params);
    }

    public void removeDialog(int dialogId) {
        dismissDialog(dialogId);
    }

    public void showErrorDialog(String title, String message) {
        // The error dialog has only an OK button and uses its own dialog id.
        showDialog(new WFNewAlertDialogFragment.Builder(getActivity(), DialogId.UserSearchFragment_Error.ordinal()).setTitle(title)
                .setMessage(message).setPositiveButton(getLocalizedString(AppStrings.general_ok)).create());
    }
}
