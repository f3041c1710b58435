/*
 * On the GL thread, substitutes "false" into the owner's jsCallback format pattern and passes the
 * text to ScriptingCore.a().a_2.
 */
package com.meldelix.matching;

import org.mozilla.js.spidermonkey.ScriptingCore;

class GameAsyncJsErrorTask implements Runnable {

  final GameAsyncJsCallback owner;

  GameAsyncJsErrorTask(GameAsyncJsCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ScriptingCore.a().a_2(String.format(owner.jsCallback, Boolean.FALSE.toString()));
  }

}
