/*
 * Runs the sign-in and account flows through the real screens. Each test starts at MWFMainActivity
 * with a launcher intent, builds whichever activity that starts, and drives the login form,
 * account settings, rename and New Game screens by clicking views. The server held by StartApp and
 * StandInFacebook act as the backend and Facebook, and tests seed users and Facebook links on them
 * before launching. Asynchronous results are awaited with waitFor, which idles the main looper,
 * and started activities are read from each activity's shadow and built from their intents.
 * Dialogs are found by the tag "dialog" plus the DialogId ordinal and answered by clicking their
 * AlertDialog buttons.
 */
package com.meldelix.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.facebook.Session;
import com.facebook.StandInFacebook;
import com.meldelix.matching.ui.launch.MWFMainActivity;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.facebook.GWFRenameActivity;
import com.meldelix.wfframework.ui.gamelist.GameCreateActivity;
import com.meldelix.wfframework.ui.settings.UserAccountSettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Sign-up, sign-out, sign-in, Facebook sign-in and the account merge, against the game-server and
 * Facebook stand-ins, with the app started as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class LoginFlowTest {

    @After
    public void stop() {
        // Stops the shared server and clears the Facebook state, so one test's users and links do
        // not leak into the next.
        StartApp.server.stop();
        StandInFacebook.reset();
        // The next test's app starts signed out of Facebook.
        Session.setActiveSession(null);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 250 rounds of 20 ms, about 5 s; the condition is checked before each idle, so
        // one that already holds needs no wait.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a timeout fails the test here.
        assertTrue(condition.call());
    }

    /** The launcher's first screen, started as the launcher starts the app. */
    private static Activity launch() {
        // The main activity only forwards: its next started intent is the real first screen, which
        // open then builds.
        Activity main = Robolectric.buildActivity(MWFMainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        return open(shadowOf(main).getNextStartedActivity());
    }

    private static Activity open(Intent intent) {
        try {
            // Resolves the class named by the intent's component and builds it with that same
            // intent, so its extras reach the activity.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A component naming a class that cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    private static void signIn(Activity login, String name, String password) {
        login.findViewById(R.id.user_login_email).performClick();
        ((EditText) login.findViewById(R.id.user_login_login)).setText(name);
        ((EditText) login.findViewById(R.id.user_login_password)).setText(password);
        login.findViewById(R.id.user_login_sign_in).performClick();
    }

    /** Signed in from the launch: the screen the login screen opens next. */
    private static Intent signInFromLaunch(String name, String password) throws Exception {
        final Activity login = launch();
        assertEquals(ActivityRegistry.getInstance().getLoginActivity(), login.getClass());
        // The tests pass both names and email addresses here as the login.
        signIn(login, name, password);
        // The login screen finishes itself after a successful sign-in; only then is its next
        // started intent read.
        waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    private static DialogFragment dialog(FragmentActivity activity, DialogId id) {
        // Null until the fragment has been added under that tag.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog" + id.ordinal());
    }

    static void answerYes(FragmentActivity activity, DialogId id) throws Exception {
        answer(activity, id, DialogInterface.BUTTON_POSITIVE);
    }

    private static void answer(FragmentActivity activity, DialogId id, int button) throws Exception {
        // Waits until the fragment exists and has created its Dialog, since getDialog is null
        // before that.
        waitFor(() -> dialog(activity, id) != null && dialog(activity, id).getDialog() != null);
        ((AlertDialog) dialog(activity, id).getDialog()).getButton(button).performClick();
        // Runs whatever the button click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newUserCreatesAccountSignsOutAndSignsInAgain() throws Exception {
        final Activity login = launch();
        signIn(login, "ann@example.com", "secret");
        // Unknown account (404): the new-account form.
        waitFor(() -> login.findViewById(R.id.user_login_details).isShown());
        ((EditText) login.findViewById(R.id.user_login_username)).setText("Ann");
        // Creating the account finishes the login screen and opens the first-time experience.
        login.findViewById(R.id.user_login_create).performClick();
        waitFor(login::isFinishing);
        assertEquals(ActivityRegistry.getInstance().getFtueActivity().getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        Activity settings = Robolectric.buildActivity(UserAccountSettingsActivity.class).setup().get();
        settings.findViewById(R.id.user_account_settings_logout).performClick();
        // Logout completes asynchronously, so the test polls until the account manager reports
        // signed out.
        waitFor(() -> !ManagerRegistry.getAccountManager().isLoggedIn());

        // Signs back in by user name rather than email, and is sent to the first-time experience
        // again.
        Intent next = signInFromLaunch("Ann", "secret");
        assertEquals(ActivityRegistry.getInstance().getFtueActivity().getName(), next.getComponent().getClassName());
        assertEquals("Ann", ManagerRegistry.getAccountManager().getCurrentUser().getName());
    }

    @Test
    public void birthDatePickedOnTheNewAccountFormShowsInItsRow() throws Exception {
        final Activity login = launch();
        signIn(login, "dan@example.com", "secret");
        waitFor(() -> login.findViewById(R.id.user_login_details).isShown());
        TextView birthday = (TextView) login.findViewById(R.id.user_login_birthday);
        birthday.performClick();
        // The click opens a DatePickerDialog, taken here as the latest dialog shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 2 is March, which matches the "Mar" expected
        // below.
        picker.updateDate(2001, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling delivers the picker's result to the row before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isShowing());
        assertEquals("Mar 15, 2001", birthday.getText().toString());
    }

    @Test
    public void accountScreenShowsTheNewNameAfterARename() throws Exception {
        StartApp.server.addUser("eve@example.com", "Eve", "pw");
        signInFromLaunch("Eve", "pw");
        // Kept as a controller so that the same screen can be paused and resumed later.
        ActivityController<UserAccountSettingsActivity> settings = Robolectric.buildActivity(UserAccountSettingsActivity.class).setup();
        settings.get().findViewById(R.id.user_account_settings_rename).performClick();
        // The rename screen is built from the intent the settings screen started.
        final Activity rename = open(shadowOf(settings.get()).getNextStartedActivity());
        ((EditText) rename.findViewById(R.id.gwf_rename_username)).setText("Evie");
        rename.findViewById(R.id.gwf_rename_rename).performClick();
        waitFor(rename::isFinishing);
        // Resuming is what makes the settings screen show the user again, so the new name can
        // appear after it.
        settings.pause().resume();
        final TextView name = (TextView) settings.get().findViewById(R.id.user_account_settings_name);
        // Waited for, since the refreshed name may arrive asynchronously.
        waitFor(() -> name.getText().toString().equals("Evie"));
    }

    /** A new password saved on the account screen signs in; no request's address carries it. */
    @Test
    public void newPasswordSavedOnTheAccountScreenSignsIn() throws Exception {
        StartApp.server.addUser("gus@example.com", "Gus", "old");
        signInFromLaunch("Gus", "old");
        Activity settings = Robolectric.buildActivity(UserAccountSettingsActivity.class).setup().get();
        final EditText password = (EditText) settings.findViewById(R.id.user_account_settings_password);
        password.setText("n3w-secret");
        settings.findViewById(R.id.user_account_settings_save).performClick();
        // Saved: the screen is redrawn, its password field empty again.
        waitFor(() -> password.getText().length() == 0);
        settings.findViewById(R.id.user_account_settings_logout).performClick();
        waitFor(() -> !ManagerRegistry.getAccountManager().isLoggedIn());

        signInFromLaunch("Gus", "n3w-secret");
        assertTrue(ManagerRegistry.getAccountManager().isLoggedIn());
        // addresses holds the request addresses the server received; none may contain the new
        // password, so it has to travel in request bodies.
        assertTrue(StartApp.server.addresses.stream().noneMatch(a -> a.contains("n3w-secret")));
    }

    @Test
    public void wrongPasswordIsShownOnThePasswordField() throws Exception {
        StartApp.server.addUser("bob@example.com", "Bob", "right");
        final Activity login = launch();
        signIn(login, "bob@example.com", "wrong");
        final EditText password = (EditText) login.findViewById(R.id.user_login_password);
        // The error is set on the field only after the server answers, hence the wait.
        waitFor(() -> password.getError() != null);
        assertEquals(login.getString(R.string.error_message_user_login_password_incorrect), password.getError().toString());
        // A failed sign-in keeps the login screen open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyNameIsRefusedOnTheRenameScreen() throws Exception {
        StartApp.server.addUser("cat@example.com", "Cat", "pw");
        signInFromLaunch("Cat", "pw");
        Activity rename = Robolectric.buildActivity(GWFRenameActivity.class).setup().get();
        ((EditText) rename.findViewById(R.id.gwf_rename_username)).setText("  ");
        // A name of only spaces is refused on the screen itself with a toast, and the screen stays
        // open.
        rename.findViewById(R.id.gwf_rename_rename).performClick();
        assertEquals(rename.getString(R.string.error_message_gwf_rename_username_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(rename.isFinishing());
    }

    @Test
    public void facebookUserSignsInToTheAccountOfTheirFacebookId() throws Exception {
        long fay = StartApp.server.addUser("fay@example.com", "Fay", "pw");
        // Links Facebook id 77 to the account before the app signs in with that id.
        StartApp.server.linkFacebook(fay, 77);
        StandInFacebook.setUser(77, "Fay", "Book", "fay@example.com");
        final Activity login = launch();
        // Facebook sign-in alone selects that account; no email or password is entered.
        login.findViewById(R.id.user_login_facebook).performClick();
        waitFor(login::isFinishing);
        assertEquals(ActivityRegistry.getInstance().getFtueActivity().getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(fay, ManagerRegistry.getAccountManager().getCurrentUser().getUserId());
    }

    /** The signed-in user taps New Game's "Facebook Friends" row and signs in to Facebook (stand-in). */
    private static GameCreateActivity tapFacebookFriends() {
        GameCreateActivity create = Robolectric.buildActivity(GameCreateActivity.class).setup().get();
        ListView list = (ListView) create.findViewById(R.id.game_create_list);
        // The row's position is looked up by its item, so the test does not depend on where the
        // row sits in the list.
        list.performItemClick(null, facebookFriendsRow(list), 0);
        return create;
    }

    /** The position of New Game's "Facebook Friends" row. */
    static int facebookFriendsRow(ListView list) {
        int i = 0;
        // Compares items by identity, which works because the options are enum constants.
        while (list.getAdapter().getItem(i) != GameCreateOption.FacebookFriends) {
            i++;
        }
        return i;
    }

    /** What the "Facebook Friends" row reads under its title. */
    private static String facebookFriendsText(ListView list) {
        // Builds the row's view afresh from the adapter, so it reflects the adapter's current
        // state.
        View row = list.getAdapter().getView(facebookFriendsRow(list), null, list);
        return ((TextView) row.findViewById(R.id.game_create_list_item_description)).getText().toString();
    }

    @Test
    public void signedInUserConnectsAFreeFacebookIdToTheirAccount() throws Exception {
        long ann = StartApp.server.addUser("ann@example.com", "Ann", "secret");
        // Facebook id 78 is linked to no server user, so it can be connected to the signed-in
        // account.
        StandInFacebook.setUser(78, "Ann", "Book", "ann@example.com");
        signInFromLaunch("Ann", "secret");
        final GameCreateActivity create = tapFacebookFriends();
        // Linked on the server (its answer carries the Facebook id), same user; the friends open.
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        // The Facebook contacts screen opens once the link is made.
        assertEquals(ActivityRegistry.getInstance().getFacebookContactsActivity().getName(),
                shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        // Same user id as before the tap, now carrying the Facebook id.
        assertEquals(ann, ManagerRegistry.getAccountManager().getCurrentUser().getUserId());
        assertEquals(78, ManagerRegistry.getAccountManager().getCurrentUser().getFacebookId());
    }

    @Test
    public void facebookAccountOfAnotherUserIsMergedIntoTheSignedInOne() throws Exception {
        long ann = StartApp.server.addUser("ann@example.com", "Ann", "secret");
        StartApp.server.linkFacebook(StartApp.server.addUser("fay@example.com", "Fay", "pw"), 77);
        long bob = StartApp.server.addUser("bob@example.com", "Bob", "pw");
        // A game created as the Facebook-linked user, through GameListTest.as with that user's
        // name and password, so the merge has a game to move.
        long faysGame = GameListTest.as("Fay:pw", "POST", "games?opponent_id=" + bob, "{}").getLong("id");
        StandInFacebook.setUser(77, "Fay", "Book", "fay@example.com");
        signInFromLaunch("Ann", "secret");
        final GameCreateActivity create = tapFacebookFriends();
        // The Facebook id has Fay's account: the create screen offers the merge.
        answerYes(create, DialogId.GameCreateFragment_MergeRequest);
        // The merge takes two yes answers: one to the offer, one to the confirmation.
        answerYes(create, DialogId.GameCreateFragment_MergeConfirm);
        // Success is judged by the success dialog appearing and no error dialog being shown.
        waitFor(() -> dialog(create, DialogId.GameCreateFragment_MergeSuccess) != null);
        assertEquals(null, dialog(create, DialogId.GameCreateFragment_Error));
        // The merge keeps the signed-in account's id.
        assertEquals(ann, ManagerRegistry.getAccountManager().getCurrentUser().getUserId());
        // The Facebook token went in the requests' bodies, not in their addresses.
        assertTrue(StartApp.server.addresses.stream().noneMatch(a -> a.contains("merge_token")));
        // Fay's game is now Ann's.
        ManagerRegistry.getGameManager().fetchGames(new PushAndSyncTest.Result<Void>(), ThreadMode.CurrentThread);
        // Games are fetched first in CurrentThread mode, so the local list is current when getGame
        // looks up the moved game.
        assertTrue(ManagerRegistry.getGameManager().getGame(faysGame) != null);
    }

    @Test
    public void noToTheMergeOfferSignsOutOfThatFacebookAccount() throws Exception {
        StartApp.server.addUser("ann@example.com", "Ann", "secret");
        StartApp.server.linkFacebook(StartApp.server.addUser("fay@example.com", "Fay", "pw"), 77);
        StandInFacebook.setUser(77, "Fay", "Book", "fay@example.com");
        signInFromLaunch("Ann", "secret");
        final GameCreateActivity create = Robolectric.buildActivity(GameCreateActivity.class).setup().get();
        final ListView list = (ListView) create.findViewById(R.id.game_create_list);
        final String before = facebookFriendsText(list);
        list.performItemClick(null, facebookFriendsRow(list), 0);
        // Declines the offer with the negative button.
        answer(create, DialogId.GameCreateFragment_MergeRequest, DialogInterface.BUTTON_NEGATIVE);
        // The row reads as before the tap; a new tap signs in to Facebook again and offers the merge again.
        waitFor(() -> before.equals(facebookFriendsText(list)) && dialog(create, DialogId.GameCreateFragment_MergeRequest) == null);
        list.performItemClick(null, facebookFriendsRow(list), 0);
        waitFor(() -> dialog(create, DialogId.GameCreateFragment_MergeRequest) != null);
        // Nothing was started: declining and tapping again led only to a new offer.
        assertEquals(null, shadowOf(create).getNextStartedActivity());
    }

    /** The server's user answer may list several redeemed promotions; the user is still read from it. */
    @Test
    public void userAnswerWithTwoRedeemedPromotionsIsRead() {
        // parseUserResult is called directly on a parsed object, without any request to the
        // server.
        WFUser user = ManagerRegistry.getPushManager().parseUserResult(JsonHelper.parseObject(
                "{\"id\":12,\"name\":\"Ann\",\"login\":\"ann@example.com\",\"promotions_redeemed\":[\"spring\",\"summer\"]}")).getUser();
        assertEquals(12L, user.getUserId());
        // The redeemed promotions are joined with commas, in array order, under the RedeemedPromos
        // key.
        assertEquals("spring,summer", user.getCustomData().get("RedeemedPromos"));
    }
}
