/*
 * Formats "true" into the sync move listener's jsCallback pattern and passes it to
 * ScriptingCore.a().a_2.
 */
package com.meldelix.matching;

import org.mozilla.js.spidermonkey.ScriptingCore;

class GameMoveSyncJsTrueTask implements Runnable {

  final GameMoveSyncJsListener owner;

  GameMoveSyncJsTrueTask(GameMoveSyncJsListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ScriptingCore.a().a_2(String.format(owner.jsCallback, Boolean.TRUE.toString()));
  }

}
