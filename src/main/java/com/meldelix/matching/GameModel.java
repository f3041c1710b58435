/*
 * Holds one game's record, its confirmed moves and a separate list of local moves awaiting the
 * server, and derives a display state from them. The constructor sets a base state from the
 * creator and opponent ids, then replays each move through addMove, which checks index continuity
 * and sets the state from the latest move. applyMove is the entry point for incoming moves: it
 * ignores duplicates, applies or queues local moves, and rebuilds the list when a server move
 * conflicts. Outcome, turn and game-over queries read only the display state, while creator and
 * invitee users are looked up lazily and cached.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFGame.WFGameDisplayState;
import com.meldelix.wfframework.datamodel.WFMove;
import com.meldelix.wfframework.datamodel.WFUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.meldelix.wfframework.datamodel.WFGame.WFGameDisplayState.*;

/**
 * A game model contains and keeps track of the model for a game.
 * <p/>
 * The major responsibility of the game model is to keep track of the
 * display state of the game, which can be inferred based from the moves
 * applied to the game.
 */
public class GameModel {
	private static final String TAG = GameModel.class.getSimpleName();

	protected Context context;
	protected WFGame game;
	protected List<WFMove> moves;
	protected List<WFMove> pendingMoves;
	/**
	 * UNKNOWN never survives construction, because updateDisplayState assigns a state in each of
	 * its branches.
	 */
	protected WFGame.WFGameDisplayState displayState = WFGame.WFGameDisplayState.UNKNOWN;
	protected boolean acceptedInvite = false;
	/**
	 * Filled lazily by getCreatorUser and getInviteeUser; clearCachedUser resets whichever of the
	 * two holds the opponent.
	 */
	private WFUser creatorUser;
	private WFUser inviteeUser;

	public int getMoveCount() {
		return (moves == null) ? 0 : moves.size();
	}

	/**
	 * Returns null for an out-of-range index instead of throwing.
	 */
	public WFMove getMove(int index) {
		return (moves != null && index >= 0 && index < moves.size()) ? moves.get(index) : null;
	}

	public long getRandomSeed() {
		return (game == null) ? 0 : game.getRandomSeed();
	}

	/**
	 * Constructs a game model given its game, moves and pending moves.
	 */
	public GameModel(Context context, WFGame game, List<WFMove> moves, List<WFMove> pendingMoves) {
		// Keeps the application context, so the model does not hold on to an activity; context
		// must be non-null.
		this.context = context.getApplicationContext();
		this.game = game;
		// Fresh lists are built here so later additions never touch the caller's lists; the moves
		// and pendingMoves arguments must be non-null, or the copying below throws.
		this.moves = new ArrayList<WFMove>();
		this.pendingMoves = new ArrayList<WFMove>();

		acceptedInvite = game.isAcceptedInvite();
		// The base state comes first; addMoves then overrides it from the first move onward, so an
		// empty moves list leaves the base state in place.
		updateDisplayState();
		addMoves(moves);
		// Pending moves are copied as given, without the duplicate-index check that addPendingMove
		// applies.
		this.pendingMoves.addAll(pendingMoves);
	}

	protected synchronized void updateDisplayState() {
		// A matchmaking game, or one with no opponent yet (id 0), shows MATCHMAKING; otherwise the
		// state is MOVE_OPPONENT when the opponent created the game and MOVE_USER when anyone else
		// did.
		if (game.isMatchMaking() || game.getOpponentId() == 0) {
			displayState = WFGame.WFGameDisplayState.MATCHMAKING;
		} else if (game.getCreatedByUserId() == game.getOpponentId()) {
			displayState = WFGame.WFGameDisplayState.MOVE_OPPONENT;
		} else {
			displayState = WFGame.WFGameDisplayState.MOVE_USER;
		}
	}

	protected void addMoves(List<WFMove> moves) {
		for (WFMove move : moves) {
			addMove(move);
		}
	}

	/**
	 * Returns the internal list itself, so callers see later changes and can modify it.
	 */
	public List<WFMove> getMoves() {
		return moves;
	}

	/**
	 * Adds a move to the end of the stored moves and updates the display
	 * state, unless the game is already out of sync.
	 */
	protected void addMove(WFMove move) {
		// Once the state is OUT_OF_SYNC, addMove stops changing it but still appends the move.
		if (displayState != OUT_OF_SYNC) {
			if (moves.size() == 0) {
				// The first stored move must have index 0; a list that starts at index 2, for
				// example, marks the game OUT_OF_SYNC.
				if (move.getMoveIndex() != 0) {
					displayState = OUT_OF_SYNC;
				} else if (move.isResignMove()) {
					if (move.getUserId() == game.getOpponentId()) {
						displayState = RESIGNED_OPPONENT;
					} else {
						displayState = RESIGNED_USER;
					}
				} else {
					// The state names who moves next: after the opponent's move it is MOVE_USER,
					// and after a move by any other user it is MOVE_OPPONENT.
					if (move.getUserId() == game.getOpponentId()) {
						displayState = MOVE_USER;
					} else {
						displayState = MOVE_OPPONENT;
					}
				}
			} else {
				// If the game has already started...
				WFMove lastMove = moves.get(moves.size() - 1);
				// Each move must follow the last by exactly one: with last index 4 only 5 is
				// accepted, while 4 again or 6 gives OUT_OF_SYNC.
				if (move.getMoveIndex() != lastMove.getMoveIndex() + 1) {
					displayState = OUT_OF_SYNC;
				} else if (move.isGameOverMove()) {
					// For a game-over move, getX2 is compared with the opponent id to pick which
					// side won.
					if (move.getX2() == game.getOpponentId()) {
						displayState = WON_OPPONENT;
					} else {
						displayState = WON_USER;
					}
				} else if (move.isResignMove()) {
					if (move.getUserId() == game.getOpponentId()) {
						displayState = RESIGNED_OPPONENT;
					} else {
						displayState = RESIGNED_USER;
					}
				} else if (move.isDrawMove()) {
					// Draw and declined-invite moves set their state without checking who made the
					// move.
					displayState = DRAW;
				} else if (move.isDeclineInviteMove()) {
					displayState = INVITE_DECLINED_USER;
				} else {
					if (move.getUserId() == game.getOpponentId()) {
						displayState = MOVE_USER;
					} else {
						displayState = MOVE_OPPONENT;
					}
				}
			}
		}
		// The move is appended even when out of sync, so getMoveCount and getLastMove reflect
		// every move received.
		moves.add(move);
	}

	public long getGameId() {
		return (game != null) ? game.getGameId() : -1L;
	}

	/*
	 * Pending moves are moves that are yet to be "applied" to the board, 
	 * or stored locally, pending server validation
	 */

	public synchronized void addPendingMove(WFMove move) {
		// Check if it doesn't exist already...
		for (WFMove existingMove : pendingMoves) {
			// Pending moves are keyed by move index only, so a second move at the same index is
			// dropped even if its content differs.
			if (move.getMoveIndex() == existingMove.getMoveIndex()) {
				return;
			}
		}
		pendingMoves.add(move);
	}

	/**
	 * Removes the first pending move with the same index and returns false when none matches.
	 */
	private synchronized boolean removePendingMove(WFMove move) {
		WFMove existingMove = null;
		for (WFMove m : pendingMoves) {
			if (move.getMoveIndex() == m.getMoveIndex()) {
				existingMove = m;
				break;
			}
		}
		return (existingMove != null) ? pendingMoves.remove(existingMove) : false;
	}

	/**
	 * stateless decides whether a new local move is applied at once or held as pending; the result
	 * tells whether the move was new, a duplicate or caused a rebuild.
	 */
	public synchronized MoveResult applyMove(WFMove move, boolean stateless) {
		// Check if the move is already registered in our moves...
		WFMove existingMove = (moves.size() > move.getMoveIndex()) ? moves.get(move.getMoveIndex()) : null;

		// existingMove is the stored move at the move's position, which equals its index while the
		// list is in sync; for example, index 3 with 5 stored moves is compared against
		// moves.get(3).
		MoveResult result;
		if (existingMove != null) {
			if (isSameMove(move, existingMove)) {
				// Already registered: ignore it
				result = MoveResult.DuplicateMove;
			} else if (move.isLocal()) {
				// A different local move at an index already taken is ignored
				result = MoveResult.DuplicateMove;
			} else {
				// A different server move: update the stored move with the same id
				// and re-add all moves
				List<WFMove> newMoves = new ArrayList<WFMove>(getMoveList());
				// The move to update is found by move id, not by index; if no stored move has that
				// id, the list is re-added unchanged.
				WFMove updateMove = null;
				for (WFMove m : newMoves) {
					if (m.getMoveId() == move.getMoveId()) {
						updateMove = m;
						break;
					}

				}
				if (updateMove != null) {
					// copyMove changes the stored object in place, and the copied list holds the
					// same objects, so the change carries into the rebuild.
					updateMove.copyMove(move);
				}
				// Clearing and re-adding runs every move through addMove again; a state already
				// OUT_OF_SYNC stays, because addMove skips its checks once out of sync.
				moves.clear();
				// Every pending move is discarded on a rebuild, not only the one at this index.
				pendingMoves.clear();
				addMoves(newMoves);
				result = MoveResult.ReplacesExistingMoves;
			}
		} else {
			if (move.isLocal()) {
				// Local move: apply it now or keep it pending
				if (stateless) {
					// A stateless local move goes straight into the move list, like a server move.
					addMove(move);
				} else {
					addPendingMove(move);
				}
			} else {
				// Server move: apply it and drop the matching pending move
				addMove(move);
				// The server move confirms any local move at the same index, which is removed from
				// pending; nothing happens if there was none.
				removePendingMove(move);
			}
			result = MoveResult.NewMove;
		}
		return result;
	}

	/**
	 * Returns whether or not two moves are the same.
	 */
	protected boolean isSameMove(WFMove lhs, WFMove rhs) {
		// Compares server id, coordinates, promotion and text, but not move id or index; lhs text
		// must be non-null, or this throws.
		return (rhs.getServerId() == lhs.getServerId() &&
				rhs.getX1() == lhs.getX1() &&
				rhs.getX2() == lhs.getX2() &&
				rhs.getY1() == lhs.getY1() &&
				rhs.getY2() == lhs.getY2() &&
				rhs.getPromoted() == lhs.getPromoted() &&
				lhs.getText().equals(rhs.getText()));
	}

	public WFUser getCreatorUser() {
		// Looked up once and cached: if the opponent created the game the creator is the opponent,
		// otherwise it is the current account user.
		if (creatorUser == null) {
			if (game.getCreatedByUserId() == game.getOpponentId()) {
				creatorUser = ManagerRegistry.getAccountManager().getUser(game.getOpponentId());
			} else {
				creatorUser = ManagerRegistry.getAccountManager().getCurrentUser();
			}
		}
		return creatorUser;
	}

	public WFUser getInviteeUser() {
		if (inviteeUser == null) {
			// The invitee rule mirrors the creator rule: the current user when the opponent
			// created the game, otherwise the opponent.
			if (game.getCreatedByUserId() == game.getOpponentId()) {
				inviteeUser = ManagerRegistry.getAccountManager().getCurrentUser();
			} else {
				inviteeUser = ManagerRegistry.getAccountManager().getUser(game.getOpponentId());
			}
		}
		return inviteeUser;
	}

	public void clearCachedUser() {
		// This is an identity check that clears only the cached entry holding the opponent,
		// keeping the local user's entry; both caches are filled by the getters first.
		if (getOpponentUser() == getCreatorUser()) {
			creatorUser = null;
		} else {
			inviteeUser = null;
		}
	}

	public boolean isPassAndPlay() {
		return game.isPassAndPlay();
	}

	public WFUser getLocalUser() {
		// The local user is whichever side the opponent is not.
		return (game.getCreatedByUserId() == game.getOpponentId()) ? getInviteeUser() : getCreatorUser();
	}

	public WFUser getOpponentUser() {
		return (game.getCreatedByUserId() == game.getOpponentId()) ? getCreatorUser() : getInviteeUser();
	}

	public synchronized boolean isGameOver() {
		WFGame.WFGameDisplayState displayState = getDisplayState();
		// OUT_OF_SYNC does not count as over here, although getOutcome reports it as OutOfSync.
		return displayState == INVITE_DECLINED_USER
				|| displayState == HIDDEN
				|| displayState == DRAW
				|| displayState == WON_USER
				|| displayState == WON_OPPONENT
				|| displayState == RESIGNED_USER
				|| displayState == RESIGNED_OPPONENT;
	}
	
	public synchronized boolean isDeclinedBy(long userId) {
		WFGame.WFGameDisplayState displayState = getDisplayState();
		// True only when the invite was declined and userId matches the opponent's id.
		return (displayState == INVITE_DECLINED_USER
				&& getOpponentUser().getUserId() == (userId));
	}
	
	public synchronized boolean isMyTurn() {
		WFGame.WFGameDisplayState displayState = getDisplayState();
		return (displayState == MOVE_USER);
	}

	public synchronized WFMove getLastMove() {
		return (moves != null && moves.size() > 0) ? moves.get(moves.size() - 1) : null;
	}

	public synchronized Date getLastMoveDate() {
		WFMove move = getLastMove();
		return (move != null) ? move.getCreatedAt() : null;
	}

	public synchronized boolean isDeferredRound() {
		return (game != null) ? game.isDeferredRoundCreateType() : false;
	}

	public synchronized boolean isPracticeMode() {
		return (game != null) ? game.isPracticeModeCreateType() : false;
	}

	public boolean isCreatedByLocalUser() {
		// Compares ids rather than objects, and throws NullPointerException if either user lookup
		// returns null.
		return (getCreatorUser().getUserId() == getLocalUser().getUserId());
	}

	public synchronized WFGame.WFGameDisplayState getDisplayState() {
		return displayState;
	}

	public synchronized GameOutcome getOutcome() {
		// Stays null for states that are not an outcome, such as MOVE_USER or MATCHMAKING.
		GameOutcome result = null;
		if (displayState == INVITE_DECLINED_USER) {
			// TheyDeclined if the local user created the game, otherwise YouDeclined.
			result = isCreatedByLocalUser() ? GameOutcome.TheyDeclined : GameOutcome.YouDeclined;
		} else if (displayState == WON_OPPONENT) {
			result = GameOutcome.TheyWon;
		} else if (displayState == WON_USER) {
			result = GameOutcome.YouWon;
		} else if (displayState == RESIGNED_OPPONENT) {
			result = GameOutcome.TheyResigned;
		} else if (displayState == RESIGNED_USER) {
			result = GameOutcome.YouResigned;
		} else if (displayState == DRAW) {
			result = GameOutcome.Draw;
		} else if (displayState == OUT_OF_SYNC) {
			result = GameOutcome.OutOfSync;
		}
		return result;
	}

	public synchronized void setAcceptedInvite() {
		acceptedInvite = true;
	}

	/**
	 * Returns the live list, not a copy; applyMove copies it itself before clearing.
	 */
	private synchronized List<WFMove> getMoveList() {
		return moves;
	}
}
