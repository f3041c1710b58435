package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFMove;

/**
 * Receives game updates, per-move outcomes, general errors and game events.
 */
public interface MoveListener {

	void onGameUpdated();
	
    void onMoveAdded(WFMove move);

    void onMoveRemoved(WFMove move);

    void onMoveFailed(WFMove move, ErrorCode errorCode, String errorMessage);

    void onError(ErrorCode errorCode, String errorMessage);

    void onEvent(GameEvent gameEvent);

}
