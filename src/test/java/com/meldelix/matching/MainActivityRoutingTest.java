/*
 * Starts MWFMainActivity with a given intent and checks which activity it starts next, for two
 * states: no current user, and a signed-in user who has finished the first-time experience.
 */
package com.meldelix.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.meldelix.matching.ui.launch.MWFMainActivity;
import com.meldelix.wfframework.datamodel.WFUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher opens the screen that the signed-in state calls for, and finishes. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityRoutingTest {

    private Intent launch(Intent intent) {
        // setup takes the activity through create, start and resume. The launcher must already be
        // finishing by then, and the intent it started is read from the activity's shadow.
        ActivityController<MWFMainActivity> controller = Robolectric.buildActivity(MWFMainActivity.class, intent).setup();
        assertTrue(controller.get().isFinishing());
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void newInstallOpensTheLoginScreen() {
        Intent next = launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(ActivityRegistry.getInstance().getLoginActivity().getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInUserGetsTheGameListWithTheLaunchAction() {
        ManagerRegistry.getAccountManager().setCurrentUser(new WFUser(42L, "ann"), true);
        ManagerRegistry.getAccountManager().getUserPreferences().setFirstTimeUserExperienceCompletedAndCommit(true);
        // The launchAction query parameter of the view URI must come through as an extra of the
        // game-list intent, under LaunchAction.getKey().
        Intent next = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("mwf://launch?launchAction=showStore")));
        assertEquals(ActivityRegistry.getInstance().getGameListActivity().getName(), next.getComponent().getClassName());
        assertEquals("showStore", next.getStringExtra(LaunchAction.getKey()));
    }
}
