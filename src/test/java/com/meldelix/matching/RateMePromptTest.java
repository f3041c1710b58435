/*
 * Drives RateMePrompt.maybeShowRatePrompt on a plain FragmentActivity, switching the prompt
 * through the rate_prompt key of the saved app config, and answers the dialog it shows.
 */
package com.meldelix.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.meldelix.wfframework.datamodel.WFAppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The game list's rate-me prompt: on when the config says so, then not again until the interval has passed. */
@RunWith(RobolectricTestRunner.class)
public class RateMePromptTest {

    @After
    public void turnOff() {
        // Turns the prompt back off after each test so the saved config does not leave it on for
        // other tests.
        WFAppConfig.saveConfig(Collections.<String, Object>singletonMap("rate_prompt", false));
    }

    @Test
    public void promptOpensTheStorePageAndWaitsAfterAnAnswer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertFalse(RateMePrompt.maybeShowRatePrompt(activity));

        WFAppConfig.saveConfig(Collections.<String, Object>singletonMap("rate_prompt", true));
        assertTrue(RateMePrompt.maybeShowRatePrompt(activity));
        // Running the main looper lets the dialog fragment be added before it is looked up by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag is the word dialog followed by the ordinal of GameListFragment_RateMeDialog.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("dialog" + DialogId.GameListFragment_RateMeDialog.ordinal());
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // After the answer, the prompt stays off even though rate_prompt is still true, because
        // the interval has not passed.
        assertFalse(RateMePrompt.maybeShowRatePrompt(activity));
    }
}
