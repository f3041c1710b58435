/*
 * Formats "true" into the retry move listener's jsCallback pattern and passes it to
 * ScriptingCore.a().a_2.
 */
package com.meldelix.matching;

import org.mozilla.js.spidermonkey.ScriptingCore;

class GameMoveRetryJsTrueTask implements Runnable {

  final GameMoveRetryJsListener owner;

  GameMoveRetryJsTrueTask(GameMoveRetryJsListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ScriptingCore.a().a_2(String.format(owner.jsCallback, Boolean.TRUE.toString()));
  }

}
