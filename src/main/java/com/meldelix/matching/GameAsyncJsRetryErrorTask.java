/*
 * Formats "false" into the retry callback's jsCallback pattern and hands the resulting text to
 * ScriptingCore.a().a_2.
 */
package com.meldelix.matching;

import org.mozilla.js.spidermonkey.ScriptingCore;

class GameAsyncJsRetryErrorTask implements Runnable {

  final GameAsyncJsCallbackRetry owner;

  GameAsyncJsRetryErrorTask(GameAsyncJsCallbackRetry owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ScriptingCore.a().a_2(String.format(owner.jsCallback, Boolean.FALSE.toString()));
  }

}
