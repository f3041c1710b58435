/*
 * Receives an asynchronous Boolean result and moves it to the GL thread. There
 * GameAsyncJsSuccessTask formats the value into jsCallback, or GameAsyncJsErrorTask formats
 * "false" into it.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;

public class GameAsyncJsCallback implements ResultCallback2 {

  final MWFGameFragment fragment;
  final String jsCallback;

  public GameAsyncJsCallback(MWFGameFragment fragment, String jsCallback) {
    this.fragment = fragment;
    this.jsCallback = jsCallback;
  }

  @Override
  public void onComplete(Object object) {
    // The result must be a Boolean; any other type makes this cast throw before a task is posted.
    deliverResult((Boolean)object);
  }

  public void deliverResult(Boolean object) {
    fragment.runOnGLThread(new GameAsyncJsSuccessTask(this, object));
  }

  @Override
  public void onError(ErrorCode errorCode, String errorDesc) {
    // The error code and description are dropped, so the callback only ever sees "false".
    fragment.runOnGLThread(new GameAsyncJsErrorTask(this));
  }

}
