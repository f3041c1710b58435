/*
 * Checks a chat round trip between two server accounts. ann creates a game against bob and sends a
 * message from her chat screen; then bob signs in and opens his chat screen to read it. Result
 * collects manager callbacks, and both Result.await and settle pump the main looper and sleep in
 * 10 ms steps so queued callbacks get to run. signIn can also fetch the games and select one, so
 * ChatActivity has a current game to show.
 */
package com.meldelix.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Chat between two accounts through the chat screen, the game manager and the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class ChatTest {

    /** What a request hands its callback. */
    static class Result<T> implements ResultCallback2<T> {
        /**
         * volatile so a completion set from another thread is seen by the polling loop in await.
         */
        volatile boolean done;
        T value;
        ErrorCode error;

        @Override
        public void onComplete(T value) {
            this.value = value;
            done = true;
        }

        @Override
        public void onError(ErrorCode error, String message) {
            this.error = error;
            done = true;
        }

        /**
         * Polls for at most 500 × 10 ms, about 5 s, then fails with "no answer". After onError it
         * returns null, because only error is set.
         */
        T await() throws InterruptedException {
            for (int i = 0; i < 500 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer", done);
            return value;
        }
    }

    /** Lets the requests that run finish, until the condition holds (or a while has passed). */
    private static void settle(Callable<Boolean> until) throws Exception {
        // Polls for at most 300 × 10 ms, about 3 s, and does not fail if the condition never
        // holds; the assertions that follow report that.
        for (int i = 0; i < 300 && !until.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Signs in, loads the user's games and opens the given one (0: none). */
    private static void signIn(String login, String password, long gameId) throws InterruptedException {
        Result<WFUser> user = new Result<WFUser>();
        ManagerRegistry.getAccountManager().loginByCredentials(new UserCredentials(login, password, null, user));
        user.await();
        // gameId 0 signs in only, which is what is needed before the game exists.
        if (gameId > 0) {
            final Result<Void> games = new Result<Void>();
            // Adapts the game manager's RequestCallback to Result: the meta variant is ignored and
            // any error is reported as UnknownServerFailure.
            ManagerRegistry.getGameManager().fetchGames(new RequestCallback<Void>() {
                @Override
                public void onComplete(int requestId, Void result) {
                    games.onComplete(null);
                }

                @Override
                public void onCompleteWithMeta(int requestId, int page, int pagesToShow, boolean loadingConfig, boolean cached, Void result) {
                }

                @Override
                public void onError(int requestId, ApiErrorCode errorCode, String errorMessage) {
                    games.onError(ErrorCode.UnknownServerFailure, errorMessage);
                }
            });
            games.await();
            Result<GameModel> game = new Result<GameModel>();
            // Selection follows the fetch, so the game is already known to the manager.
            ManagerRegistry.getGameManager().selectGame(gameId, game);
            game.await();
        }
    }

    private static List<String> lines(ChatActivity chat) {
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        List<String> lines = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each line is the adapter item's string form, such as "Ann: your move, Bob".
            lines.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return lines;
    }

    @Test
    public void messageTypedOnOneAccountShowsOnTheOtherAfterARefresh() throws Exception {
        StartApp.server.addUser("ann@example.com", "Ann", "secret");
        long bobId = StartApp.server.addUser("bob@example.com", "Bob", "hunter2");
        signIn("ann@example.com", "secret", 0);
        Result<WFGame> created = new Result<WFGame>();
        ManagerRegistry.getGameManager().createGame(bobId, created);
        long gameId = created.await().getGameId();
        // Signs in again, now with the game id, so the new game is fetched and selected before the
        // chat screen opens.
        signIn("ann@example.com", "secret", gameId);

        final ChatActivity annChat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        final EditText input = (EditText) annChat.findViewById(R.id.chat_input);
        // Sending with nothing typed sends nothing: the other account sees only the typed message.
        annChat.findViewById(R.id.chat_send).performClick();
        input.setText("your move, Bob");
        annChat.findViewById(R.id.chat_send).performClick();
        settle(() -> !lines(annChat).isEmpty());
        // A successful send clears the input box.
        assertEquals("", input.getText().toString());
        // Exactly one line: the click with nothing typed added none.
        assertEquals(1, lines(annChat).size());

        signIn("bob@example.com", "hunter2", gameId);
        // Before bob opens the chat, ann's message counts as one unread message.
        assertEquals(1, ManagerRegistry.getGameManager().getGame(gameId).getNumberOfUnreadChatMessages());
        final ChatActivity bobChat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        settle(() -> !lines(bobChat).isEmpty());
        assertEquals("[Ann: your move, Bob]", lines(bobChat).toString());
        // Opening the chat screen brings the unread count down to 0.
        assertEquals(0, ManagerRegistry.getGameManager().getGame(gameId).getNumberOfUnreadChatMessages());
    }
}
