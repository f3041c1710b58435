/*
 * Starts games through each of the create screens, with users registered on the server StartApp
 * runs and signed in by putting a WFUser straight into the account manager. Tests build activities
 * with Robolectric, click rows or buttons, and poll the main looper with waitFor until a screen
 * finishes or a dialog or toast appears. assertGameOpened then checks both the started intent and
 * the opponent stored in the game manager. Phone contacts come from the Contacts provider
 * registered under the contacts authority, and Facebook friends from StandInFacebook. The server
 * is stopped after every test.
 */
package com.meldelix.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.StandInFacebook;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.contactlist.ContactListActivity;
import com.meldelix.wfframework.ui.facebook.FacebookContactListActivity;
import com.meldelix.wfframework.ui.gamelist.GameCreateActivity;
import com.meldelix.wfframework.ui.user.UserSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * New games from the create screen, started through the app on the game-server stand-in: a random
 * opponent, a player found by name, a Facebook friend, a phone contact, and an invite by a
 * text-sending app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class GameCreateTest {

    /** The phone's contacts: contact 7 (Bob), with the email address in email. */
    public static class Contacts extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider itself. A test sets it before
         * registering Contacts, and data queries for contact 7 return it as the email.
         */
        static String email;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A query of the contacts table returns one row, id 7 named Bob, whatever the
            // projection or selection.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor contacts = new MatrixCursor(new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME });
                contacts.addRow(new Object[] { 7L, "Bob" });
                return contacts;
            }
            // Any other URI is treated as a query of contact data. The cursor takes the caller's
            // projection and gets a row only when the first selection argument is "7"; that row
            // holds the email MIME type and the address, in that order.
            MatrixCursor data = new MatrixCursor(projection);
            if ("7".equals(args[0]))
                data.addRow(new Object[] { ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, email });
            return data;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void stopServer() {
        StartApp.server.stop();
    }

    private static long signIn(String name) {
        long id = StartApp.server.addUser(name + "@example.com", name, "pw");
        WFUser user = new WFUser(id, name);
        user.setEncodedAuthentication(name, "pw");
        ManagerRegistry.getAccountManager().setCurrentUser(user, true);
        return id;
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 500 passes, each running the main looper's posted work and then sleeping 10 ms.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    private static void tapRow(Activity activity, Object item) {
        ListView list = (ListView) activity.findViewById(R.id.game_create_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared by identity, which holds for enum constants such as
            // GameCreateOption, so the adapter must hold that very object.
            if (list.getAdapter().getItem(i) == item) {
                // The position also serves as the row id, and the row view passed is null.
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail("no row " + item);
    }

    /** The game screen opened with the new game against the given opponent. */
    private static void assertGameOpened(Activity activity, long opponentId) {
        // Takes the oldest started intent off the activity's queue, so a second call returns a
        // later one or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityRegistry.getInstance().getGameEntryActivity().getName(), next.getComponent().getClassName());
        // The opened game is the game manager's current one. Its opponent is read from the copy
        // the manager keeps under the game's id.
        long gameId = ManagerRegistry.getGameManager().getCurrentGame().getGameId();
        assertEquals(opponentId, ManagerRegistry.getGameManager().getGame(gameId).getOpponentId());
    }

    private static ListView findList(View view) {
        // Depth-first search for the first ListView under the view, returning null if there is
        // none; a matching child is searched twice.
        if (view instanceof ListView)
            return (ListView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (findList(((ViewGroup) view).getChildAt(i)) != null)
                    return findList(((ViewGroup) view).getChildAt(i));
        return null;
    }

    private static String dialogTexts() {
        // Joins the text of every TextView in the latest dialog Robolectric recorded, one per
        // line, so a message can be found without knowing the layout. If no dialog has been shown,
        // getLatestDialog gives null and this throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder texts = new StringBuilder();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView)
            texts.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }

    @Test
    public void randomOpponentWaitsForAnOpponentThenTheNextOneJoinsAndOpensTheGame() throws Exception {
        // bob asks first and nobody is waiting, so his screen finishes without opening any game.
        long bob = signIn("bob");
        final GameCreateActivity first = Robolectric.buildActivity(GameCreateActivity.class).setup().get();
        tapRow(first, GameCreateOption.RandomOpponent);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return first.isFinishing();
            }
        });
        assertNull(shadowOf(first).getNextStartedActivity());

        // ann asks next. The server pairs her with the waiting bob, so her screen opens the game
        // against him.
        signIn("ann");
        final GameCreateActivity second = Robolectric.buildActivity(GameCreateActivity.class).setup().get();
        tapRow(second, GameCreateOption.RandomOpponent);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return second.isFinishing();
            }
        });
        assertGameOpened(second, bob);
    }

    @Test
    public void usernameSearchStartsAGameWithThePlayerFound() throws Exception {
        long bob = signIn("bob");
        signIn("ann");
        final UserSearchActivity search = Robolectric.buildActivity(UserSearchActivity.class).setup().get();
        search.searchEditText.setText("bob");
        search.findViewById(R.id.user_search_button).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return search.isFinishing();
            }
        });
        assertGameOpened(search, bob);
    }

    @Test
    public void usernameSearchWithAnEmptyOrUnknownNameShowsItsMessage() throws Exception {
        signIn("ann");
        UserSearchActivity search = Robolectric.buildActivity(UserSearchActivity.class).setup().get();
        // An empty name gets its message without a server call, so a single idle shows it. The
        // unknown name needs the server's answer, so that case is polled.
        search.findViewById(R.id.user_search_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogTexts().contains(search.getString(R.string.facebook_invalid_username_search)));

        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        search.searchEditText.setText("nobody");
        search.findViewById(R.id.user_search_button).performClick();
        // The not-found message is formatted with the searched name, so it is built here with the
        // same argument.
        final String message = search.getString(R.string.error_message_user_search_username_not_found_message, "nobody");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && dialogTexts().contains(message);
            }
        });
    }

    @Test
    public void aPhoneContactThatPlaysGetsAGameFromTheContactList() throws Exception {
        long bob = signIn("bob");
        signIn("ann");
        Contacts.email = "bob@example.com";
        // From here on, the app's queries under the contacts authority reach Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        GameCreateActivity create = Robolectric.buildActivity(GameCreateActivity.class).setup().get();
        tapRow(create, GameCreateOption.ContactList);
        // The contact-list row starts ContactListActivity, and that intent is reused to build the
        // screen.
        Intent picker = shadowOf(create).getNextStartedActivity();
        assertEquals(ContactListActivity.class.getName(), picker.getComponent().getClassName());

        final ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class, picker).setup().get();
        ListView contactList = findList(contacts.getWindow().getDecorView());
        // Picks row 0 with id 7, which is contact 7. Its email is bob's account, so the game is
        // made against bob.
        contactList.performItemClick(null, 0, 7L);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return contacts.isFinishing();
            }
        });
        // The contact list passes the created game back to its caller through the GAME_CREATED
        // result extra.
        assertTrue(shadowOf(contacts).getResultIntent().getBooleanExtra("GAME_CREATED", false));
        assertGameOpened(contacts, bob);
    }

    @Test
    public void leavingTheContactListBeforeTheGameIsMadeStillMakesTheGame() throws Exception {
        final long bob = signIn("bob");
        signIn("ann");
        Contacts.email = "bob@example.com";
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ActivityController<ContactListActivity> contacts = Robolectric.buildActivity(ContactListActivity.class).setup();
        findList(contacts.get().getWindow().getDecorView()).performItemClick(null, 0, 7L);
        // The screen is destroyed right after the pick, before the server answers. The game must
        // still be made and set current, and this is polled through the game manager because no
        // screen is left to check.
        contacts.pause().stop().destroy();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                GameModel game = ManagerRegistry.getGameManager().getCurrentGame();
                return game != null && ManagerRegistry.getGameManager().getGame(game.getGameId()).getOpponentId() == bob;
            }
        });
    }

    @Test
    public void aPickedContactThatDoesNotPlayShowsEmailNotFound() throws Exception {
        signIn("ann");
        Contacts.email = "carol@example.com";
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        final GameCreateActivity create = Robolectric.buildActivity(GameCreateActivity.class).setup().get();
        // Hands the screen a picked-contact result directly, a contact URI ending in id 7, without
        // running a picker. That contact's email has no account on the server, so the not-found
        // message is expected.
        create.onActivityResult(1010, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        final String message = create.getString(R.string.error_message_user_search_email_not_found);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && dialogTexts().contains(message);
            }
        });
    }

    @Test
    public void textInviteListsTheAppsThatSendTextAndStartsTheOneTapped() throws Exception {
        signIn("ann");
        // Registers one activity that answers ACTION_SEND of text/plain, so the chooser has
        // exactly one app to list.
        ResolveInfo sms = new ResolveInfo();
        sms.activityInfo = new ActivityInfo();
        sms.activityInfo.packageName = "com.example.sms";
        sms.activityInfo.name = "com.example.sms.Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sms);
        GameCreateActivity create = Robolectric.buildActivity(GameCreateActivity.class).setup().get();
        tapRow(create, GameCreateOption.SMSInvite);
        // The chooser is a dialog whose list fills after it is shown, hence the wait for its
        // single row.
        final Dialog chooser = ShadowDialog.getLatestDialog();
        final ListView apps = (ListView) chooser.findViewById(R.id.intent_chooser_list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return apps.getAdapter().getCount() == 1;
            }
        });
        apps.performItemClick(null, 0, 0);
        // The tap starts the chosen app's own activity, carrying the invite in EXTRA_TEXT.
        Intent invite = shadowOf(create).getNextStartedActivity();
        assertEquals("com.example.sms.Compose", invite.getComponent().getClassName());
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).length() > 0);
    }

    /** Signs in to the Facebook stand-in as a user with two friends: bob, who plays, and carol. */
    private static void signInToFacebook(long bob) throws Exception {
        // Clears earlier Facebook setup, then sets the signed-in user and two friends; addFriend's
        // last argument marks whether that friend plays. linkFacebook ties friend 501 to bob's
        // server account.
        StandInFacebook.reset();
        StandInFacebook.setUser(500L, "Ann", "A", "ann@example.com");
        StandInFacebook.addFriend(501L, "Bob B", true);
        StandInFacebook.addFriend(502L, "Carol C", false);
        StartApp.server.linkFacebook(bob, 501L);
        final FacebookConnector facebook = AppServices.getFacebookConnector();
        // Login runs with empty callbacks, so completion is found by polling until the user and
        // all its friends have loaded.
        facebook.initialize(RuntimeEnvironment.getApplication(), "1", AdConfig.getLoginOptions());
        facebook.login(Robolectric.buildActivity(Activity.class).setup().get(), new LoginCallbacks() {
            public void onLoginStarted() {
            }

            public void onLoginSucceeded() {
            }

            public void onLoginFailed() {
            }

            public void onLoginCancelled() {
            }
        }, AdConfig.getLoginOptions());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return facebook.getUser() != null && facebook.getUser().getAllFriends() != null;
            }
        });
    }

    private static ListView friendsPage(Activity activity) {
        return (ListView) activity.findViewById(R.id.facebook_list_view);
    }

    @Test
    public void aFacebookFriendWhoPlaysGetsAGameAndOneWhoDoesNotAnInvite() throws Exception {
        long bob = signIn("bob");
        signIn("ann");
        signInToFacebook(bob);
        final FacebookContactListActivity friends = Robolectric.buildActivity(FacebookContactListActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return friendsPage(friends) != null && friendsPage(friends).getAdapter().getCount() == 2;
            }
        });
        ListView page = friendsPage(friends);
        // The adapter's order is not relied on. carol's position is 0 when the first item is
        // friend 502 and 1 otherwise, and bob's position is then 1 - carol.
        int carol = ((FacebookContactListItem) page.getAdapter().getItem(0)).getFriendId() == 502L ? 0 : 1;
        // A friend who does not play gets an invite, confirmed by a toast, and the screen stays
        // open.
        page.performItemClick(null, carol, carol);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals(friends.getString(R.string.facebook_contact_list_user_facebook_invite_success), ShadowToast.getTextOfLatestToast());

        // A friend who plays gets a game: the screen finishes with GAME_CREATED and the game with
        // bob opens.
        page.performItemClick(null, 1 - carol, 1 - carol);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return friends.isFinishing();
            }
        });
        assertTrue(shadowOf(friends).getResultIntent().getBooleanExtra("GAME_CREATED", false));
        assertGameOpened(friends, bob);
    }

    @Test
    public void aFriendWhoStopsPlayingIsNotReadBackFromTheCacheAsOneWhoPlays() throws Exception {
        long bob = signIn("bob");
        signIn("ann");
        signInToFacebook(bob);
        final FacebookConnector facebook = AppServices.getFacebookConnector();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the first sync is over and exactly one friend plays.
                return !facebook.isSyncing(null) && facebook.getUser().getAppFriendCount() == 1;
            }
        });
        // Bob removes the game; the next refresh of the friends stores them anew.
        StandInFacebook.setUser(500L, "Ann", "A", "ann@example.com");
        StandInFacebook.addFriend(501L, "Bob B", false);
        StandInFacebook.addFriend(502L, "Carol C", false);
        // Refreshes from the new friend data; the wait below lasts until syncing has stopped and
        // the friends are set.
        facebook.refreshFriendsIfStale(RuntimeEnvironment.getApplication(), null, true);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !facebook.isSyncing(null) && facebook.getUser().getAppFriends() != null;
            }
        });
        // The next start reads the user and friends from the cache.
        facebook.user = null;
        facebook.loadCachedData(RuntimeEnvironment.getApplication());
        assertEquals(0, facebook.getUser().getAppFriendCount());
    }
}
