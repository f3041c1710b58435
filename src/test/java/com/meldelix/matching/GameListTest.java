/*
 * Checks what the game list, opened through the launcher, shows and does, with the app signed in
 * as ann against the server StartApp runs. The @Before method registers ann and bob and makes ann
 * current. Server state is then set up either through the app's own managers, as annStartsGame
 * does, or by raw HTTP calls with another user's Basic credentials through as and asBob, which
 * never touch the app. The list loads in the background, so awaitRow and awaitScreen idle the main
 * looper and sleep 10 ms per pass, up to 1000 passes, until a row or a started screen appears.
 * Rows are read from GameListFragment's adapter and rendered on demand with rowView. The @After
 * method stops the server and clears the static Facebook state.
 */
package com.meldelix.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.StandInFacebook;
import com.meldelix.matching.ui.gamelist.MWFGameListActivity;
import com.meldelix.matching.ui.launch.MWFMainActivity;
import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFLeaderboardBatchResult;
import com.meldelix.wfframework.datamodel.WFMove;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.gamelist.GameCreateFragment;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;
import com.meldelix.wfframework.ui.general.WebviewWrapperRelativeLayout;
import com.meldelix.wfframework.ui.settings.SettingsFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The game list, opened from the launcher against the game-server stand-in: ann plays bob, who
 * acts on the server through his own calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class GameListTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private WFUser ann;
    private long bobId;

    @Before
    public void signIn() {
        // ann's WFUser carries the id the server gave her. The login and password set next must
        // match the ones registered, or the app's calls as ann would not be accepted.
        ann = new WFUser(StartApp.server.addUser("ann@example.com", "ann", "pw"), "ann");
        ann.setEncodedAuthentication("ann", "pw");
        bobId = StartApp.server.addUser("bob@example.com", "bob", "pw");
        ManagerRegistry.getAccountManager().setCurrentUser(ann, true);
        // Set before any screen opens; openFromLauncher expects the launcher to go straight to the
        // game list.
        ManagerRegistry.getAccountManager().getUserPreferences().setFirstTimeUserExperienceCompletedAndCommit(true);
    }

    @After
    public void stop() {
        StartApp.server.stop();
        StandInFacebook.reset();
        // The active Facebook session is static, so it is cleared here to keep it from carrying
        // into the next test.
        Session.setActiveSession(null);
    }

    /** A call of bob's own app to the server stand-in; returns the answer. */
    private static JSONObject asBob(String method, String path, String body) throws Exception {
        return as("bob:pw", method, path, body);
    }

    /** A call of another user's own app ("login:password") to the server stand-in; returns the answer. */
    static JSONObject as(String credentials, String method, String path, String body) throws Exception {
        // The URL is the server address, a slash, then path, so path carries its own query string,
        // as in "games?opponent_id=" plus an id.
        HttpURLConnection call = (HttpURLConnection) new URL(StartApp.server.getUrl() + "/" + path).openConnection();
        call.setRequestMethod(method);
        // Basic authorization is the Base64 of the UTF-8 "login:password" string. The body is
        // always written, even "{}" when there is nothing to send.
        call.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        call.setDoOutput(true);
        OutputStream out = call.getOutputStream();
        out.write(body.getBytes(StandardCharsets.UTF_8));
        out.close();
        // Any status other than 200 fails the test at once.
        assertEquals(200, call.getResponseCode());
        // The \A delimiter makes Scanner return the whole stream as one token, which is parsed as
        // a single JSON object.
        return new JSONObject(new Scanner(call.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    /** Bob starts a game with ann: his move first. */
    private long bobStartsGame() throws Exception {
        // The new game's id is read from the id field of the server's answer.
        return asBob("POST", "games?opponent_id=" + ann.getUserId(), "{}").getLong("id");
    }

    private void bobMoves(long gameId, int moveIndex, int x1) throws Exception {
        // Sends only move_index and from_x. The rematch tests pass WFMove.MetaMoveResign as
        // from_x, after which ann's row shows the game as won by her.
        asBob("POST", "games/" + gameId + "/moves", "{\"move\":{\"move_index\":" + moveIndex + ",\"from_x\":" + x1 + "}}");
    }

    /** Ann starts a game with bob through the app: her move first. */
    private long annStartsGame() {
        // Defaults to a game against bob of the contact-list creation type.
        return annStartsGame(bobId, WFGame.WFGameCreationType.ContactList);
    }

    private long annStartsGame(long opponentId, WFGame.WFGameCreationType type) {
        // With ThreadMode.CurrentThread the test relies on notifyResult having run before
        // createGame returns. If it never ran, get returns null and getGameId throws.
        final AtomicReference<WFGame> created = new AtomicReference<WFGame>();
        ManagerRegistry.getInventoryManager().createGame(app, opponentId, "", type,
                new ApiCallback<WFGame, WFGame>(app, null) {
                    @Override
                    public void notifyResult(int requestId, WFGame game) {
                        created.set(game);
                    }
                }, ThreadMode.CurrentThread);
        return created.get().getGameId();
    }

    /** The screen the launcher opens for ann: the game list. */
    private ActivityController<MWFGameListActivity> openFromLauncher() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MWFMainActivity.class);
        // Builds the launcher screen and returns a fully set-up controller of the screen it
        // started, which must be the game list. The controller lets tests pause, resume or
        // recreate that screen.
        Intent next = shadowOf(Robolectric.buildActivity(MWFMainActivity.class, launch).setup().get()).getNextStartedActivity();
        assertEquals(MWFGameListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MWFGameListActivity.class, next).setup();
    }

    private static GameListFragment listOf(MWFGameListActivity activity) {
        // Returns the first GameListFragment among the activity's fragments, or null if none is
        // attached.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GameListFragment) {
                return (GameListFragment) fragment;
            }
        }
        return null;
    }

    /** Runs the main looper until the list has a row of the game in the state, or 10 s pass; returns its position. */
    private static int awaitRow(GameListFragment list, long gameId, GameCellState state) throws InterruptedException {
        // Each pass idles the main looper, then looks for a GameCellItem with both the id and the
        // state, so a row of the game in another state keeps the loop going.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            GameListAdapter adapter = GameListFragment.getAdapter(list);
            for (int p = 0; p < adapter.getCount(); p++) {
                ListItem item = adapter.getListItem(p);
                if (item instanceof GameCellItem && ((GameCellItem) item).game.getGameId() == gameId && ((GameCellItem) item).displayState == state) {
                    return p;
                }
            }
            Thread.sleep(10);
        }
        // After 1000 passes, the error lists every game row as id=state to show what was there
        // instead.
        StringBuilder seen = new StringBuilder();
        GameListAdapter adapter = GameListFragment.getAdapter(list);
        for (int p = 0; p < adapter.getCount(); p++) {
            if (adapter.getListItem(p) instanceof GameCellItem) {
                seen.append(' ').append(((GameCellItem) adapter.getListItem(p)).game.getGameId()).append('=').append(((GameCellItem) adapter.getListItem(p)).displayState);
            }
        }
        throw new AssertionError("no row of game " + gameId + " in state " + state + "; rows:" + seen);
    }

    /** Runs the main looper until the list has a row of the type, or 10 s pass; returns its position. */
    private static int awaitRow(GameListFragment list, ListItemType type) throws InterruptedException {
        int position = -1;
        // indexOf is checked before each idle. After 1000 passes this returns -1 without failing,
        // and callers use the result directly as a position.
        for (int i = 0; i < 1000 && (position = GameListFragment.getAdapter(list).indexOf(type)) < 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return position;
    }

    private static boolean hasRow(GameListFragment list, long gameId) {
        GameListAdapter adapter = GameListFragment.getAdapter(list);
        for (int p = 0; p < adapter.getCount(); p++) {
            if (adapter.getListItem(p) instanceof GameCellItem && ((GameCellItem) adapter.getListItem(p)).game.getGameId() == gameId) {
                return true;
            }
        }
        return false;
    }

    /** The title of the section the row stands in. */
    private static String sectionOf(GameListFragment list, int position) {
        // Walks up from the row to the nearest HeaderItem at or above it, and returns null if
        // there is none.
        for (int p = position; p >= 0; p--) {
            if (GameListFragment.getAdapter(list).getListItem(p) instanceof HeaderItem) {
                return ((HeaderItem) GameListFragment.getAdapter(list).getListItem(p)).title;
            }
        }
        return null;
    }

    private static View rowView(GameListFragment list, int position) {
        // Renders a new view for the position from the adapter, with the fragment's ListView as
        // parent. Clicks on it go through the listeners the adapter attached, not through a row
        // laid out on screen.
        return GameListFragment.getAdapter(list).getView(position, null, listViewIn(list.getView()));
    }

    private static ListView listViewIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listViewIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the main looper until the activity has started the game screen, or 10 s pass. */
    private static void awaitGameScreen(MWFGameListActivity activity) throws InterruptedException {
        awaitScreen(activity, ActivityRegistry.getInstance().getGameActivity().getName());
    }

    /** Runs the main looper until the activity has started the screen (its class, or the address it views), or 10 s pass. */
    private static void awaitScreen(MWFGameListActivity activity, String screen) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Drains every started intent on each pass. Each is compared by its component's class
            // name or, when it has no component, by its data string. Intents that don't match are
            // consumed and lost.
            for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
                if (screen.equals(next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString())) {
                    return;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError(screen + " didn't open");
    }

    @Test
    public void theServersGamesShowInTheirSectionsOnStart() throws Exception {
        // ann made the first game, so it waits on her move; bob made the second, so it waits on
        // his.
        long annsGame = annStartsGame();
        long bobsGame = bobStartsGame();
        GameListFragment list = listOf(openFromLauncher().get());

        assertEquals(app.getString(R.string.game_list_section_move_user), sectionOf(list, awaitRow(list, annsGame, GameCellState.MOVE_USER)));
        assertEquals(app.getString(R.string.game_list_section_move_opponent), sectionOf(list, awaitRow(list, bobsGame, GameCellState.MOVE_OPPONENT)));
    }

    @Test
    public void aRefreshShowsWhatChangedOnTheServer() throws Exception {
        long gameId = bobStartsGame();
        ActivityController<MWFGameListActivity> screen = openFromLauncher();
        GameListFragment list = listOf(screen.get());
        awaitRow(list, gameId, GameCellState.MOVE_OPPONENT);

        // bob's move goes straight to the server. The list learns of it only when pause and then
        // resume make it refresh.
        bobMoves(gameId, 0, 1);
        screen.pause().resume();

        assertEquals(app.getString(R.string.game_list_section_move_user), sectionOf(list, awaitRow(list, gameId, GameCellState.MOVE_USER)));
    }

    @Test
    public void tappingAGameOpensTheGameScreen() throws Exception {
        long gameId = annStartsGame();
        MWFGameListActivity activity = openFromLauncher().get();
        GameListFragment list = listOf(activity);
        int position = awaitRow(list, gameId, GameCellState.MOVE_USER);

        ListView listView = listViewIn(list.getView());
        // The click gets a rendered row, with both position and id set to the position.
        listView.performItemClick(rowView(list, position), position, position);

        awaitGameScreen(activity);
        assertEquals(gameId, ManagerRegistry.getGameManager().getCurrentGameId());
    }

    /** The nudge's time is the app's own data of the game: a refresh from the server keeps it. */
    @Test
    public void aNudgeReachesTheServerAndWaitsADay() throws Exception {
        long gameId = bobStartsGame();
        ActivityController<MWFGameListActivity> screen = openFromLauncher();
        GameListFragment list = listOf(screen.get());
        View nudge = rowView(list, awaitRow(list, gameId, GameCellState.MOVE_OPPONENT)).findViewById(R.id.game_list_item_nudge);
        assertEquals(View.VISIBLE, nudge.getVisibility());

        // The click sends the nudge. Completion is found by polling the game's stored data for
        // "nudged", not through a callback.
        nudge.performClick();
        for (int i = 0; i < 1000 && !ManagerRegistry.getGameManager().getGame(gameId).getGameData().contains("nudged"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        int position = awaitRow(list, gameId, GameCellState.MOVE_OPPONENT);
        assertEquals(View.GONE, rowView(list, position).findViewById(R.id.game_list_item_nudge).getVisibility());

        // A game that is new on the server proves the refresh's answer was applied, so the nudged
        // row is checked only once that game's row is there.
        long nextGame = bobStartsGame();
        screen.pause().resume();
        awaitRow(list, nextGame, GameCellState.MOVE_OPPONENT);
        position = awaitRow(list, gameId, GameCellState.MOVE_OPPONENT);
        assertEquals(View.GONE, rowView(list, position).findViewById(R.id.game_list_item_nudge).getVisibility());
    }

    @Test
    public void aDeletedGameStaysGoneAfterARefresh() throws Exception {
        long gameId = bobStartsGame();
        ActivityController<MWFGameListActivity> screen = openFromLauncher();
        GameListFragment list = listOf(screen.get());
        int position = awaitRow(list, gameId, GameCellState.MOVE_OPPONENT);
        ListView listView = listViewIn(list.getView());
        // The long click is sent straight to the list's listener. The delete button is then
        // clicked on a newly rendered row at the same position.
        listView.getOnItemLongClickListener().onItemLongClick(listView, rowView(list, position), position, position);

        rowView(list, position).findViewById(R.id.game_list_item_delete).performClick();
        // As with the nudge, waiting for this new game shows the refresh landed before the deleted
        // game's absence is checked.
        long nextGame = bobStartsGame();
        screen.pause().resume();

        awaitRow(list, nextGame, GameCellState.MOVE_OPPONENT);
        assertFalse(hasRow(list, gameId));
    }

    @Test
    public void aRandomGameWaitingForAnOpponentSaysSo() throws Exception {
        // With the random type and no opponent waiting, the game stays in the searching state,
        // whose row shows the random-opponent title and description.
        long gameId = annStartsGame(0, WFGame.WFGameCreationType.RandomOpponent);
        GameListFragment list = listOf(openFromLauncher().get());

        View row = rowView(list, awaitRow(list, gameId, GameCellState.MOVE_SEARCHING));
        assertEquals(app.getString(R.string.game_create_list_item_random_opponent_title), ((TextView) row.findViewById(R.id.game_list_item_title)).getText().toString());
        assertEquals(app.getString(R.string.game_create_list_item_random_opponent_description), ((TextView) row.findViewById(R.id.game_list_item_detail)).getText().toString());
    }

    @Test
    public void theLegalRowsLinkOpensTheLegalScreen() throws Exception {
        MWFGameListActivity activity = openFromLauncher().get();
        GameListFragment list = listOf(activity);

        // awaitRow on a row type may return -1 after its wait, and rowView then gets that
        // position.
        rowView(list, awaitRow(list, ListItemType.LEGAL)).findViewById(R.id.game_list_item_legal_text_link).performClick();

        awaitScreen(activity, ActivityRegistry.getInstance().getLegalActivity().getName());
    }

    /** The server sends ann a dialog with the image of that name when she signs in. */
    private void annSignsInWithADialog(String image) throws Exception {
        // Stores on the server a dialog for ann with one open_url button, then signs her in again
        // by credentials so that the server sends it.
        StartApp.server.setCustomDialog(ann.getUserId(), new JSONObject().put("title", "Coins").put("message", "Free coins today")
                .put("image", image).put("cell_header_text", "Free coins").put("buttons", new JSONArray().put(new JSONObject()
                        .put("button_type", "open_url").put("button_text", "Get").put("button_url", "http://example.com/coins"))));
        final AtomicReference<Object> signedIn = new AtomicReference<Object>();
        // The callback stores the user on success or the error code on failure. The loop below
        // only waits for either one, so a failed sign-in is not reported here.
        ManagerRegistry.getAccountManager().loginByCredentials(new UserCredentials("ann@example.com", "pw", null, new ResultCallback2<WFUser>() {
            public void onComplete(WFUser user) {
                signedIn.set(user);
            }

            public void onError(ErrorCode code, String message) {
                signedIn.set(code);
            }
        }));
        for (int i = 0; i < 1000 && signedIn.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The server's dialog row opens the dialog, and its button opens its address. */
    @Test
    public void theServersDialogButtonOpensItsAddress() throws Exception {
        annSignsInWithADialog("coins");
        MWFGameListActivity activity = openFromLauncher().get();
        GameListFragment list = listOf(activity);

        int position = awaitRow(list, ListItemType.CUSTOM_DIALOG);
        listViewIn(list.getView()).performItemClick(rowView(list, position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // The address is opened by an intent with no component, so awaitScreen matches it by its
        // data string.
        awaitScreen(activity, "http://example.com/coins");
    }

    /** The server's dialog, open when the screen is remade (a rotation), is shown again and its button still works. */
    @Test
    public void theServersDialogOutlivesARotation() throws Exception {
        annSignsInWithADialog("coins");
        ActivityController<MWFGameListActivity> screen = openFromLauncher();
        GameListFragment list = listOf(screen.get());
        int position = awaitRow(list, ListItemType.CUSTOM_DIALOG);
        listViewIn(list.getView()).performItemClick(rowView(list, position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity. The new activity must show the dialog
        // again, found once more as the latest dialog, and its button must still work.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // screen.get() is the rebuilt activity, which is the one that starts the address.
        awaitScreen(screen.get(), "http://example.com/coins");
    }

    /** The dialog's row shows its image, which the app fetches from the server. */
    @Test
    public void theServersDialogRowShowsItsImage() throws Exception {
        annSignsInWithADialog("gift");
        GameListFragment list = listOf(openFromLauncher().get());

        // The image the server sent is kept under its name; the row shows it (the same picture: the
        // row may fetch it more than once before the first one arrives). The row is found again on
        // each pass, as the promo cell may arrive above it.
        BitmapDrawable image = null;
        for (int i = 0; i < 1000 && (image == null || image.getBitmap() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            int position = awaitRow(list, ListItemType.CUSTOM_DIALOG);
            image = (BitmapDrawable) ((ImageView) rowView(list, position).findViewById(R.id.game_list_item_custom_dialog_image)).getDrawable();
        }
        // sameAs compares the pixels, so a second fetch of the same picture still matches what the
        // cache holds under "gift".
        assertTrue(image.getBitmap().sameAs(AppServices.getImageCache().get("gift")));
    }

    /** A dialog the server sends without an image still has its row, under its header text. */
    @Test
    public void theServersDialogWithoutAnImageShowsItsRow() throws Exception {
        // JSONObject.put with a null value removes the key, so the dialog reaches the server with
        // no image field at all.
        annSignsInWithADialog(null);
        GameListFragment list = listOf(openFromLauncher().get());
        int position = awaitRow(list, ListItemType.CUSTOM_DIALOG);

        assertEquals("Free coins", ((TextView) rowView(list, position).findViewById(ResourceIds.game_list_item_custom_dialog_title)).getText().toString());
    }

    /** With no game waiting for ann's move, the your-move section has a row that says so. */
    @Test
    public void theYourMoveSectionSaysWhenNoGameWaits() throws Exception {
        GameListFragment list = listOf(openFromLauncher().get());
        int position = awaitRow(list, ListItemType.MOVE_WAITING);

        assertEquals(app.getString(R.string.game_list_section_move_user), sectionOf(list, position));
        assertEquals(app.getString(R.string.game_list_move_waiting),
                ((TextView) rowView(list, position).findViewById(R.id.text_waiting_message)).getText().toString());
    }

    @Test
    public void theSettingsNewsRowCountsTheServersNews() throws Exception {
        MWFGameListActivity activity = openFromLauncher().get();
        // Waits, for at most 1000 passes, until the move manager's configTask is cleared, before
        // the settings rows are read.
        for (int i = 0; i < 1000 && ManagerRegistry.getMoveManager().configTask != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        SettingsFragment settings = (SettingsFragment) activity.findFragmentByClass(SettingsFragment.class);
        ListView rows = (ListView) settings.getView().findViewById(R.id.settings_list);

        // Renders row 4 of the settings list straight from its adapter, as rowView does for the
        // game list.
        View news = rows.getAdapter().getView(4, null, rows);
        // The stand-in's news page lists two news.
        assertEquals("2", ((TextView) news.findViewById(R.id.settings_list_item_icon_badge)).getText().toString());
    }

    @Test
    public void aRematchOfAFinishedGameStartsANewGameOnTheServer() throws Exception {
        long gameId = bobStartsGame();
        bobMoves(gameId, 0, WFMove.MetaMoveResign);
        MWFGameListActivity activity = openFromLauncher().get();
        GameListFragment list = listOf(activity);
        // Once bob resigns, ann's row shows the game as won by her, in the game-over section.
        int position = awaitRow(list, gameId, GameCellState.WON_USER);
        assertEquals(app.getString(R.string.game_list_section_game_over), sectionOf(list, position));

        rowView(list, position).findViewById(R.id.game_list_item_rematch).performClick();

        awaitGameScreen(activity);
        // The rematch is the current game. It has a new id, is against bob, and was created by
        // ann.
        WFGame rematch = ManagerRegistry.getGameManager().getGame(ManagerRegistry.getGameManager().getCurrentGameId());
        assertTrue(rematch.getGameId() != gameId);
        assertEquals(bobId, rematch.getOpponentId());
        assertEquals(ann.getUserId(), rematch.getCreatedByUserId());
    }

    @Test
    public void aRematchWhileAnotherGameWithThePlayerGoesOnAsksFirst() throws Exception {
        long gameId = bobStartsGame();
        bobMoves(gameId, 0, WFMove.MetaMoveResign);
        // A second, ongoing game with bob is what makes the rematch ask before it goes ahead.
        annStartsGame();
        MWFGameListActivity activity = openFromLauncher().get();
        GameListFragment list = listOf(activity);

        rowView(list, awaitRow(list, gameId, GameCellState.WON_USER)).findViewById(R.id.game_list_item_rematch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.game_rematch_title), shadowOf(question).getTitle().toString());
        // Accepting the question goes on to make the rematch.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        awaitGameScreen(activity);
        // Three games: the resigned one, the ongoing one and the rematch.
        assertEquals(3, ManagerRegistry.getGameManager().getGames().size());
    }

    /** Ann's Facebook account is Fay's: ann taps the create page's "Facebook Friends" and merges Fay's account into hers. */
    @Test
    public void aMergedAccountsGamesShowInTheListAtOnce() throws Exception {
        // fay's server account is linked to Facebook id 77 and gets a game with bob. After the
        // merge, ann's list shows it as waiting on her move.
        StartApp.server.linkFacebook(StartApp.server.addUser("fay@example.com", "fay", "pw"), 77);
        long faysGame = as("fay:pw", "POST", "games?opponent_id=" + bobId, "{}").getLong("id");
        // The app's Facebook login will return id 77, which is already linked to another account,
        // and that leads to the three merge dialogs.
        StandInFacebook.setUser(77, "Fay", "Book", "fay@example.com");
        MWFGameListActivity activity = openFromLauncher().get();
        GameListFragment list = listOf(activity);
        ListView create = (ListView) activity.findFragmentByClass(GameCreateFragment.class).getView().findViewById(R.id.game_create_list);

        // facebookFriendsRow finds that row's position. Each answerYes then accepts the dialog
        // with the given id, in the order the app shows them.
        create.performItemClick(null, LoginFlowTest.facebookFriendsRow(create), 0);
        LoginFlowTest.answerYes(activity, DialogId.GameCreateFragment_MergeRequest);
        LoginFlowTest.answerYes(activity, DialogId.GameCreateFragment_MergeConfirm);
        LoginFlowTest.answerYes(activity, DialogId.GameCreateFragment_MergeSuccess);

        // fay's game appears without the screen being reopened, and the current user now carries
        // Facebook id 77.
        awaitRow(list, faysGame, GameCellState.MOVE_USER);
        assertEquals(77, ManagerRegistry.getAccountManager().getCurrentUser().getFacebookId());
    }

    @Test
    public void theServersPromoPageShowsInItsCellUnderItsTitle() throws Exception {
        GameListFragment list = listOf(openFromLauncher().get());
        // The promo cell stands under a section titled "News".
        int position = awaitRow(list, ListItemType.WEB_VIEW_CELL);

        assertEquals("News", sectionOf(list, position));
        WebviewWrapperRelativeLayout cell = (WebviewWrapperRelativeLayout) rowView(list, position);
        // The WebView's shadow records the last loadDataWithBaseURL call, whose HTML must hold the
        // server's paragraph.
        assertTrue(shadowOf(WebviewWrapperRelativeLayout.getWebView(cell)).getLastLoadDataWithBaseURL().data.contains("<p>News</p>"));
    }

    @Test
    public void theLeaderboardBatchBringsTheBoardAndItsResetDate() throws Exception {
        final AtomicReference<WFLeaderboardBatchResult> result = new AtomicReference<WFLeaderboardBatchResult>();
        // The task runs on the current thread, and the test relies on result being set by the time
        // execute returns. onError leaves it null, and the next line then throws.
        new LeaderboardBatchTask(app, Collections.singletonList(ann.getUserId()), null,
                new ResultCallback2<WFLeaderboardBatchResult>() {
                    public void onComplete(WFLeaderboardBatchResult batch) {
                        result.set(batch);
                    }

                    public void onError(ErrorCode error, String message) {
                    }
                }).execute(ThreadMode.CurrentThread);

        // One user id was asked for and one result comes back, carrying a reset date.
        assertEquals(1, result.get().getLeaderboardResults().size());
        assertNotNull(((com.meldelix.wfframework.datamodel.WFLeaderboardResult) result.get().getLeaderboardResults().get(0)).getResetDate());
    }
}
