/*
 * Makes a clicked view act like the system back button by calling the options activity's
 * onBackPressed.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.settings.OptionsActivity;

public class OptionsBackClickListener implements View.OnClickListener {
  final OptionsActivity activity;

  public OptionsBackClickListener(OptionsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View clickedView) {
    activity.onBackPressed();
  }
}
