/*
 * Picks a pixel text size for a TextView by measuring its text with a copy of the view's Paint,
 * stepping down from the size the view had when the helper was made. fit stores the bounds and
 * runs refit, and refit can be called again later, for example after layout or a text change.
 */
package com.meldelix.matching;

import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Shrinks a text view's text size until one line of its text fits the reference view's width
 * and, when bound by it, the maximum height.
 */
public class BestFitHelper
{
  private final TextView view;
  /**
   * Every refit starts from this size, so the text can grow back to it when more room appears.
   */
  private final float originalSize;
  private View referenceView;
  private float maxHeight;
  private boolean combineIntrinsic;
  private boolean boundByMaxHeight;
  private BestFitListener listener;

  public BestFitHelper(TextView view) {
    this.view = view;
    this.originalSize = view.getTextSize();
  }

  public void setListener(BestFitListener listener) {
    this.listener = listener;
  }

  /**
   * combineIntrinsic takes the view's own paddings off the available width.
   */
  public void fit(View referenceView, float maxHeight, boolean combineIntrinsic, boolean boundByMaxHeight) {
    this.referenceView = referenceView;
    this.maxHeight = maxHeight;
    this.combineIntrinsic = combineIntrinsic;
    this.boundByMaxHeight = boundByMaxHeight;
    refit();
  }

  public void refit() {
    // Nothing happens before fit has been called, or while the width isn't positive, as happens
    // before layout.
    if (referenceView == null) {
      return;
    }
    int width = referenceView.getWidth();
    if (combineIntrinsic) {
      width -= view.getCompoundPaddingLeft() + view.getCompoundPaddingRight();
    }
    if (width <= 0) {
      return;
    }
    String text = view.getText().toString();
    // A copy, so measuring at trial sizes leaves the view's own paint alone.
    Paint paint = new Paint(view.getPaint());
    float size = boundByMaxHeight ? Math.min(originalSize, maxHeight) : originalSize;
    paint.setTextSize(size);
    // Steps down 1 px at a time and never goes below 1. With an original size of 40 and a
    // maxHeight of 30, it starts at 30 and stops at the first size whose line width and font
    // spacing both fit.
    while (size > 1f && (paint.measureText(text) > width || (boundByMaxHeight && paint.getFontSpacing() > maxHeight))) {
      size -= 1f;
      paint.setTextSize(size);
    }
    // The view is changed, and the listener told, only when the size differs from the current one.
    if (size != view.getTextSize()) {
      view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
      if (listener != null) {
        listener.onTextSizeFitted(view, size);
      }
    }
  }
}
