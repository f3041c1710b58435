/*
 * Dismisses the fragment's progress dialog by its id, then clears the stored reference.
 * GameLoadTask posts this only after checking that the reference is non-null.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;

class DismissLoadDialogTask implements Runnable {

  final GameLoadTask owner;

  DismissLoadDialogTask(GameLoadTask owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.fragment.dismissDialog(MWFGameFragment.getProgressDialog(owner.fragment).getDialogId());
    // With the reference cleared, later GameLoadTask runs skip posting another dismissal.
    MWFGameFragment.setProgressDialog(owner.fragment, null);
  }

}
