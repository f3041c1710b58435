package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;

import org.cocos2dx.lib.Cocos2dxHelper;

/** Ends the shared Cocos2dx director and notifies the fragment.
 */
public class EndSharedDirectorTask implements Runnable {
  /**
   * The director is ended before the fragment's onGameCreated runs; keep that order.
   */
  final MWFGameFragment fragment;

  public EndSharedDirectorTask(MWFGameFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    Cocos2dxHelper.endSharedDirector();
    fragment.onGameCreated();
  }
}
