/*
 * Once ScriptingCore reports main.js ready, sends setup followed by either the tutorial or the
 * regular game load. If it is not ready, asks the fragment to refresh again after 100 ms.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;

import org.mozilla.js.spidermonkey.ScriptingCore;

public class GameLoadTask implements Runnable {

  final MWFGameFragment fragment;

  public GameLoadTask(MWFGameFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if (ScriptingCore.a().a("main.js")) {
      // Setup is always sent before either load call.
      ScriptingCore.a().a_2("Global.GamePresenter.setup();");
      if (MWFGameFragment.isTutorialMode(fragment)) {
        ScriptingCore.a().a_2("Global.GamePresenter.loadTutorial();");
      } else {
        ScriptingCore.a().a_2("Global.GamePresenter.loadGame();");
      }
      // Sets the confirm-shown flag, which UnloadReloadGlTask requires before it unloads and
      // reloads.
      MWFGameFragment.setConfirmShown(fragment, true);
      if (MWFGameFragment.getProgressDialog(fragment) != null) {
        // The dismissal runs on the UI thread, and DismissLoadDialogTask also clears the stored
        // dialog.
        UiThread.runOnUiThreadImmediate(new DismissLoadDialogTask(this));
      }
    } else {
      // Script not ready yet; retry later.
      MWFGameFragment.postRefreshDelayed(fragment, 100L);
    }
  }

}
