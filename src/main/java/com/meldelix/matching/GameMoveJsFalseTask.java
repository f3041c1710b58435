/*
 * Formats "false" into GameMoveJsListener's jsCallback pattern for the move-error path and passes
 * it to ScriptingCore.a().a_2.
 */
package com.meldelix.matching;

import org.mozilla.js.spidermonkey.ScriptingCore;

class GameMoveJsFalseTask implements Runnable {

  final GameMoveJsListener owner;

  GameMoveJsFalseTask(GameMoveJsListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ScriptingCore.a().a_2(String.format(owner.jsCallback, Boolean.FALSE.toString()));
  }

}
