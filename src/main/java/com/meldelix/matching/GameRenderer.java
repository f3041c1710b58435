/*
 * Extends the Cocos2dx renderer so that every GL surface creation also triggers the game
 * fragment's GL refresh.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2dx.lib.Cocos2dxRenderer;
import org.cocos2dx.lib.ModifiedGLSurfaceView.EglConfigInfo;

/** Notifies the game fragment once the GL surface has been created.
 */
public class GameRenderer extends Cocos2dxRenderer {
  final MWFGameFragment fragment;

  public GameRenderer(MWFGameFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onSurfaceCreated(GL10 gl, EglConfigInfo eglConfigInfo) {
    // The base renderer finishes its own surface setup before the fragment is asked to refresh.
    super.onSurfaceCreated(gl, eglConfigInfo);
    MWFGameFragment.triggerGlRefresh(fragment);
  }
}
