package com.meldelix.matching;

import android.view.ViewGroup;

/**
 * A FlowLayout child's own spacing to the next child (horizontal) and the next row (vertical).
 */
public class FlowLayoutParams extends ViewGroup.LayoutParams
{
  public final int horizontalSpacing;
  public final int verticalSpacing;

  public FlowLayoutParams(int horizontalSpacing, int verticalSpacing) {
    super(WRAP_CONTENT, WRAP_CONTENT);
    this.horizontalSpacing = horizontalSpacing;
    this.verticalSpacing = verticalSpacing;
  }
}
