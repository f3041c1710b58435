/*
 * Runs the app under Robolectric against a server that knows the signed-in user only by a new
 * password, and checks the sign-out flow that follows. Each test calls refuseSession, builds the
 * game list from the intent the launcher started, and polls with waitFor until that list is
 * finishing; the login screen the list started is then built by hand from its intent. The @After
 * method clears the static BaseFragmentActivity.deauthorized flag and stops the server, because
 * both are shared across tests.
 */
package com.meldelix.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.meldelix.matching.server.GameServerStandIn;
import com.meldelix.matching.ui.gamelist.MWFGameListActivity;
import com.meldelix.matching.ui.launch.MWFMainActivity;
import com.meldelix.wfframework.ui.common.HelpActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/**
 * A signed-in refresh that the server answers with 401 closes every open screen and opens one
 * login screen, which says the user was signed out; a wrong password there opens no other screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class DeauthTest
{
    @After
    public void reset()
    {
        BaseFragmentActivity.deauthorized = false;
        StartApp.server.stop();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception
    {
        // At most 500 passes, each idling the main looper and then sleeping 10 ms, so about 5 s;
        // the last assert fails the test if the condition never came true.
        for (int i = 0; i < 500 && !condition.call(); i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    /** Alice is signed in; her password was changed elsewhere: the server no longer accepts the app's session. */
    private static void refuseSession() throws Exception
    {
        StartApp.signIn("alice");
        StartApp.server.stop();
        // A fresh server replaces the one the session was made on. ServerUrl is rewritten with its
        // address, and commit writes it before any screen reads it.
        StartApp.server = new GameServerStandIn().start(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("ServerUrl", StartApp.server.getUrl()).commit();
        // The user exists here only with the password "changed", so the credentials saved with the
        // session no longer match.
        StartApp.server.addUser("alice", "alice", "changed");
    }

    /** The screen the launcher opens. */
    private static Intent launcher()
    {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), MWFMainActivity.class);
        // Returns the intent the launcher screen started rather than a screen, so each caller
        // builds what it expects from it.
        return shadowOf(Robolectric.buildActivity(MWFMainActivity.class, launch).setup().get()).getNextStartedActivity();
    }

    @Test
    public void unauthorizedAnswerClosesTheScreensAndOpensOneLogin() throws Exception
    {
        final Application app = RuntimeEnvironment.getApplication();
        refuseSession();

        // This screen is opened before the refusal, to check that the sign-out also finishes
        // screens other than the one whose refresh failed.
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        final Activity list = Robolectric.buildActivity(MWFGameListActivity.class, launcher()).setup().get();
        waitFor(list::isFinishing);
        assertTrue(help.isFinishing());
        // Reads the login screen's intent from the application's queue of started screens and
        // consumes it, so the last assert sees only starts made after this point.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityRegistry.getInstance().getLoginActivity().getName(), next.getComponent().getClassName());

        final FragmentActivity login = (FragmentActivity) Robolectric.buildActivity(ActivityRegistry.getInstance().getLoginActivity(), next).setup().get();
        // Dialog fragments are tagged "dialog" plus the DialogId ordinal, so this tag finds the
        // signed-out message.
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("dialog" + DialogId.UserLoginFragment_Deauthorized.ordinal()) != null);
        login.findViewById(R.id.user_login_email).performClick();
        ((EditText) login.findViewById(R.id.user_login_login)).setText("alice");
        final EditText password = (EditText) login.findViewById(R.id.user_login_password);
        password.setText("wrong");
        login.findViewById(R.id.user_login_sign_in).performClick();
        // A wrong password shows up as the field's error and leaves the screen open.
        waitFor(() -> password.getError() != null);
        assertEquals(login.getString(R.string.error_message_user_login_password_incorrect), password.getError().toString());
        assertFalse(login.isFinishing());
        // Neither the refresh's other requests nor the sign-in opened another screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Back on the signed-out login screen, then the launcher again: the login screen, whose sign-in opens the game list. */
    @Test
    public void launcherOpensTheLoginWhileSignedOut() throws Exception
    {
        refuseSession();
        final Activity list = Robolectric.buildActivity(MWFGameListActivity.class, launcher()).setup().get();
        waitFor(list::isFinishing);
        Activity first = Robolectric.buildActivity(ActivityRegistry.getInstance().getLoginActivity(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Backing out finishes the login screen, so no screen of the app stays open while the user
        // is still signed out.
        first.onBackPressed();
        assertTrue(first.isFinishing());

        // While the user is signed out, the launcher starts the login screen instead of the game
        // list.
        Intent next = launcher();
        assertEquals(ActivityRegistry.getInstance().getLoginActivity().getName(), next.getComponent().getClassName());
        final FragmentActivity login = (FragmentActivity) Robolectric.buildActivity(ActivityRegistry.getInstance().getLoginActivity(), next).setup().get();
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("dialog" + DialogId.UserLoginFragment_Deauthorized.ordinal()) != null);
        login.findViewById(R.id.user_login_email).performClick();
        ((EditText) login.findViewById(R.id.user_login_login)).setText("alice");
        ((EditText) login.findViewById(R.id.user_login_password)).setText("changed");
        login.findViewById(R.id.user_login_sign_in).performClick();
        // The right password finishes the login screen, and the login screen itself starts the
        // game list.
        waitFor(login::isFinishing);
        assertEquals(MWFGameListActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
