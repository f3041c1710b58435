/*
 * Only posts UnloadReloadGlTask to the fragment's GL thread, where the game checks and the reload
 * take place.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;

public class UnloadReloadTask implements Runnable {

  final MWFGameFragment fragment;

  public UnloadReloadTask(MWFGameFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.runOnGLThread(new UnloadReloadGlTask(this));
  }

}
