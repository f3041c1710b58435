/*
 * Drives GameServiceClient requests against a GameServerStandIn that is started before each test
 * and stopped after it, with the app's "ServerUrl" preference pointed at it so requests reach that
 * server. Login runs in ThreadMode.CurrentThread, so its callback has fired by the time login
 * returns and the result can be read at once. Game creation and sync run with
 * BackgroundThreadCallbackToUI, so Outcome.await pumps the Robolectric main looper until the
 * callback lands and records whether it ran on the main thread. Two users are seeded per test, and
 * their server-assigned ids are kept for the assertions.
 */
package com.meldelix.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.meldelix.matching.server.GameServerStandIn;
import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFRemoteServiceSyncResult;
import com.meldelix.wfframework.datamodel.WFUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * Requests through GameServiceClient and the request runner against the game-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GameServiceClientTest
{
    private GameServerStandIn server;
    private Context context;
    /**
     * Ids the server assigned to the two seeded users; the tests compare results against these
     * rather than against fixed numbers.
     */
    private long aliceId;
    private long bobId;

    /** Keeps what a request hands its callback, and on which thread. */
    static class Outcome<T> extends RequestCallback<T>
    {
        /**
         * volatile so that a write from whichever thread runs the callback is seen by the polling
         * loop in await.
         */
        volatile boolean done;
        volatile boolean onUiThread;
        T result;
        ApiErrorCode error;

        @Override
        public void onComplete(int requestId, T result)
        {
            this.result = result;
            finish();
        }

        /**
         * Records nothing and does not set done, so a request answered only through this method
         * would make await fail with "no answer".
         */
        @Override
        public void onCompleteWithMeta(int requestId, int page, int pagesToShow, boolean loadingConfig, boolean cached, T result)
        {
        }

        @Override
        public void onError(int requestId, ApiErrorCode errorCode, String errorMessage)
        {
            error = errorCode;
            finish();
        }

        private void finish()
        {
            // Checked when the callback runs: true only if it ran on the main looper's thread,
            // which the UI-callback mode is expected to give.
            onUiThread = Looper.myLooper() == Looper.getMainLooper();
            // Set last, so a poller that sees done also sees result, error and onUiThread, which
            // were written before it.
            done = true;
        }

        Outcome<T> await() throws InterruptedException
        {
            // At most 500 rounds of idling plus a 10 ms sleep, about 5 seconds of sleeping, before
            // giving up.
            for (int i = 0; i < 500 && !done; i++)
            {
                // Runs queued main-looper tasks, which is where a callback posted back to the UI
                // thread gets delivered under Robolectric.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // A timeout fails the test here instead of handing back a null result.
            assertTrue("no answer", done);
            return this;
        }
    }

    @Before
    public void startServer() throws IOException
    {
        server = new GameServerStandIn().start(0);
        context = RuntimeEnvironment.getApplication();
        // commit rather than apply, so the URL is written before any request reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ServerUrl", server.getUrl()).commit();
        aliceId = server.addUser("alice@example.com", "alice", "secret");
        bobId = server.addUser("bob@example.com", "bob", "hunter2");
    }

    @After
    public void stopServer()
    {
        server.stop();
    }

    private WFUser login(String email, String password, Outcome<WFUser> outcome)
    {
        // In CurrentThread mode the outcome is filled before login returns, so no await is needed;
        // result stays null when the callback gets an error.
        ManagerRegistry.getInventoryManager().login(context, email, password, outcome, ThreadMode.CurrentThread);
        return outcome.result;
    }

    @Test
    public void emailLoginGivesTheUser()
    {
        WFUser user = login("alice@example.com", "secret", new Outcome<WFUser>());

        assertEquals(aliceId, user.getUserId());
        assertEquals("alice", user.getName());
    }

    @Test
    public void wrongPasswordGivesIncorrectPassword()
    {
        Outcome<WFUser> outcome = new Outcome<WFUser>();
        login("alice@example.com", "wrong", outcome);

        assertNull(outcome.result);
        assertEquals(ApiErrorCode.IncorrectPassword, outcome.error);
    }

    @Test
    public void createdGameComesBackInASync() throws InterruptedException
    {
        // Makes the signed-in user current before the game requests; the sync below expects its
        // user to be this one.
        ManagerRegistry.getAccountManager().setCurrentUser(login("alice@example.com", "secret", new Outcome<WFUser>()), true);
        GameServiceClient client = ManagerRegistry.getInventoryManager();

        Outcome<WFGame> created = new Outcome<WFGame>();
        client.createGame(context, bobId, "board", WFGame.WFGameCreationType.ContactList, created, ThreadMode.BackgroundThreadCallbackToUI);
        WFGame game = created.await().result;
        assertTrue(created.onUiThread);
        assertEquals(bobId, game.getOpponentId());

        Outcome<WFRemoteServiceSyncResult> synced = new Outcome<WFRemoteServiceSyncResult>();
        client.syncGame(context, game.getGameId(), synced, ThreadMode.BackgroundThreadCallbackToUI);
        // The sync result is expected to hold the created game first in its list.
        WFGame syncedGame = synced.await().result.getGames().get(0);
        assertEquals(game.getGameId(), syncedGame.getGameId());
        assertEquals("board", syncedGame.getGameData());
        assertEquals(aliceId, synced.result.getUser().getUserId());
    }
}
