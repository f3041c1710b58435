/*
 * Formats "false" into the sync move listener's jsCallback pattern and hands it to
 * ScriptingCore.a().a_2.
 */
package com.meldelix.matching;

import org.mozilla.js.spidermonkey.ScriptingCore;

class GameMoveSyncJsFalseTask implements Runnable {

  final GameMoveSyncJsListener owner;

  GameMoveSyncJsFalseTask(GameMoveSyncJsListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ScriptingCore.a().a_2(String.format(owner.jsCallback, Boolean.FALSE.toString()));
  }

}
