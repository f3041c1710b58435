package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFMove;

/**
 * Per-move results: sent, taken by the server, or failed with a code and message.
 */
public interface MoveResultListener {

    public void onMoveSent(WFMove move);

    public void onMoveSuccess(WFMove move);

    public void onMoveError(WFMove move, ErrorCode errorCode, String errorMessage);

}
