/*
 * Drives the app end to end under Robolectric against StartApp.server. Before each test the
 * creator signs in, creates a game against a second user through the inventory manager, goes from
 * the launcher through the game list to the game screen, and waits until the scripting engine is
 * asked to load the game. Tests then feed moves, game-over, resignation or a rematch in through
 * WFBindings as if they came from the board, and check the game manager, the opponent's sync, the
 * dialogs shown, or the JS the engine was asked to run. The static seen counter ties all waits
 * together: each awaitJs searches only after the last match, so JS requests must be awaited in the
 * order the app makes them. The server is stopped after every test.
 */
package com.meldelix.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meldelix.matching.ui.game.MWFGameActivity;
import com.meldelix.matching.ui.game.MWFGameFragment;
import com.meldelix.matching.ui.gamelist.MWFGameListActivity;
import com.meldelix.matching.ui.launch.MWFMainActivity;
import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFMove;
import com.meldelix.wfframework.datamodel.WFRemoteServiceSyncResult;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.jni.WFBindings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.js.spidermonkey.ScriptingCore;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Playing a game, started through the app against the game-server stand-in: ann plays bob. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class GamePlayTest {

    /**
     * The game's creator, who stays signed in between steps, and the opponent the game is created
     * against.
     */
    private WFUser ann, bob;
    /**
     * Id of the game created in openGame; every sync, lookup and refresh in the tests targets it.
     */
    private long gameId;
    private MWFGameFragment board;
    private ActivityController<MWFGameActivity> screen;
    /**
     * Kept so a test can build the game screen again for the same game after destroying it.
     */
    private Intent toGame;

    /**
     * Encodes the name with "pw", the same password each user is given by server.addUser, so calls
     * made as this user authenticate.
     */
    private static WFUser user(long id, String name) {
        WFUser user = new WFUser(id, name);
        user.setEncodedAuthentication(name, "pw");
        return user;
    }

    private void signIn(WFUser user) {
        ManagerRegistry.getAccountManager().setCurrentUser(user, true);
    }

    /** How much of what the engine stand-in was asked (it lives as long as the JVM) has been seen. */
    static int seen;

    /** Runs the main looper, its clock going on as the time passes, until the engine stand-in is asked for the JS after what was seen, or 10 s pass. */
    static void awaitJs(String js) throws InterruptedException {
        // at is an index into the part of the log not yet seen, or -1 while the JS has not shown
        // up.
        int at = -1;
        for (int i = 0; i < 1000 && at < 0; i++) {
            // idleFor moves the looper clock on as well, so delayed posts run; up to 1000 rounds
            // of 10 ms idle plus 10 ms sleep give the 10 s limit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            List<String> asked = ScriptingCore.a().getAsked();
            at = asked.subList(seen, asked.size()).indexOf(js);
            if (at < 0) {
                Thread.sleep(10);
            }
        }
        assertTrue("engine asked for " + js, at >= 0);
        // Consumes the match and everything before it: with seen 5 and a match at sublist index 2
        // (log index 7), seen becomes 8, so the next wait starts at index 8.
        seen += at + 1;
    }

    @Before
    public void openGame() throws Exception {
        // The engine's log outlives each test, so requests made by earlier tests are skipped by
        // starting after them.
        seen = ScriptingCore.a().getAsked().size();
        Context app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // Reports OpenGL ES 2.0 (major version in the upper 16 bits) as the device's GL support.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);

        // addUser returns the new user's id, which becomes the WFUser id used for sign-in and game
        // creation.
        ann = user(StartApp.server.addUser("ann@example.com", "ann", "pw"), "ann");
        bob = user(StartApp.server.addUser("bob@example.com", "bob", "pw"), "bob");
        signIn(ann);
        final AtomicReference<WFGame> created = new AtomicReference<WFGame>();
        // With ThreadMode.CurrentThread the test relies on the callback having run before
        // createGame returns, since created is read right after.
        ManagerRegistry.getInventoryManager().createGame(app, bob.getUserId(), "", WFGame.WFGameCreationType.ContactList,
                new ApiCallback<WFGame, WFGame>(app, null) {
                    @Override
                    public void notifyResult(int requestId, WFGame game) {
                        created.set(game);
                    }
                }, ThreadMode.CurrentThread);
        // If the callback had not run, created is empty and this line fails with a
        // NullPointerException.
        gameId = created.get().getGameId();

        // From the launcher to the game list, where a tap on the game's row opens the game screen.
        ManagerRegistry.getAccountManager().getUserPreferences().setFirstTimeUserExperienceCompletedAndCommit(true);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MWFMainActivity.class);
        // With first-time setup marked done, the launcher's next started activity is taken to be
        // the game list, and its intent opens that list.
        Intent toList = shadowOf(Robolectric.buildActivity(MWFMainActivity.class, launch).setup().get()).getNextStartedActivity();
        MWFGameListActivity listActivity = Robolectric.buildActivity(MWFGameListActivity.class, toList).setup().get();
        ListView list = null;
        int row = -1;
        // The list fills asynchronously, so the looper is idled and the list searched again until
        // a GameCellItem row for this game appears; other item kinds are skipped. If none appears
        // in 1000 rounds, row stays -1 and the click below fails.
        for (int i = 0; i < 1000 && row < 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = findList(listActivity.getWindow().getDecorView());
            for (int p = 0; list != null && p < list.getCount(); p++) {
                Object item = ((GameListAdapter) list.getAdapter()).getListItem(p);
                if (item instanceof GameCellItem && ((GameCellItem) item).game.getGameId() == gameId) {
                    row = p;
                }
            }
            Thread.sleep(10);
        }
        // Clicking the row is what makes the list activity start the game screen; its started
        // intent is read back after the looper runs the click.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(Looper.getMainLooper()).idle();
        toGame = shadowOf(listActivity).getNextStartedActivity();
        assertEquals(MWFGameActivity.class.getName(), toGame.getComponent().getClassName());

        screen = Robolectric.buildActivity(MWFGameActivity.class, toGame).setup();
        // The board is ready once the engine has been asked to load the game; the root fragment is
        // read only after that.
        awaitJs("Global.GamePresenter.loadGame();");
        shadowOf(Looper.getMainLooper()).idle();
        board = (MWFGameFragment) screen.get().getRootFragment();
    }

    /**
     * Depth-first search of the view tree; returns the first ListView found, or null when none
     * exists yet.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @After
    public void stop() {
        // Stops the server after every test, since each test's setup registers new users and a new
        // game on it.
        StartApp.server.stop();
    }

    /**
     * Signs in as the given user so the sync sees the game from that side, then signs the creator
     * back in so later app calls still act as the creator.
     */
    private WFRemoteServiceSyncResult syncAs(WFUser user) {
        signIn(user);
        final AtomicReference<WFRemoteServiceSyncResult> result = new AtomicReference<WFRemoteServiceSyncResult>();
        ManagerRegistry.getInventoryManager().syncGame(RuntimeEnvironment.getApplication(), gameId,
                new ApiCallback<WFRemoteServiceSyncResult, Void>(RuntimeEnvironment.getApplication(), null) {
                    @Override
                    public void notifyResult(int requestId, WFRemoteServiceSyncResult sync) {
                        result.set(sync);
                    }
                }, ThreadMode.CurrentThread);
        signIn(ann);
        return result.get();
    }

    @Test
    public void openingAGameShowsTheBoardWithItsDialogsClosed() {
        assertTrue(board.isResumed());
        assertNull(board.getFragmentManager().findFragmentByTag("dialog" + DialogId.GameFragment_Progress.ordinal()));
        // The open board is the delegate WFBindings calls forward to, which the sendMove tests
        // rely on.
        assertTrue(WFBindings.isWFBindingsDelegateEqual(board));
    }

    /** Closing the game screen lets the game manager go of the board. */
    @Test
    public void closingTheGameLeavesNoListenerOfTheBoard() {
        screen.pause().stop().destroy();
        // Destroying the screen must remove the board from the game manager's listeners, or a
        // closed board would keep getting updates.
        assertTrue(ManagerRegistry.getGameManager().userDataListeners.isEmpty());
    }

    @Test
    public void aMoveFromTheEngineReachesTheOpponentsSync() throws Exception {
        // Move index 0 is the game's first move; the last argument is a template whose %s is
        // filled with whether the send succeeded, giving the JS awaited next.
        WFBindings.sendMove(0, 3, 4, 5, 6, 0, "CAT", 0, "moveSent(%s)");
        awaitJs("moveSent(true)");
        WFMove move = syncAs(bob).getMoves().get(0);
        assertEquals(ann.getUserId(), move.getUserId());
        assertEquals("CAT", move.getText());
        // After the creator's move it is the opponent's turn in the creator's current game.
        assertEquals(WFGame.WFGameDisplayState.MOVE_OPPONENT, ManagerRegistry.getGameManager().getCurrentGame().getDisplayState());
    }

    @Test
    public void theOpponentsMoveArrivingByRefreshReloadsTheBoard() throws Exception {
        WFBindings.sendMove(0, 3, 4, 5, 6, 0, "CAT", 0, "moveSent(%s)");
        awaitJs("moveSent(true)");
        signIn(bob);
        // The opponent's move, index 1, goes straight to the server, so the creator's app only
        // learns of it through the refresh below.
        ManagerRegistry.getInventoryManager().sendMove(RuntimeEnvironment.getApplication(),
                new WFMove(gameId, bob.getUserId(), 1, 7, 8, 9, 10, 0, "DOG", 0, null), null, ThreadMode.CurrentThread);
        signIn(ann);

        ManagerRegistry.getGameManager().refreshGame(gameId);
        // The board being asked to unload shows the refresh reached it and it reloads with the new
        // move.
        awaitJs("Global.GamePresenter.unloadGame();");
        assertEquals(WFGame.WFGameDisplayState.MOVE_USER, ManagerRegistry.getGameManager().getCurrentGame().getDisplayState());
    }

    @Test
    public void gameOverFromTheEngineEndsTheGameInTheList() throws Exception {
        WFBindings.sendMove(0, 3, 4, 5, 6, 0, "CAT", 0, "moveSent(%s)");
        awaitJs("moveSent(true)");
        // A game-over meta move at index 1 whose first field is the creator's id.
        WFBindings.sendMove(1, WFMove.MetaMoveGameOver, (int) ann.getUserId(), 0, 0, 0, "", 0, "over(%s)");
        awaitJs("over(true)");
        // MWFGame's rule: a game-over move naming the creator ends the game as the opponent's resignation.
        assertEquals(WFGame.WFGameDisplayState.RESIGNED_OPPONENT, ManagerRegistry.getGameManager().getGame(gameId).getDisplayState());
        assertTrue(ManagerRegistry.getGameManager().getGame(gameId).isGameOver());
    }

    /**
     * Acts as if the resign confirmation dialog returned success, then waits up to 10 s for the
     * resign move to leave the pending slot.
     */
    private void resignFromTheBoard() throws InterruptedException {
        board.onSuccess(DialogId.GameFragment_Resign.ordinal(), null);
        for (int i = 0; i < 1000 && ManagerRegistry.getGameManager().getPendingMove() != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void resigningFromTheBoardEndsTheGameInTheList() throws Exception {
        resignFromTheBoard();
        assertEquals(WFGame.WFGameDisplayState.RESIGNED_USER, ManagerRegistry.getGameManager().getGame(gameId).getDisplayState());
        assertTrue(syncAs(bob).getMoves().get(0).isResignMove());
    }

    @Test
    public void aMoveTheServerRefusesIsDroppedAndTheGameFetchedAgain() throws Exception {
        // Index 5 where the other tests send 0 as the first move; the server refuses it, so the
        // engine is told false, the game is reloaded and the out-of-sync dialog shows.
        WFBindings.sendMove(5, 3, 4, 5, 6, 0, "CAT", 0, "moveSent(%s)");
        awaitJs("moveSent(false)");
        awaitJs("Global.GamePresenter.unloadGame();");
        assertNotNull(board.getFragmentManager().findFragmentByTag("dialog" + DialogId.GameFragment_OutOfSync.ordinal()));
        // The refused move is dropped rather than kept pending, so the later resignation is not
        // blocked behind it.
        assertFalse(ManagerRegistry.getGameManager().hasPendingMove(gameId));
        // The player leaves the app and comes back, then resigns.
        screen.pause().resume();
        // After the pause and resume, resigning must still reach the opponent as the first move of
        // the game.
        resignFromTheBoard();
        assertTrue(syncAs(bob).getMoves().get(0).isResignMove());
    }

    @Test
    public void aRematchFromTheBoardOpensTheNewGameOnTheBoard() throws Exception {
        WFBindings.createRematchGame("rematch(%s)");
        awaitJs("rematch(true)");
        awaitJs("Global.GamePresenter.unloadGame();");
        // The rematch becomes the current game, under a new id, against the same opponent.
        long rematchId = ManagerRegistry.getGameManager().getCurrentGameId();
        assertNotEquals(gameId, rematchId);
        assertEquals(bob.getUserId(), ManagerRegistry.getGameManager().getGame(rematchId).getOpponentId());
    }

    /** Runs the main looper until the board has asked for the sound (none is loaded, so SoundManager logs the ask), or 10 s pass. */
    private static boolean awaitSound(int sound) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SoundManager")) {
                // String.valueOf guards against a throwable with no message.
                if (item.throwable != null && String.valueOf(item.throwable.getMessage()).contains("'" + sound + "'")) {
                    return true;
                }
            }
            Thread.sleep(10);
        }
        return false;
    }

    @Test
    public void aRematchOfAnEndedGamePlaysOnTheBoardAsAFreshGame() throws Exception {
        resignFromTheBoard();
        // The resignation must have played its game-over sound before the rematch is asked for.
        assertTrue(awaitSound(902));
        WFBindings.createRematchGame("rematch(%s)");
        awaitJs("rematch(true)");
        awaitJs("Global.GamePresenter.unloadGame();");
        // Position in the engine log just after the rematch's reload, so later requests can be
        // checked for a second reload.
        int loaded = seen;
        WFBindings.sendMove(0, 3, 4, 5, 6, 0, "CAT", 0, "moveDone(%s)");
        awaitJs("moveDone(true)");
        // Once the move's inventory update is in, no board reload follows.
        for (int i = 0; i < 1000 && ManagerRegistry.getGameManager().needsInventoryUpdate(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Gives any late board reload 100 ms more to be requested before the log is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> asked = ScriptingCore.a().getAsked();
        // No further unloadGame after the rematch's reload shows the move was not answered by
        // reloading the board.
        assertFalse(asked.subList(loaded, asked.size()).contains("Global.GamePresenter.unloadGame();"));
        WFBindings.sendMove(1, WFMove.MetaMoveGameOver, (int) ann.getUserId(), 0, 0, 0, "", 0, "over(%s)");
        awaitJs("over(true)");
        // The won game's game-over state: the sound of a win.
        assertTrue(awaitSound(901));
    }

    @Test
    public void aMoveRefusedWhileTheBoardWasClosedLeavesResignWorking() throws Exception {
        // The refused move is sent and the screen is destroyed at once, so the answer arrives
        // while no board is open.
        WFBindings.sendMove(5, 3, 4, 5, 6, 0, "CAT", 0, "moveSent(%s)");
        screen.pause().stop().destroy();
        // Waits until the send is no longer in progress, at most 10 s.
        for (int i = 0; i < 1000 && ManagerRegistry.getGameManager().isSendingMove(gameId); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The player opens the game again: the move is resent, refused and dropped.
        screen = Robolectric.buildActivity(MWFGameActivity.class, toGame).setup();
        // The board must be taken from the rebuilt screen; the old fragment was destroyed with the
        // old screen.
        board = (MWFGameFragment) screen.get().getRootFragment();
        String outOfSync = "dialog" + DialogId.GameFragment_OutOfSync.ordinal();
        // Waits up to 10 s for the out-of-sync dialog, which shows the resent move was refused.
        for (int i = 0; i < 1000 && board.getFragmentManager().findFragmentByTag(outOfSync) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(ManagerRegistry.getGameManager().hasPendingMove(gameId));
        resignFromTheBoard();
        // The resign move is the first move the opponent sees, so the refused move never reached
        // the game.
        assertTrue(syncAs(bob).getMoves().get(0).isResignMove());
    }
}
