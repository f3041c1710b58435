/*
 * Sends REGISTRATION broadcasts straight to a C2dmReceiver and checks what it stores in the merge
 * manager's user preferences. One test checks that an id is kept, that the failure count is reset
 * to 0 after an earlier failure, and that an unregistered answer clears the id. The other test
 * checks the next-attempt delay after three SERVICE_NOT_AVAILABLE errors and then after a
 * different error.
 */
package com.meldelix.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.meldelix.wfframework.c2dm.C2dmReceiver;
import com.meldelix.wfframework.datamodel.WFUserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The answers of a C2DM registration: the id is kept in the user's preferences, and failures
 * set the time of the next attempt.
 */
@RunWith(RobolectricTestRunner.class)
public class C2dmRegistrationTest
{
    private final Context context = RuntimeEnvironment.getApplication();
    private final WFUserPreferences preferences = ManagerRegistry.getMergeManager().getPreferences();

    private void answer(String key, String value)
    {
        // Each answer carries a single extra, as one registration reply does.
        new C2dmReceiver().onReceive(context, new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra(key, value));
    }

    @Test
    public void registrationIdIsKeptUntilUnregistered()
    {
        answer("error", "SERVICE_NOT_AVAILABLE");
        answer("registration_id", "device-1");
        assertEquals("device-1", preferences.getC2dmRegistrationId());
        assertEquals(0, preferences.getC2dmRegistrationFailedAttempts());

        answer("unregistered", "com.meldelix.matching");
        assertNull(preferences.getC2dmRegistrationId());
    }

    @Test
    public void unavailableServiceBacksOffAndOtherErrorsDoNot()
    {
        for (int i = 0; i < 3; i++)
        {
            answer("error", "SERVICE_NOT_AVAILABLE");
        }
        // The wait is measured from now, and time has passed since the receiver set it, so the
        // checks below allow 5000 ms of slack.
        long wait = preferences.getC2dmRegistrationNextAttemptTime() - System.currentTimeMillis();
        assertEquals(3, preferences.getC2dmRegistrationFailedAttempts());
        // After three unavailable-service errors the expected delay is 4 × 30000 = 120000 ms,
        // minus at most 5000 ms already elapsed.
        assertTrue(wait > 4 * 30000 - 5000 && wait <= 4 * 30000);

        answer("error", "ACCOUNT_MISSING");
        wait = preferences.getC2dmRegistrationNextAttemptTime() - System.currentTimeMillis();
        assertEquals(4, preferences.getC2dmRegistrationFailedAttempts());
        // A different error still counts as a failure (4 in total) but sets a one-hour delay of
        // 3600000 ms instead.
        assertTrue(wait > 3600000 - 5000 && wait <= 3600000);
    }
}
