package com.meldelix.matching;

import android.widget.TextView;

/**
 * Told when BestFitHelper has changed a view's text size.
 */
public interface BestFitListener
{
  void onTextSizeFitted(TextView view, float textSize);
}
