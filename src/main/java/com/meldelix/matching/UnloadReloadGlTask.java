/*
 * On the GL thread, unloads and then reloads the game. This happens only when a current game
 * exists and GameLoadTask has set the confirm-shown flag; otherwise it does nothing.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;

import org.mozilla.js.spidermonkey.ScriptingCore;

class UnloadReloadGlTask implements Runnable {

  final UnloadReloadTask owner;

  UnloadReloadGlTask(UnloadReloadTask owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (GameManager.getGameManager().getCurrentGame() != null &&
        MWFGameFragment.isConfirmShown(owner.fragment)) {
      ScriptingCore.a().a_2("Global.GamePresenter.unloadGame();");
      ScriptingCore.a().a_2("Global.GamePresenter.loadGame();");
    }
  }

}
