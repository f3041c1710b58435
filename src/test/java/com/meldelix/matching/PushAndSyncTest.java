/*
 * Runs the app's push and sync paths against a local GameServerStandIn server, in a state where
 * alice's cached game is one move behind the server. setUp makes every request through
 * InventoryManager on the test's thread, so each one finishes before the next line runs. The two
 * tests then let a push or the sync alarm fetch bob's move. Each waits, by polling, until alice's
 * cached game says it is her turn, and checks the notification posted under the game's id. The
 * push test also follows that notification through the launcher to the game board.
 */
package com.meldelix.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.meldelix.matching.server.GameServerStandIn;
import com.meldelix.matching.ui.game.MWFGameActivity;
import com.meldelix.matching.ui.gamelist.MWFGameListActivity;
import com.meldelix.matching.ui.launch.MWFMainActivity;
import com.meldelix.wfframework.appmodel.sync.WFSyncService;
import com.meldelix.wfframework.c2dm.C2dmReceiver;
import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFMove;
import com.meldelix.wfframework.datamodel.WFUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.js.spidermonkey.ScriptingCore;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * An opponent's move reaches the signed-in user by a push and by the background sync: either
 * syncs the game from the game-server stand-in and shows a notification of the move, which opens
 * the game.
 */
@RunWith(RobolectricTestRunner.class)
public class PushAndSyncTest
{
    private GameServerStandIn server;
    private Context context;
    private WFUser alice;
    private WFGame game;

    /** What a request run on the test's thread hands its callback. */
    static class Result<T> extends RequestCallback<T>
    {
        T value;

        @Override
        public void onComplete(int requestId, T result)
        {
            value = result;
        }

        @Override
        public void onCompleteWithMeta(int requestId, int page, int pagesToShow, boolean loadingConfig, boolean cached, T result)
        {
        }

        @Override
        public void onError(int requestId, ApiErrorCode errorCode, String errorMessage)
        {
            // Throwing here fails the test at the request that failed, instead of later at a null
            // value.
            throw new AssertionError(errorCode + " " + errorMessage);
        }
    }

    /** Alice plays bob; her game manager holds the game at bob's move, and bob has moved since. */
    @Before
    public void setUp() throws IOException
    {
        server = new GameServerStandIn().start(0);
        context = RuntimeEnvironment.getApplication();
        // Pointing the ServerUrl preference at the local server sends the app's requests there.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ServerUrl", server.getUrl()).commit();
        server.addUser("alice@example.com", "alice", "secret");
        long bobId = server.addUser("bob@example.com", "bob", "hunter2");
        alice = signIn("alice@example.com", "secret");
        Result<WFGame> created = new Result<WFGame>();
        ManagerRegistry.getInventoryManager().createGame(context, bobId, "", WFGame.WFGameCreationType.ContactList, created, ThreadMode.CurrentThread);
        // ThreadMode.CurrentThread completes the request before createGame returns, so
        // created.value is already set here.
        game = created.value;
        move(alice, 0);
        // Fetching after alice's move 0 and before bob's move 1 leaves her game manager holding
        // the game with bob to play.
        ManagerRegistry.getGameManager().fetchGames(new Result<Void>(), ThreadMode.CurrentThread);
        move(signIn("bob@example.com", "hunter2"), 1);
        // Signing bob in made him the current user, so alice is put back before the tests run.
        ManagerRegistry.getAccountManager().setCurrentUser(alice, true);
    }

    @After
    public void stopServer()
    {
        server.stop();
    }

    private WFUser signIn(String email, String password)
    {
        Result<WFUser> user = new Result<WFUser>();
        ManagerRegistry.getInventoryManager().login(context, email, password, user, ThreadMode.CurrentThread);
        ManagerRegistry.getAccountManager().setCurrentUser(user.value, true);
        return user.value;
    }

    private void move(WFUser user, int moveIndex)
    {
        ManagerRegistry.getInventoryManager().sendMove(context, new WFMove(game.getGameId(), user.getUserId(), moveIndex, 1, 2, 3, 4, 0, "", 0, null),
                new Result<WFMove>(), ThreadMode.CurrentThread);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception
    {
        // Checks up to 500 times, running queued main-looper tasks and sleeping 10 ms between
        // checks. The final assert evaluates the condition once more, so a timeout fails here.
        for (int i = 0; i < 500 && !condition.call(); i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    private Callable<Boolean> aliceToMove()
    {
        return new Callable<Boolean>()
        {
            @Override
            public Boolean call()
            {
                // Reads alice's cached copy of the game, which turns true only after a sync has
                // taken in bob's move.
                return ManagerRegistry.getGameManager().getGame(game.getGameId()).isYourTurn();
            }
        };
    }

    private Notification moveNotification()
    {
        // The move notification is looked up by the game id cast to int, the id it is posted
        // under.
        return shadowOf((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification((int) game.getGameId());
    }

    @Test
    public void pushShowsANotificationThatOpensTheGameOnTheBoard() throws Exception
    {
        // A RECEIVE intent carrying the game id, alice's id and the alert text is handed straight
        // to the receiver, as a push would deliver it.
        new C2dmReceiver().onReceive(context, new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("game_id", String.valueOf(game.getGameId()))
                .putExtra("user_id", String.valueOf(alice.getUserId()))
                .putExtra("alert", "bob made a move"));
        waitFor(aliceToMove());

        Notification notification = moveNotification();
        assertEquals("bob made a move", shadowOf(notification).getContentText());
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // 0x20000 is the reqGlEsVersion value for OpenGL ES 2.0. It is reported as the device's GL
        // ES support before the game board is started.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        // With the first-time experience marked done, the launcher routes a signed-in user to the
        // game list.
        ManagerRegistry.getAccountManager().getUserPreferences().setFirstTimeUserExperienceCompletedAndCommit(true);
        // Stores in GamePlayTest.seen how many entries ScriptingCore's asked list holds before the
        // board loads.
        GamePlayTest.seen = ScriptingCore.a().getAsked().size();
        // The notification's content intent is replayed into MWFMainActivity, as tapping it would
        // do.
        Robolectric.buildActivity(MWFMainActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup();
        // The launcher opens the list, and the game on top of it once the game is synced.
        final ShadowApplication app = shadowOf((Application) context);
        waitFor(new Callable<Boolean>()
        {
            @Override
            public Boolean call()
            {
                // The started intents come back latest first, so the wait ends once the game
                // screen has been started after the list.
                return app.peekNextStartedActivity().getComponent().getClassName().equals(MWFGameActivity.class.getName());
            }
        });
        Intent toGame = app.getNextStartedActivity();
        assertEquals(MWFGameListActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // The board is built from the intent the launcher chain produced. The test then waits
        // through GamePlayTest.awaitJs on the loadGame script call.
        MWFGameActivity board = Robolectric.buildActivity(MWFGameActivity.class, toGame).setup().get();
        GamePlayTest.awaitJs("Global.GamePresenter.loadGame();");
        assertTrue(board.getRootFragment().isResumed());
        assertEquals(game.getGameId(), ManagerRegistry.getGameManager().getCurrentGameId());
    }

    @Test
    public void syncAlarmStartsTheServiceThatSyncsAndNotifies() throws Exception
    {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The sync alarm is already scheduled at this point. It repeats at the background
        // notification interval from the account settings.
        assertEquals(ManagerRegistry.getAccountManager().getSettings().getBackgroundNotificationInterval(), alarm.getIntervalMs());

        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        // Firing the alarm only records the service start; Robolectric does not run the service,
        // so it is built and started by hand with start id 1.
        Intent started = shadowOf((Application) context).getNextStartedService();
        assertEquals(WFSyncService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(WFSyncService.class, started).create().startCommand(0, 1);
        waitFor(new Callable<Boolean>()
        {
            @Override
            public Boolean call()
            {
                return moveNotification() != null;
            }
        });

        // Besides posting the notification, the sync must have updated alice's cached game to her
        // turn.
        assertTrue(ManagerRegistry.getGameManager().getGame(game.getGameId()).isYourTurn());
    }
}
