/*
 * Each screen is built with Robolectric from the intent the screen before it started: launch reads
 * where a fresh main activity sends the app, and awaitNext runs the main looper until a screen
 * starts the next one. The user Ann is registered on the server that StartApp.App starts, so the
 * login screen's request can succeed. Launch is called twice in the same application, so whatever
 * the sign-in and the tutorial saved decides where the second call leads.
 */
package com.meldelix.matching;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.widget.EditText;

import com.meldelix.matching.ui.game.MWFTutorialActivity;
import com.meldelix.matching.ui.launch.MWFMainActivity;
import com.meldelix.wfframework.jni.WFBindings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The first sign-in on a new install: the login screen opens the tutorial, whose end opens the
 * game list, and the next start goes to the game list directly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class TutorialTest {

    private static Intent launch() {
        // The main activity is only read for the activity it starts, so the returned intent tells
        // where a start from the home screen goes.
        Activity main = Robolectric.buildActivity(MWFMainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Runs the main looper until the activity starts another, or 10 s pass. */
    private static Intent awaitNext(Activity activity) throws InterruptedException {
        Intent next = null;
        // 500 rounds with a 20 ms sleep each give the 10 s limit; on timeout null comes back and
        // the caller's getComponent throws, which fails the test.
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void firstSignInGoesThroughTheTutorialToTheGameList() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // Reports OpenGL ES 2.0 (major version in the upper 16 bits) as the device's
        // configuration, set before any activity is built.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        StartApp.server.addUser("ann@example.com", "Ann", "secret");

        Intent toLogin = launch();
        Activity login = Robolectric.buildActivity(ActivityRegistry.getInstance().getLoginActivity(), toLogin).setup().get();
        login.findViewById(R.id.user_login_email).performClick();
        ((EditText) login.findViewById(R.id.user_login_login)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.user_login_password)).setText("secret");
        login.findViewById(R.id.user_login_sign_in).performClick();
        // The sign-in reply comes from the server on another thread, so the looper has to run
        // until the login screen starts its next activity.
        Intent tutorial = awaitNext(login);
        assertEquals(MWFTutorialActivity.class.getName(), tutorial.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(MWFTutorialActivity.class, tutorial).setup().get();
        // The tutorial's script ends it as it ends a game.
        WFBindings.returnToGameList();
        // The expected class comes from ActivityRegistry, so both checks below follow whatever
        // game list the registry names.
        String gameList = ActivityRegistry.getInstance().getGameListActivity().getName();
        assertEquals(gameList, awaitNext(activity).getComponent().getClassName());
        // A fresh launch in the same application, after the sign-in and the tutorial, must skip
        // the login screen.
        assertEquals(gameList, launch().getComponent().getClassName());
    }
}
