package com.meldelix.matching;

import android.content.Intent;

import com.meldelix.matching.app.MWFApplication;
import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFMove;

import java.util.Collections;
import java.util.List;

/**
 * Game manager that works only with MWFGame models. validateGame rejects any other GameModel with
 * IllegalArgumentException.
 */
public class MWFGameManager extends MatchmakingManager {

	@Override
	public GameModel getCurrentGame() {
		return getGame();
	}

	@Override
	protected GameModel fetchGame(long gameId) {
		return loadGame(gameId);
	}
	
	/**
	 * The cast throws ClassCastException if the current game is not an MWFGame.
	 */
	public MWFGame getGame() {
		return (MWFGame)super.getCurrentGame();
	}

	@Override
	protected void validateGame(GameModel gameModel) {
        if (!(gameModel instanceof MWFGame)) {
            throw new IllegalArgumentException("MWFGameManager expected");
        }
	}
	
	/**
	 * Builds an {@link MWFGame} from the stored game and its sorted moves.
	 * 
	 * @param gameId the game id to load.
	 * @return the loaded game, or null if no game with that id is stored.
	 */
	protected MWFGame loadGame(long gameId) {
		// Returns null rather than throwing when no game with this id is stored.
		final WFGame game = ManagerRegistry.getGameManager().getGame(gameId);
		final MWFGame mwfGame;
		if (game != null) {
			final List<WFMove> allMoves = ManagerRegistry.getGameManager().getMoves(gameId);
			// Moves are sorted by game id, then move index, before they are split, so both lists
			// are built from moves in play order.
			Collections.sort(allMoves, WFMove.GAME_ID_THEN_MOVE_INDEX_ASCENDING_COMPARATOR);
			List<WFMove> completedMoves = filterCompletedMoves(allMoves);
			List<WFMove> pendingMoves = filterPendingMoves(allMoves);
			mwfGame = new MWFGame(getContext(), game, completedMoves, pendingMoves);
		} else {
			mwfGame = null;
		}
		return mwfGame;
	}
	
	@Override
	public void handleIntent(Intent intent) {
		// When debug is enabled the intent is ignored and the base handling never runs.
		if (!MWFApplication.isDebugEnabled()) {
			super.handleIntent(intent);
		}
	}

	/**
	 * Returns whether badging is enabled or not.
	 *
	 * @return true if badging is enabled, otherwise false.
	 */
	@Override
	public boolean isBadgingEnabled() {
		return GameExperiments.isBadgingEnabled();
	}

	/**
	 * Returns the badging experiment value.
	 *
	 * @return an int representing the badging experiment value.
	 */
	@Override
	public int getBadgingValue() {
		return GameExperiments.getBadgingValue();
	}
}
