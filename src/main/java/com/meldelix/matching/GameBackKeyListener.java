/*
 * Routes the hardware back key to the fragment's allowsBackPress and leaves every other key to the
 * view's default handling.
 */
package com.meldelix.matching;

import android.view.KeyEvent;
import android.view.View;

import com.meldelix.matching.ui.game.MWFGameFragment;

public class GameBackKeyListener implements View.OnKeyListener {

  final MWFGameFragment fragment;

  public GameBackKeyListener(MWFGameFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Both the down and up events of back are consumed, but allowsBackPress runs only on
    // ACTION_UP, so a single press calls it once.
    boolean handled = true;
    switch(keyCode){
      case KeyEvent.KEYCODE_BACK:
        if(event.getAction() == KeyEvent.ACTION_UP) fragment.allowsBackPress();
        break;
      default:
        handled = false;
    }
    return handled;
  }

}
