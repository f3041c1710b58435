/*
 * Runs with a plain Application, so none of the app's start-up code runs, and checks that the ids
 * held in StringResources, ColorIds, AttrIds and NotificationArrayIds resolve in the built
 * resources.
 */
package com.meldelix.matching;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The numbers that the code writes for resources resolve to those resources at run time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedResourceIdsTest {

    @Test
    public void numbersWrittenInTheCodeResolve() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // getResourceEntryName throws for an id that is not in the resources. This line therefore
        // checks both that the id exists and that it names the expected entry.
        assertEquals("txt_facebook_auth_failure", res.getResourceEntryName(StringResources.txt_facebook_auth_failure));
        assertNotNull(res.getString(StringResources.txt_facebook_auth_failure));
        assertNotNull(res.getColorStateList(ColorIds.facebook_contact_list_item_detail_played_now, null));
        assertEquals("typeface", res.getResourceEntryName(AttrIds.typeface));
        assertArrayEquals(new int[] {900000, 1800000, 3600000, 10800000},
                res.getIntArray(NotificationArrayIds.notification_option_values));
    }
}
