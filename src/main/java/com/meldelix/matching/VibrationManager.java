/*
 * Wraps the system vibrator in one eagerly created singleton. initVibrator must run before
 * vibrate, or vibrate dereferences a null field, and vibrate acts only on positive durations when
 * the enable_vibration flag holds.
 */
package com.meldelix.matching;

import android.content.Context;
import android.os.Vibrator;

public class VibrationManager implements VibrationService
{
  private static final VibrationManager instance = new VibrationManager();
  private Vibrator vibrator = null;

  public static VibrationManager getInstance() {
    return instance;
  }

  private VibrationManager() {
  }

  @Override
  public void initVibrator(Context context) {
    vibrator = (Vibrator)context.getSystemService("vibrator");
  }

  public void vibrateDefault() {
    // 500 milliseconds, the unit that Vibrator.vibrate(long) takes.
    vibrate(500L);
  }

  public void vibrate(long time) {
    if (time > 0L)
    {
      // Only vibrate when the user setting allows it (enabled by default)
      if (AppServices.getAppContext().getBoolean("enable_vibration", true))
        vibrator.vibrate(time);
    }
  }
}
