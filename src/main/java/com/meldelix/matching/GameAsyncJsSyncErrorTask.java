/*
 * Formats "false" into the sync callback's jsCallback pattern and passes the result to
 * ScriptingCore.a().a_2.
 */
package com.meldelix.matching;

import org.mozilla.js.spidermonkey.ScriptingCore;

class GameAsyncJsSyncErrorTask implements Runnable {

  final GameAsyncJsCallbackSync owner;

  GameAsyncJsSyncErrorTask(GameAsyncJsCallbackSync owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ScriptingCore.a().a_2(String.format(owner.jsCallback, Boolean.FALSE.toString()));
  }

}
