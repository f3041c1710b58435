/*
 * Sync variant of the move listener. Success posts GameMoveSyncJsTrueTask and error posts
 * GameMoveSyncJsFalseTask to the GL thread; the sent callback does nothing.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;
import com.meldelix.wfframework.datamodel.WFMove;

public class GameMoveSyncJsListener implements MoveResultListener {

  final MWFGameFragment fragment;
  final String jsCallback;

  public GameMoveSyncJsListener(MWFGameFragment fragment, String jsCallback) {
    this.fragment = fragment;
    this.jsCallback = jsCallback;
  }

  @Override
  public void onMoveSent(WFMove move) {

  }

  @Override
  public void onMoveSuccess(WFMove move) {
    fragment.runOnGLThread(new GameMoveSyncJsTrueTask(this));
  }

  @Override
  public void onMoveError(WFMove move, ErrorCode errorCode, String error) {
    // The error code and message are not forwarded; only "false" reaches the callback.
    fragment.runOnGLThread(new GameMoveSyncJsFalseTask(this));
  }

}
