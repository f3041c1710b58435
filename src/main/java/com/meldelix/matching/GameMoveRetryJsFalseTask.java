/*
 * Formats "false" into the retry move listener's jsCallback pattern and passes the text to
 * ScriptingCore.a().a_2.
 */
package com.meldelix.matching;

import org.mozilla.js.spidermonkey.ScriptingCore;

class GameMoveRetryJsFalseTask implements Runnable {

  final GameMoveRetryJsListener owner;

  GameMoveRetryJsFalseTask(GameMoveRetryJsListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ScriptingCore.a().a_2(String.format(owner.jsCallback, Boolean.FALSE.toString()));
  }

}
