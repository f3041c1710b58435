/*
 * Checks that JsonResponseParser turns a sync answer into one game with its moves and chat
 * messages, and that the viewer's user id decides which listed user becomes the opponent. The
 * first test feeds a fixed JSON text through JsonHelper.parseObject and parseSyncResult and reads
 * back each parsed field. The second calls parseGame directly, once as each user and once with
 * only one user listed.
 */
package com.meldelix.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.meldelix.wfframework.datamodel.WFChatMessage;
import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFMove;
import com.meldelix.wfframework.datamodel.WFRemoteServiceSyncResult;

import org.junit.Test;

import java.util.List;

/** A game sync answer (notes B section 5, shapes G, M and C) read by JsonResponseParser. */
public class GameParseTest
{
   /**
    * One game listing users 7 and 9, two moves and one chat message; the second move, with from_x
    * 99 and empty text, is the one the test expects isResignMove to report.
    */
   static final String SYNC = "{\"games\":[{\"id\":11,\"created_at\":\"2014-05-01T12:30:00Z\",\"created_by_user_id\":7,"
      + "\"is_matchmaking\":false,\"was_matchmaking\":false,\"random_seed\":4242,\"game_data\":\"board\",\"create_type\":\"deferred_round\","
      + "\"users\":[{\"id\":7,\"name\":\"Ann Lee\"},{\"id\":9,\"name\":\"Bob Ray\"}],"
      + "\"moves\":[{\"id\":101,\"game_id\":11,\"created_at\":\"2014-05-01T12:31:00Z\",\"user_id\":7,\"move_index\":0,"
      + "\"from_x\":1,\"to_x\":2,\"from_y\":3,\"to_y\":4,\"promoted\":0,\"text\":\"CAT\",\"board_checksum\":77},"
      + "{\"id\":102,\"game_id\":11,\"created_at\":\"2014-05-01T12:32:00Z\",\"user_id\":9,\"move_index\":1,"
      + "\"from_x\":99,\"to_x\":0,\"from_y\":0,\"to_y\":0,\"promoted\":0,\"text\":\"\",\"board_checksum\":0}],"
      + "\"chat_messages\":[{\"id\":55,\"message\":\"good luck\",\"user_id\":9,\"created_at\":\"2014-05-01T12:33:00Z\",\"code\":0,\"game_id\":11}]}]}";

   @Test
   public void syncAnswerGivesGameMovesAndChat()
   {
      // 7 is the viewer's id, and user 7 is also the creator, so the other listed user, 9, must
      // come out as the opponent.
      WFRemoteServiceSyncResult result = new JsonResponseParser().parseSyncResult(JsonHelper.parseObject(SYNC), 7L);

      WFGame game = result.getGames().get(0);
      assertEquals(11L, game.getGameId());
      assertEquals(7L, game.getCreatedByUserId());
      assertEquals(9L, game.getOpponentId());
      // With a null argument the detail string is the opponent's name, which again shows that user
      // 9 was picked.
      assertEquals("Bob Ray", game.getDetailString(null));
      assertEquals(4242L, game.getRandomSeed());
      assertEquals("board", game.getGameData());
      assertEquals(true, game.isDeferredRoundCreateType());
      // The game's created_at text read as UTC, in epoch milliseconds.
      assertEquals(1398947400000L, game.getCreatedAt().getTime());

      List<WFMove> moves = result.getMoves();
      assertEquals(2, moves.size());
      WFMove first = moves.get(0);
      assertEquals(101L, first.getMoveId());
      assertEquals(0, first.getMoveIndex());
      assertEquals(1, first.getX1());
      assertEquals(2, first.getX2());
      assertEquals(3, first.getY1());
      assertEquals(4, first.getY2());
      assertEquals("CAT", first.getText());
      assertEquals(77, first.getBoardChecksum());
      assertEquals(true, moves.get(1).isResignMove());

      WFChatMessage chat = result.getChatMessages().get(0);
      assertEquals(55L, chat.getChatMessageId());
      assertEquals("good luck", chat.getMessage());
      assertEquals(9L, chat.getUserId());
      assertEquals(11L, chat.getGameId());
      // The chat was created three minutes after the game: 1398947580000 - 1398947400000 = 180000
      // ms.
      assertEquals(1398947580000L, chat.getCreatedAtDate().getTime());
      // The answer carries no user object, so no user is set on the result.
      assertNull(result.getUser());
   }

   /** The opponent is whichever listed user is not the signed-in one. */
   @Test
   public void opponentIsTheOtherListedUser()
   {
      JsonMap game = JsonHelper.parseObject("{\"id\":3,\"created_by_user_id\":9,\"users\":[{\"id\":9,\"name\":\"Bob\"},{\"id\":7,\"name\":\"Ann\"}]}");

      assertEquals(7L, new JsonResponseParser().parseGame(game, 9L).getOpponentId());
      assertEquals(9L, new JsonResponseParser().parseGame(game, 7L).getOpponentId());
      // When only the viewer is listed there is no other user to pick, and the opponent id falls
      // back to -1.
      assertEquals(-1L, new JsonResponseParser().parseGame(JsonHelper.parseObject("{\"id\":4,\"users\":[{\"id\":7}]}"), 7L).getOpponentId());
   }
}
