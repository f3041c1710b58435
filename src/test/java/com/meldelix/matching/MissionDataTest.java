/*
 * Stores mission data for a user on the server held in StartApp.server, signs that user in, and
 * checks what ManagerRegistry.getLeaderboardManager() then holds. The Config makes StartApp.App
 * the application under test. Result lets a test wait for the asynchronous sign-in by running the
 * main looper until a callback has fired.
 */
package com.meldelix.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meldelix.wfframework.datamodel.WFUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The missions of the user's data from the server reach the mission manager when the user signs in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class MissionDataTest {

    static class Result<T> implements ResultCallback2<T> {
        /**
         * volatile so that a callback run on another thread is seen by the polling loop in await.
         */
        volatile boolean done;

        @Override
        public void onComplete(T value) {
            done = true;
        }

        @Override
        public void onError(ErrorCode error, String message) {
            // An error also ends the wait; the assertions after await then show what did not load.
            done = true;
        }

        void await() throws InterruptedException {
            // Polls up to 500 times, each time running queued main-looper tasks and sleeping 10
            // ms, so the wait gives up after about five seconds.
            for (int i = 0; i < 500 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer", done);
        }
    }

    @Test
    public void signingInLoadsTheUsersMissionsSortedById() throws Exception {
        long annId = StartApp.server.addUser("ann@example.com", "Ann", "secret");
        StartApp.server.putUserData(annId, "mission_level", "{\"name\":\"Rookie\",\"level\":2,\"complete_stars\":3}");
        // The missions are keyed b with id 7 and a with id 4. The asserts below expect id order, 4
        // then 7, not key or insertion order.
        StartApp.server.putUserData(annId, "missions", "{\"b\":{\"id\":7,\"tasks\":[{\"type\":\"Win\",\"count\":3}]},"
                + "\"a\":{\"id\":4,\"tasks\":[{\"type\":\"NoSuchTask\"}]}}");
        Result<WFUser> signIn = new Result<WFUser>();
        ManagerRegistry.getAccountManager().loginByCredentials(new UserCredentials("ann@example.com", "secret", null, signIn));
        signIn.await();

        MissionManager missions = ManagerRegistry.getLeaderboardManager();
        assertTrue(missions.levelConfig.toString().contains("Lvl=2"));
        assertEquals(2, missions.missions.size());
        assertEquals(4, missions.missions.get(0).getId());
        assertEquals(7, missions.missions.get(1).getId());
        assertTrue(missions.missions.get(1).tasks.get(0) instanceof WinTask);
        // A task of an unknown type loads as a null entry in its mission's task list, and the
        // mission itself is kept.
        assertEquals(null, missions.missions.get(0).tasks.get(0));
    }

    /** The server's status of a level may list fewer tasks than the level has; the listed ones take it. */
    @Test
    public void shortStatusListStillLoadsTheMission() throws Exception {
        long annId = StartApp.server.addUser("ann@example.com", "Ann", "secret");
        StartApp.server.putUserData(annId, "mission_level", "{\"name\":\"Rookie\",\"level\":2,\"complete_stars\":3}");
        StartApp.server.putUserData(annId, "missions", "{\"a\":{\"id\":4,\"tasks\":[{\"type\":\"Win\",\"count\":3},"
                + "{\"type\":\"Win\",\"count\":5}],\"status\":[{\"count\":3}]}}");
        Result<WFUser> signIn = new Result<WFUser>();
        ManagerRegistry.getAccountManager().loginByCredentials(new UserCredentials("ann@example.com", "secret", null, signIn));
        signIn.await();

        MissionManager missions = ManagerRegistry.getLeaderboardManager();
        assertEquals(1, missions.missions.size());
        // The single status entry, count 3, goes to the first task, whose target is 3, so that
        // task is complete. The second task, target 5, has no status and is not complete.
        assertTrue(missions.missions.get(0).tasks.get(0).isComplete());
        assertFalse(missions.missions.get(0).tasks.get(1).isComplete());
    }
}
