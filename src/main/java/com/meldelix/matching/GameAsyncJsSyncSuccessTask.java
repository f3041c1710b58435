/*
 * Formats the delivered Boolean into the sync callback's jsCallback pattern and passes it to
 * ScriptingCore.a().a_2.
 */
package com.meldelix.matching;

import org.mozilla.js.spidermonkey.ScriptingCore;

class GameAsyncJsSyncSuccessTask implements Runnable {

  final GameAsyncJsCallbackSync owner;
  final Boolean value;

  GameAsyncJsSyncSuccessTask(GameAsyncJsCallbackSync owner, Boolean value) {
    this.owner = owner;
    this.value = value;
  }

  @Override
  public void run() {
    // A null value makes toString throw here.
    ScriptingCore.a().a_2(String.format(owner.jsCallback, value.toString()));
  }

}
