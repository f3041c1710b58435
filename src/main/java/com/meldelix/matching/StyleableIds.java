package com.meldelix.matching;

/**
 * Attribute arrays of the widgets; the code reads them by the index of each attribute.
 */
public final class StyleableIds
{
  public static final int[] FlowLayout = R.styleable.FlowLayout;
  public static final int[] OffsetButtonDrawables = R.styleable.OffsetButtonDrawables;
  public static final int[] TextViewShadowDips = R.styleable.TextViewShadowDips;
  public static final int[] TextViewTransformation = R.styleable.TextViewTransformation;
}
