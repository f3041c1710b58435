/*
 * A CheckBox that applies a custom typeface from layout attributes when inflated, and can switch
 * typeface by name through TypefaceHelper.
 */
package com.meldelix.wfframework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.meldelix.matching.TypefaceHelper;

public class CheckBox extends android.widget.CheckBox
{
	public CheckBox(Context context)
	{
		super(context);
	}

	public CheckBox(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// Typeface attributes are skipped in the layout editor preview. The one-argument
		// constructor never reads them.
		if (!isInEditMode()) {
			TypefaceHelper.loadAttributes(this, attrs);
		}
	}

	public CheckBox(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		if (!isInEditMode()) {
			TypefaceHelper.loadAttributes(this, attrs);
		}
	}

	public void setTypeface(String name)
	{
		TypefaceHelper.applyTypeface(this, name);
	}
}
