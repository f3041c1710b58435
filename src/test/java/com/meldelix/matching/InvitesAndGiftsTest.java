/*
 * Exercises the multi-friend invite flow and the gift inbox end to end under Robolectric, with the
 * application class from StartApp. Before each test, a Facebook user with two friends is set up in
 * StandInFacebook and signed in through the app's Facebook connector, and its token then logs in
 * to the game server. Setup waits until both the user and the ad status's app-user list are
 * loaded, then marks the first-time experience done. The tests build the game-list activity and
 * follow the intents it starts, building each target activity from its intent, since Robolectric
 * records started activities instead of launching them. Shared helpers poll the main looper with
 * await until a condition holds.
 */
package com.meldelix.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.StandInFacebook;
import com.meldelix.wfframework.datamodel.WFAppConfig;
import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;
import com.meldelix.wfframework.ui.gifts.GiftInboxFragment;
import com.meldelix.wfframework.ui.multifbinvite.MFSBlankActivity;
import com.meldelix.wfframework.ui.multifbinvite.MFSRewardDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Callable;

/**
 * The multi-friend Facebook invite with its reward, and the gift inbox, from the started app's game
 * list: the user signs in on the Facebook stand-in and the game-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class InvitesAndGiftsTest {

    /**
     * Facebook id of the signed-in user; the gift app requests in the second test are addressed to
     * it.
     */
    static final long FB_ID = 1;

    private Application app;
    private WFUser me;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StandInFacebook.reset();
        StandInFacebook.setUser(FB_ID, "Ann", "Lee", "ann@example.com");
        StandInFacebook.addFriend(11, "Bob", false);
        StandInFacebook.addFriend(12, "Cid", false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element array so the anonymous callback can set a flag that the enclosing method
        // reads.
        final boolean[] done = new boolean[1];
        AppServices.getFacebookConnector().login(host, new LoginCallbacks() {
            public void onLoginStarted() {
            }

            public void onLoginSucceeded() {
                done[0] = true;
            }

            public void onLoginFailed() {
            }

            public void onLoginCancelled() {
            }
        }, "email");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return done[0];
            }
        });
        // Uses the token the Facebook connector holds after the login above, so this call must
        // follow that wait.
        ManagerRegistry.getAccountManager().login(AppServices.getFacebookConnector().getFacebookToken(), new ResultCallback2<WFUser>() {
            public void onComplete(WFUser user) {
                me = user;
            }

            public void onError(ErrorCode errorCode, String message) {
            }
        });
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Setup counts as finished only once the app-user list has loaded too, so no test
                // begins while that fetch is still outstanding.
                return me != null && AppServices.getFacebookConnector().getAdStatus().isAppUserListLoaded();
            }
        });
        // Marked done and committed before any test builds its activities.
        ManagerRegistry.getAccountManager().getUserPreferences().setFirstTimeUserExperienceCompletedAndCommit(true);
    }

    @After
    public void stopServer() {
        StartApp.server.stop();
        // The config is kept for the process; the next test starts without the setting.
        WFAppConfig.saveConfig(Collections.<String, Object>singletonMap("mfs_enabled", false));
    }

    @Test
    public void invitingTwoFriendsFromTheListIsCountedAndTheRewardShows() throws Exception {
        // Turns on the config flag for the invite; stopServer switches it off again because the
        // config outlives the test.
        WFAppConfig.saveConfig(Collections.<String, Object>singletonMap("mfs_enabled", true));
        // A game, so that the list offers the invite row.
        createGame(StartApp.server.addUser("dan", "Dan", "secret"));
        // setup runs the full create, start and resume sequence, so the fragment's list starts
        // loading.
        ActivityController<?> list = Robolectric.buildActivity(ActivityRegistry.getInstance().getGameListActivity()).setup();
        final Activity activity = (Activity) list.get();
        final GameListFragment fragment = (GameListFragment) ((BaseFragmentActivity) activity).findFragmentByClass(GameListFragment.class);
        // Polls until the adapter holds an invite row; awaitRow gives the last matching position.
        int row = awaitRow(fragment, ListItemType.MFS_INVITE);
        ListView listView = findListView(fragment.getView());
        // Robolectric records the activity the click starts instead of running it, so the next
        // lines build it from the recorded intent.
        listView.performItemClick(null, row, row);
        Intent blank = shadowOf(activity).getNextStartedActivity();
        assertEquals(MFSBlankActivity.class.getName(), blank.getComponent().getClassName());
        // Built from the recorded intent so that it gets whatever extras the list put on it.
        final ActivityController<MFSBlankActivity> invite = Robolectric.buildActivity(MFSBlankActivity.class, blank).setup();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Waits both for the two invites to reach the server and for the invite activity
                // to finish itself.
                return StartApp.server.getInvitedFacebookIds(me.getUserId()).size() == 2 && invite.get().isFinishing();
            }
        });
        // Compared as sets, so the order in which the invites were sent does not matter.
        assertEquals(new HashSet<Long>(Arrays.asList(11L, 12L)), new HashSet<Long>(StartApp.server.getInvitedFacebookIds(me.getUserId())));

        // Bob joins; the list's next visit fetches the reward for him.
        StartApp.server.linkFacebook(StartApp.server.addUser("bob@example.com", "Bob", "secret"), 11);
        // Pausing and resuming the same activity stands for the list's next visit, which is when
        // the reward is fetched.
        list.pause().resume();
        final Intent[] reward = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll consumes one started intent from the application's shadow, so intents
                // other than the reward dialog are skipped one by one.
                reward[0] = shadowOf(app).getNextStartedActivity();
                return reward[0] != null && reward[0].getComponent().getClassName().equals(MFSRewardDialog.class.getName());
            }
        });
        MFSRewardDialog dialog = Robolectric.buildActivity(MFSRewardDialog.class, reward[0]).setup().get();
        String message = ((TextView) dialog.findViewById(R.id.mfs_reward_message)).getText().toString();
        // The message is the failure text, so a mismatch shows what the dialog said; it expects
        // one friend counted and a 50-coin reward.
        assertTrue(message, message.startsWith("1 friend") && message.contains("50 coins"));
    }

    @Test
    public void giftsSentToTheUserPopUpTheInboxOnceAndAcceptingClearsThem() throws Exception {
        // Two pending app requests addressed to FB_ID, each with a gift payload, for the game list
        // to pick up.
        StandInFacebook.addAppRequest(11, "Bob", FB_ID, "Bob sent you a hint", "gift:hint");
        StandInFacebook.addAppRequest(12, "Cid", FB_ID, "Cid sent you a shuffle", "gift:shuffle");
        // Compared by class name, because started intents are matched by their component.
        final String inboxClass = ActivityRegistry.getInstance().getGiftInboxActivity().getName();
        ActivityController<?> list = Robolectric.buildActivity(ActivityRegistry.getInstance().getGameListActivity()).setup();
        final Activity activity = (Activity) list.get();
        final Intent[] popup = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                popup[0] = shadowOf(activity).getNextStartedActivity();
                return popup[0] != null && popup[0].getComponent().getClassName().equals(inboxClass);
            }
        });
        // The inbox is opened automatically, which the autoPopup extra marks.
        assertTrue(popup[0].getBooleanExtra("autoPopup", false));

        // Back on the list with the same requests: no second popup.
        list.pause().resume();
        // About 20 looper rounds give a second popup time to appear before the check that none
        // did.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Drains every intent started since, failing if any of them targets the inbox.
        for (Intent again; (again = shadowOf(activity).getNextStartedActivity()) != null;) {
            assertFalse(again.getComponent().getClassName().equals(inboxClass));
        }

        // Built from the first popup's intent, so it carries the autoPopup extra.
        BaseFragmentActivity inbox = (BaseFragmentActivity) Robolectric.buildActivity(
                ActivityRegistry.getInstance().getGiftInboxActivity(), popup[0]).setup().get();
        final GiftInboxFragment fragment = (GiftInboxFragment) inbox.getRootFragment();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Both requests must be listed before the test acts on them.
                return fragment.adapter.getCount() == 2;
            }
        });
        // Select all, then accept; the adapter is expected to empty once both are accepted.
        inbox.findViewById(R.id.gift_inbox_select_all).performClick();
        inbox.findViewById(R.id.gift_inbox_accept).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return fragment.adapter.getCount() == 0;
            }
        });
        assertEquals(0, ManagerRegistry.getSyncManager().size());
        // Consumed on Facebook too: a new fetch brings nothing back.
        ManagerRegistry.getSyncManager().fetchAppRequests(null);
        // Runs the fetch's posted work before the count is read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ManagerRegistry.getSyncManager().size());
    }

    /** Creates a game against the given user, as the create tab does, and waits for it. */
    static void createGame(long opponentId) throws Exception {
        // Array holder lets the callback hand the game out; onError leaves it null, so await then
        // times out.
        final WFGame[] game = new WFGame[1];
        ManagerRegistry.getGameManager().createGame(opponentId, new ResultCallback2<WFGame>() {
            public void onComplete(WFGame created) {
                game[0] = created;
            }

            public void onError(ErrorCode errorCode, String message) {
            }
        });
        await(new Callable<Boolean>() {
            public Boolean call() {
                return game[0] != null;
            }
        });
    }

    /** Waits until the game list shows a row of the given type, and gives its position. */
    static int awaitRow(final GameListFragment fragment, final ListItemType type) throws Exception {
        // -1 means no match yet; await keeps polling until a row matches.
        final int[] row = {-1};
        await(new Callable<Boolean>() {
            public Boolean call() {
                GameListAdapter adapter = GameListFragment.getAdapter(fragment);
                // Scans every row and keeps the last match, not the first.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (adapter.getListItem(i).type == type) {
                        row[0] = i;
                    }
                }
                return row[0] >= 0;
            }
        });
        return row[0];
    }

    /**
     * Depth-first search of the view tree; gives the first ListView found in child order, or null
     * when there is none.
     */
    static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (background work included), for at most 10 s. */
    static void await(Callable<Boolean> condition) throws Exception {
        // 500 rounds with 20 ms sleeps, about 10 s in all; the looper is idled before each check
        // so posted callbacks run first.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // Throws instead of returning, so a caller never continues with an unmet condition.
        throw new AssertionError("timed out");
    }
}
