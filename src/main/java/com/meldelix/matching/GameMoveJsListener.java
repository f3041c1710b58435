/*
 * Turns move outcomes into a true or false substitution into jsCallback, each posted to the
 * fragment's GL thread as its own task. The sent notification does nothing.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;
import com.meldelix.wfframework.datamodel.WFMove;

public class GameMoveJsListener implements MoveResultListener {

  final MWFGameFragment fragment;
  final String jsCallback;

  public GameMoveJsListener(MWFGameFragment fragment, String jsCallback) {
    this.fragment = fragment;
    this.jsCallback = jsCallback;
  }

  @Override
  public void onMoveSent(WFMove move) {

  }

  @Override
  public void onMoveSuccess(WFMove move) {
    fragment.runOnGLThread(new GameMoveJsTrueTask(this));
  }

  @Override
  public void onMoveError(WFMove move, ErrorCode errorCode, String error) {
    // The error code and message are not passed on; the callback only receives "false".
    fragment.runOnGLThread(new GameMoveJsFalseTask(this));
  }

}
