package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFMove;

/**
 * Per-move results: added, removed, or failed with a code and message.
 */
public interface MoveResultListener {

    public void onMoveAdded(WFMove move);

    public void onMoveRemoved(WFMove move);

    public void onMoveFailed(WFMove move, ErrorCode errorCode, String errorMessage);

}
