package com.meldelix.matching;

import org.mozilla.js.spidermonkey.ScriptingCore;

class GameMoveJsTrueTask implements Runnable {

  final GameMoveJsListener owner;

  GameMoveJsTrueTask(GameMoveJsListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // jsCallback is a format string whose first %s receives "true".
    ScriptingCore.a().a_2(String.format(owner.jsCallback, Boolean.TRUE.toString()));
  }

}
