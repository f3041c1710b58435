/*
 * Builds an alert from the given title and message under the GameFragment_Error dialog id, then
 * shows it through the fragment when run.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.game.MWFGameFragment;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

public class ShowErrorDialogTask implements Runnable {

  final MWFGameFragment fragment;
  final String title;
  final String message;

  public ShowErrorDialogTask(MWFGameFragment fragment, String title, String message) {
    this.fragment = fragment;
    this.title = title;
    this.message = message;
  }

  @Override
  public void run() {
    // The context is read when the task runs, not when it is constructed.
    WFNewAlertDialogFragment dialog = WFNewAlertDialogFragment.createAlertDialog(fragment.getContext(),
        DialogId.GameFragment_Error.ordinal(),
        title,
        message);
    fragment.showDialog(dialog);
  }

}
