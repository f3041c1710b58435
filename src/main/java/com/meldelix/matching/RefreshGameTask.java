/*
 * Runnable wrapper around the fragment's GL refresh, the same call GameRenderer makes when a
 * surface is created.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;

public class RefreshGameTask implements Runnable {

  final MWFGameFragment fragment;

  public RefreshGameTask(MWFGameFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    MWFGameFragment.triggerGlRefresh(fragment);
  }

}
