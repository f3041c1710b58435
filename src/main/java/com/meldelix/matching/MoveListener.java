/*
 * Receives events for sending moves, move success or failure, game list refresh results and game
 * updates.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFMove;

public interface MoveListener {

	void onGameListRefreshed();
	
    void onMoveSending(WFMove move);

    void onMoveSent(WFMove move);

    void onMoveFailed(WFMove move, ErrorCode errorCode, String errorMessage);

    void onGameListRefreshError(ErrorCode errorCode, String errorMessage);

    void onGamesUpdated(GameEvent gameEvent);

}
