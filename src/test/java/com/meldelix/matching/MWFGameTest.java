/*
 * Builds MWFGame models from short move lists and checks the turn, display state, game-over flag
 * and outcome they give for Ann, user 7. signIn runs before each test. It makes Ann the current
 * user, registers Bob (9) and parses game 11, which Ann created and both play. Each test hands
 * play a sequence of user, x1, x2 triples. play turns them into the server's move JSON, parses it
 * and wraps the moves with the game in a new MWFGame, so every model is built afresh from its
 * moves alone.
 */
package com.meldelix.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFGame.WFGameDisplayState;
import com.meldelix.wfframework.datamodel.WFMove;
import com.meldelix.wfframework.datamodel.WFUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The game's state worked out by MWFGame from the moves the server sent, from signed-in Ann's side (7). */
@RunWith(RobolectricTestRunner.class)
public class MWFGameTest
{
   /**
    * One parser reads both the game in signIn and the moves in play, so both go through the same
    * JSON mapping.
    */
   private final JsonResponseParser parser = new JsonResponseParser();
   private WFGame game;

   @Before
   public void signIn()
   {
      GameCounter accounts = ManagerRegistry.getAccountManager();
      accounts.setCurrentUser(new WFUser(7L, "Ann Lee"), false);
      accounts.addUser(new WFUser(9L, "Bob Ray"));
      // The users list holds both ids, and created_by_user_id 7 makes Ann the creator, which
      // gameOverMoveEndsTheGame relies on.
      game = parser.parseGame(JsonHelper.parseObject(
         "{\"id\":11,\"created_by_user_id\":7,\"is_matchmaking\":false,\"users\":[{\"id\":7,\"name\":\"Ann Lee\"},{\"id\":9,\"name\":\"Bob Ray\"}]}"), 7L);
   }

   /** Moves as the server sends them: user id, x1 (the move code) and x2, one after another. */
   private MWFGame play(long[]... moves)
   {
      StringBuilder json = new StringBuilder("[");
      for (int i = 0; i < moves.length; i++)
      {
         // The separator is empty only before the first move. Each move gets id 100 plus its index
         // and a move_index equal to its index, so play(new long[]{7, 1, 2}) yields one object
         // with id 100, move_index 0, user_id 7, from_x 1 and to_x 2.
         json.append(i == 0 ? "" : ",").append("{\"id\":").append(100 + i).append(",\"game_id\":11,\"move_index\":").append(i)
            .append(",\"user_id\":").append(moves[i][0]).append(",\"from_x\":").append(moves[i][1]).append(",\"to_x\":").append(moves[i][2])
            .append(",\"text\":\"w\"}");
      }
      // The array is wrapped under the key m so it can go through JsonHelper.parseObject and be
      // taken back out as an array for parseMoves.
      List<WFMove> parsed = parser.parseMoves(JsonHelper.parseObject("{\"m\":" + json + "]}").get("m").getAsJsonArray());
      return new MWFGame(RuntimeEnvironment.getApplication(), game, parsed, new ArrayList<WFMove>());
   }

   @Test
   public void turnAlternatesWithNormalMoves()
   {
      // A single move by Ann leaves Bob to play.
      MWFGame afterMine = play(new long[]{7, 1, 2});
      assertEquals(WFGameDisplayState.MOVE_OPPONENT, afterMine.getDisplayState());
      assertFalse(afterMine.isMyTurn());

      MWFGame afterTheirs = play(new long[]{7, 1, 2}, new long[]{9, 3, 4});
      assertTrue(afterTheirs.isMyTurn());
      assertFalse(afterTheirs.isGameOver());
      assertEquals(null, afterTheirs.getOutcome());
   }

   @Test
   public void opponentResigns()
   {
      MWFGame model = play(new long[]{7, 1, 2}, new long[]{9, WFMove.MetaMoveResign, 0});
      assertEquals(WFGameDisplayState.RESIGNED_OPPONENT, model.getDisplayState());
      assertTrue(model.isGameOver());
      assertEquals(GameOutcome.TheyResigned, model.getOutcome());
   }

   @Test
   public void opponentDeclinesTheInvite()
   {
      MWFGame model = play(new long[]{9, WFMove.MetaMoveDeclineInvite, 0});
      assertEquals(WFGameDisplayState.INVITE_DECLINED_USER, model.getDisplayState());
      assertEquals(GameOutcome.TheyDeclined, model.getOutcome());
   }

   /** x2 of a game-over move names the player; the creator's id counts as the opponent's resignation. */
   @Test
   public void gameOverMoveEndsTheGame()
   {
      MWFGame model = play(new long[]{7, 1, 2}, new long[]{9, WFMove.MetaMoveGameOver, 7});
      assertEquals(WFGameDisplayState.RESIGNED_OPPONENT, model.getDisplayState());
      assertTrue(model.isGameOver());
   }

   /** A move after a resignation puts the game out of sync. */
   @Test
   public void moveAfterTheEndIsOutOfSync()
   {
      MWFGame model = play(new long[]{9, WFMove.MetaMoveResign, 0}, new long[]{7, 1, 2});
      assertEquals(WFGameDisplayState.OUT_OF_SYNC, model.getDisplayState());
      assertFalse(model.isGameOver());
      assertEquals(GameOutcome.OutOfSync, model.getOutcome());
   }
}
