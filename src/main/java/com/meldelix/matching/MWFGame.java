/*
 * Rebuilds a game's display state by replaying its moves. Each WFMove is decoded by x1 into a
 * GameMove, and game-ending kinds set the gameOver and resignation flags that drive the inherited
 * displayState. addMoves and addMove share the instance lock, so a replay cannot interleave with a
 * single added move. Inconsistent input, such as two game-ending moves, switches the game to
 * OUT_OF_SYNC.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFGame.WFGameDisplayState;
import com.meldelix.wfframework.datamodel.WFMove;

import java.util.List;

public class MWFGame extends GameModel {

	private static final String TAG2 = MWFGame.class.getSimpleName();

	private boolean gameOver;
	private boolean opponentResigned;
	private boolean userResigned;
	private boolean userTurn;

	public MWFGame(Context context, WFGame game, List<WFMove> completedMoves,
			List<WFMove> pendingMoves) {
		super(context, game, completedMoves, pendingMoves);
	}

	@Override
	protected synchronized void addMoves(List<WFMove> moves) {
		// Only gameOver and userTurn are reset before a replay. userTurn starts true because each
		// normal move flips it before a state is chosen.
		gameOver = false;
		userTurn = true;
		for (WFMove move : moves) {
			addMove(move);
		}
	}

	/**
	 * Adds a move to this game and updates the display state from it.
	 *
	 * @param incomingMove the move to add to the game.
	 */
	@Override
	protected synchronized void addMove(WFMove incomingMove) {
		
		// Once the game is out of sync, moves are only appended, with no decoding or state change.
		if (this.displayState == WFGame.WFGameDisplayState.OUT_OF_SYNC) {
			moves.add(incomingMove);
		} else {
			try {
				GameMove move = removePendingMove(incomingMove);
				// update display state based on move
				final MoveType moveType = move.getType();
				
				switch (moveType) {
				case GAME_OVER:
					GameOverMove gameOverMove = (GameOverMove) move;
					if (gameOver) {
						throw new IllegalStateException("Game is already over!");
					} else {
						gameOver = true;
					}
					long playerId = gameOverMove.getPlayerId();
					// A game-over move whose x2 equals the creator's id marks the opponent as
					// resigned; any other id marks the user.
					if (playerId == this.getCreatorUser().getUserId()) {
						opponentResigned = true;
					} else {
						userResigned = true;
					}
					break;
				case DRAW:
					if (gameOver) {
						throw new IllegalStateException("Game is already over!");
					} else {
						gameOver = true;
					}
					break;
				case INVITE_DECLINE:
					if (gameOver) {
						throw new IllegalStateException("Game is already over!");
					} else {
						gameOver = true;
					}
					break;
				case RESIGN:
					if (gameOver) {
						throw new IllegalStateException("Game is already over!");
					} else {
						gameOver = true;
					}
					// For a resignation the mover decides instead: a mover other than the creator
					// sets opponentResigned.
					if (incomingMove.getUserId() != this.getCreatorUser().getUserId()) {
						opponentResigned = true;
					} else {
						userResigned = true;
					}
					break;
				case NORMAL:
					break;
				default:
					throw new IllegalArgumentException("Unexpected " + MoveType.class.getSimpleName() + ": '" + moveType + "'.");
				}
	
				// States that are already final keep their value, but the move is still recorded
				// and the flags above still change.
				if (displayState != WFGameDisplayState.INVITE_DECLINED_USER 
						&& displayState != WFGameDisplayState.HIDDEN 
						&& displayState != WFGameDisplayState.WON_OPPONENT
						&& displayState != WFGameDisplayState.WON_USER
						&& displayState != WFGameDisplayState.DRAW) {
					if (gameOver) {
						switch (moveType) {
						case DRAW:
							displayState = WFGameDisplayState.DRAW;
							break;
						case GAME_OVER:
						case RESIGN:
							// Example: if the local user created the game and the opponent
							// resigned, the state is RESIGNED_OPPONENT; the other player sees
							// RESIGNED_USER.
							if (opponentResigned) {
								displayState = this.isCreatedByLocalUser() ? 
									WFGameDisplayState.RESIGNED_OPPONENT : WFGameDisplayState.RESIGNED_USER;
							} else if (userResigned) {
								displayState = this.isCreatedByLocalUser() ? 
										WFGameDisplayState.RESIGNED_USER : WFGameDisplayState.RESIGNED_OPPONENT;
							} else {
								displayState = WFGameDisplayState.DRAW;
							}
							break;
						case INVITE_DECLINE:
							displayState = WFGameDisplayState.INVITE_DECLINED_USER;
							break;
						case NORMAL:
							// Reached when a normal move follows a game-ending one. The catch
							// below turns this into OUT_OF_SYNC.
							throw new IllegalStateException("Game is over, normal moves impossible");
						}
					} else {
						// Example: starting from true, the first normal move gives MOVE_OPPONENT
						// to a local creator and the second gives MOVE_USER.
						userTurn = !userTurn;
						if (userTurn) {
							displayState = this.isCreatedByLocalUser() ? WFGameDisplayState.MOVE_USER : WFGameDisplayState.MOVE_OPPONENT;
						} else {
							displayState = this.isCreatedByLocalUser() ? WFGameDisplayState.MOVE_OPPONENT : WFGameDisplayState.MOVE_USER;
						}
					}
				}
				
				// Reached only when nothing was thrown, so a rejected move is not appended.
				moves.add(incomingMove);
			} catch (Throwable t) {
				displayState = WFGameDisplayState.OUT_OF_SYNC;
			}
		}
	}
	
	/**
	 * Maps x1 to a move kind: 100 is game over with x2 as the player id, 97 is invite decline, 99
	 * is resign, 96 is draw, and any other value is a normal move.
	 */
	private GameMove removePendingMove(WFMove incomingMove) {
		GameMove move;
		switch (incomingMove.getX1()) {
		case 100:
			move = new GameOverMove(incomingMove.getX2());
			break;
		case 97:
			move = new InviteDeclineMove();
			break;
		case 99:
			move = new ResignMove();
			break;
		case 96:
			move = new DrawMove();
			break;
		default:
			move = new NormalMove();
			break;
		}
		return move;
	}
}
