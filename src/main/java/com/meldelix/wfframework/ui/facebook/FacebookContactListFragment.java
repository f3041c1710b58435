/*
 * Links each of the user's friends from the connector to a player of this game by Facebook id and
 * shows them on pager pages. onCreateView posts a loading runnable. loadContacts then either
 * refreshes the friends first, behind a loading dialog, and continues in onContactsRefreshed, or
 * goes straight to matchFriends. matchFriends sends every friend id to the server and stores the
 * returned players in a map keyed by Facebook id. updateContactList reads that map, the game list
 * and the last moves to rebuild the item lists for the pages. Several helper objects take this
 * fragment and call back into its public members, and outcomes reach the activity through
 * finishWithResult.
 */
package com.meldelix.wfframework.ui.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meldelix.matching.AdConfig;
import com.meldelix.matching.AdStatus;
import com.meldelix.matching.ApiCallback;
import com.meldelix.matching.AppServices;
import com.meldelix.matching.AppStrings;
import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.ContactComparator;
import com.meldelix.matching.ContactListDataSource;
import com.meldelix.matching.ContactListHost;
import com.meldelix.matching.ContactListLoadingRunnable;
import com.meldelix.matching.ContactListPagerAdapter;
import com.meldelix.matching.ContactListRefreshClickListener;
import com.meldelix.matching.ContactRefreshCallback;
import com.meldelix.matching.FacebookContactsDialogId;
import com.meldelix.matching.FacebookContactListCallback;
import com.meldelix.matching.FacebookContactListItem;
import com.meldelix.matching.FacebookContactListItemBuilder;
import com.meldelix.matching.FacebookFriend;
import com.meldelix.matching.FbIdsMatchTask;
import com.meldelix.matching.FriendsLoadCallback;
import com.meldelix.matching.GameCreateCallback;
import com.meldelix.matching.GameCreateDialogRunnable;
import com.meldelix.matching.GameModel;
import com.meldelix.matching.GameStartCallback;
import com.meldelix.matching.InviteRequestCallback;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.R;
import com.meldelix.matching.ResultCallback;
import com.meldelix.matching.ResultCallback2;
import com.meldelix.matching.ThreadMode;
import com.meldelix.matching.ViewClickHandler;
import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFMove;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The Facebook friends, on two pages (by activity, by name): the friends who play are matched on
 * the server (users/matching_fbids); a tap starts a game with one who plays, or sends an app
 * request to one who doesn't. The host (ContactListHost) gets the created game.
 */
public class FacebookContactListFragment extends BaseDialogFragment implements FacebookContactListCallback, ContactListDataSource {

    /**
     * The refresh control of the list: the refresh button, off while a refresh runs.
     */
    public class RefreshableList implements View.OnClickListener {
        /**
         * The button whose enabled state shows whether a refresh may start.
         */
        final View refreshButton;
        /**
         * Does the actual refresh work once onClick has disabled the button.
         */
        final ViewClickHandler handler = new ContactListRefreshClickListener(FacebookContactListFragment.this);

        RefreshableList(View refreshButton) {
            this.refreshButton = refreshButton;
            // Takes over the button's click listener, so every click goes through onClick below.
            refreshButton.setOnClickListener(this);
        }

        public RefreshableList getRefreshControl() {
            return this;
        }

        /**
         * Re-enables the button; handleLoadError calls it so that a failed load does not leave
         * refresh disabled.
         */
        public void onRefreshComplete() {
            refreshButton.setEnabled(true);
        }

        @Override
        public void onClick(View view) {
            // Disabled before the handler runs, so a second tap cannot start another refresh while
            // one is in flight.
            view.setEnabled(false);
            handler.onClick(view);
        }
    }

    /**
     * Items for the first page, ordered by ContactComparator and cleared and refilled in place by
     * updateContactList.
     */
    public List<FacebookContactListItem> activityContacts = new ArrayList<FacebookContactListItem>();
    /**
     * Items for every other page, ordered by FacebookFriend.COMPARATOR and cleared and refilled in
     * place by updateContactList.
     */
    public List<FacebookContactListItem> alphabeticalContacts = new ArrayList<FacebookContactListItem>();
    /** The ids of the players one has a game with. */
    public Collection<Long> knownUserIds = new HashSet<Long>();
    /**
     * Passed as the token to onRequestReady when a tapped friend has no player; it is null unless
     * set from outside this class.
     */
    public String requestToken;
    /** The friend the invite in progress goes to. */
    public FacebookFriend currentRequest;
    public final ResultCallback2 gameStartCallback = new GameStartCallback(this);
    /**
     * Maps a Facebook id to the matched player and is filled by matchFriends. Entries there are
     * added or replaced, never removed in this class, so a player from an earlier match stays
     * linked.
     */
    private final Map<Long, WFUser> usersByFacebookId = new HashMap<Long, WFUser>();
    private ContactListPagerAdapter pagerAdapter;
    private RefreshableList refreshableList;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registers with the host at attach time, so the activity can reach this fragment as its
        // data source before the view exists.
        if (getContactListHost() != null)
            getContactListHost().attach(this);
    }

    private ContactListHost getContactListHost() {
        // The host listener counts only when it implements ContactListHost; otherwise callers get
        // null and skip it.
        return getHostListener() instanceof ContactListHost ? (ContactListHost) getHostListener() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager pager = (ViewPager) inflater.inflate(R.layout.facebook_contact_list_fragment, container, false);
        pagerAdapter = new ContactListPagerAdapter(this, getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        // The refresh button is looked up in the activity's layout rather than this fragment's
        // view, so the activity must have set its content first.
        refreshableList = new RefreshableList(getActivity().findViewById(R.id.facebook_contact_list_refresh));
        // Posted to the pager, so loading starts on a later turn of the UI thread, after
        // onCreateView has returned the view.
        pager.post(new ContactListLoadingRunnable(this));
        return pager;
    }

    public RefreshableList getRefreshableList() {
        return refreshableList;
    }

    /**
     * Matches the friends with the server's players; a refresh (or a user not loaded yet) first
     * loads the friends from Facebook again.
     */
    public void loadContacts(boolean refresh) {
        // A null connector user means the friends were never loaded, so that case takes the same
        // path as an explicit refresh.
        if (refresh || AppServices.getFacebookConnector().getUser() == null) {
            showDialog(WFNewAlertDialogFragment.newInstance(getContext(), FacebookContactsDialogId.RefreshFacebook.ordinal(),
                    resolveString(AppStrings.general_loading)));
            // The loading dialog opened above stays up until onContactsRefreshed dismisses it by
            // the same id.
            AppServices.getFacebookConnector().refreshFriendsIfStale(getContext(), new ContactRefreshCallback(this), true);
        } else {
            matchFriends();
        }
    }

    private void matchFriends() {
        // One id per friend; with no friends the list is empty and the request is still sent.
        List<Long> ids = new ArrayList<Long>();
        for (FacebookFriend friend : getFriends())
            ids.add(friend.getId());
        new FbIdsMatchTask(getContext(), ids, new ApiCallback<List<WFUser>, List<WFUser>>(getContext(), new FriendsLoadCallback(this)) {
            @Override
            public void notifyResult(int requestId, List<WFUser> users) {
                // The map is filled before resultCallback runs, so whatever that callback triggers
                // can already look players up by friend.
                for (WFUser user : users)
                    usersByFacebookId.put(user.getFacebookId(), user);
                resultCallback.onComplete(users);
            }
        }).execute(ThreadMode.BackgroundThreadCallbackToUI);
    }

    private List<FacebookFriend> getFriends() {
        AdStatus user = AppServices.getFacebookConnector().getUser();
        // Returns a fresh empty list when there is no user or no friend list, so callers never get
        // null.
        return user == null || user.getAllFriends() == null ? new ArrayList<FacebookFriend>() : user.getAllFriends();
    }

    public void onContactsRefreshed() {
        dismissDialog(FacebookContactsDialogId.RefreshFacebook.ordinal());
        matchFriends();
    }

    /**
     * Rebuilds both pages from the friends and the players matched with them.
     */
    public void updateContactList() {
        // Only games still in progress count, so a finished game's opponent does not mark the
        // friend's game as active.
        knownUserIds.clear();
        for (WFGame game : ManagerRegistry.getGameManager().getGames()) {
            if (!game.isGameOver())
                knownUserIds.add(game.getOpponentId());
        }
        // A copy, so the two sorts below reorder only this list and not the connector's.
        List<FacebookFriend> friends = new ArrayList<FacebookFriend>(getFriends());
        Collections.sort(friends, new ContactComparator(this));
        activityContacts.clear();
        for (FacebookFriend friend : friends)
            activityContacts.add(buildItem(friend));
        Collections.sort(friends, FacebookFriend.COMPARATOR);
        alphabeticalContacts.clear();
        for (FacebookFriend friend : friends)
            alphabeticalContacts.add(buildItem(friend));
        // Page 0 gets the first ordering and every other page gets the alphabetical one; a page
        // whose fragment does not exist yet gets nothing now.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            if (pagerAdapter.getFragmentAt(i) != null)
                pagerAdapter.getFragmentAt(i).setItems(i == 0 ? activityContacts : alphabeticalContacts);
        }
    }

    private FacebookContactListItem buildItem(FacebookFriend friend) {
        WFUser user = getUserForFriend(friend);
        Date lastActivity = getLastActivity(friend);
        // Example: a friend with no matched player gives hasGame false and gameActive false, and
        // since getLastActivity returns time 0 there is no last-played date.
        return new FacebookContactListItemBuilder(this, friend).withRowId(friend.getId()).withHasGame(user != null)
                .withGameActive(user != null && knownUserIds.contains(user.getUserId()))
                .withLastPlayed(lastActivity.getTime() > 0 ? lastActivity : null).withSelectable(true).build();
    }

    public WFUser getUserForFriend(FacebookFriend friend) {
        return usersByFacebookId.get(friend.getId());
    }

    /**
     * The time of the last move in the games with the friend (time 0 when there is none).
     */
    public Date getLastActivity(FacebookFriend friend) {
        WFUser user = getUserForFriend(friend);
        // Only a matched player can have moves, so for an unmatched friend the game manager is not
        // asked.
        WFMove move = user == null ? null : ManagerRegistry.getGameManager().getLastMoveForUser(user.getUserId());
        // Date(0) means no move, and buildItem turns it into a null last-played date.
        return move == null ? new Date(0) : move.getCreatedAt();
    }

    public void search(String text) {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // Pages whose fragment or adapter is not built yet are skipped.
            if (pagerAdapter.getFragmentAt(i) != null && pagerAdapter.getFragmentAt(i).getAdapter() != null)
                pagerAdapter.getFragmentAt(i).getAdapter().search(text, this);
        }
    }

    @Override
    public void onListViewReady(ListView listView) {
    }

    @Override
    public void onItemTapped(FacebookContactListItem item) {
        FacebookFriend friend = item.getFriend();
        // Rows without a friend are ignored.
        if (friend == null)
            return;
        WFUser user = getUserForFriend(friend);
        if (user != null) {
            // run() is called directly on this thread, before the create request goes out.
            new GameCreateDialogRunnable(this).run();
            ManagerRegistry.getGameManager().createGame(user.getUserId(), new GameCreateCallback(this));
        } else {
            currentRequest = friend;
            // requestToken is passed on as it stands, including when it is still null.
            onRequestReady(friend.getId(), requestToken);
        }
    }

    /**
     * Sends the app request that invites the friend to the game.
     */
    public void onRequestReady(long facebookId, String token) {
        // Final so the anonymous callback below can use it; success maps to onInviteSent and
        // failure to onInviteFailed.
        final InviteRequestCallback listener = new InviteRequestCallback(this);
        // The game name fills both the request title and the placeholder in the body text.
        AppServices.getFacebookConnector().sendRequestToUser(getContext(), facebookId,
                getFormattedString(AppStrings.txt_facebook_mfs_invite_body, AdConfig.getGameName(getContext())),
                AdConfig.getGameName(getContext()), new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        listener.onInviteSent();
                    }

                    @Override
                    public void onFailure() {
                        listener.onInviteFailed();
                    }
                });
    }

    public void finishWithResult(boolean created, GameModel game) {
        // Without a ContactListHost the outcome is dropped and nothing finishes.
        if (getContactListHost() != null)
            getContactListHost().handleResult(this, created, game);
    }

    public String resolveString(int id) {
        return getLocalizedString(id);
    }

    public static void showAlert(FacebookContactListFragment fragment, String title, String message) {
        // Uses the Error dialog id with a single OK button, whatever the title and message.
        fragment.showDialog(new WFNewAlertDialogFragment.Builder(fragment.getActivity(), FacebookContactsDialogId.Error.ordinal()).setTitle(title)
                .setMessage(message).setPositiveButton(fragment.getLocalizedString(AppStrings.general_ok)).create());
    }

    public static void handleLoadError(FacebookContactListFragment fragment, String message) {
        // Handled only while the fragment is added to an activity; an error that arrives after the
        // screen is gone is dropped.
        if (canHandleLoadError(fragment)) {
            // refreshableList is still null before onCreateView has run.
            if (fragment.refreshableList != null)
                fragment.refreshableList.onRefreshComplete();
            showAlert(fragment, fragment.resolveString(AppStrings.error_message_general_title), message);
        }
    }

    /**
     * All three checks below make the same isAdded test.
     */
    public static boolean canHandleFriendsLoaded(FacebookContactListFragment fragment) {
        return fragment.isAdded();
    }

    public static boolean canHandleLoadError(FacebookContactListFragment fragment) {
        return fragment.isAdded();
    }

    public static boolean canHandleRefreshError(FacebookContactListFragment fragment) {
        return fragment.isAdded();
    }
}
