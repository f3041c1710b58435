/*
 * A move listener whose sent, success and error callbacks are all empty, so a submission given
 * this listener produces no reaction to any outcome, including errors.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;
import com.meldelix.wfframework.datamodel.WFMove;

public class NoOpMoveListener
  implements MoveResultListener {

  final MWFGameFragment fragment;

  public NoOpMoveListener(MWFGameFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onMoveSent(WFMove wfMove) {

  }

  @Override
  public void onMoveSuccess(WFMove wfMove) {

  }

  @Override
  public void onMoveError(WFMove wfMove, ErrorCode errorCode, String s) {

  }

}
