package com.meldelix.matching;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Applies the font family named by a widget's typeface attribute (AttrIds.typeface) or by code.
 */
public final class TypefaceHelper
{
  private static final int[] typefaceAttrs = { AttrIds.typeface };

  public static void loadAttributes(TextView view, AttributeSet attrs) {
    TypedArray a = view.getContext().obtainStyledAttributes(attrs, typefaceAttrs);
    String name = a.getString(0);
    a.recycle();
    if (!TextUtils.isEmpty(name)) {
      applyTypeface(view, name);
    }
  }

  /**
   * Keeps the view's current style (bold, italic) in the named family.
   */
  public static void applyTypeface(TextView view, String name) {
    Typeface current = view.getTypeface();
    view.setTypeface(Typeface.create(name, current != null ? current.getStyle() : Typeface.NORMAL));
  }

  /**
   * The system families used here need no extra top space, so the ascent adjustment is off.
   */
  public static boolean isAscentAdjustEnabled() {
    return false;
  }
}
