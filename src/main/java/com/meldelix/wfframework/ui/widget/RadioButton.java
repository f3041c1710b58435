/*
 * A RadioButton that applies a custom typeface from layout attributes when inflated, and can
 * switch typeface by name at runtime through TypefaceHelper.
 */
package com.meldelix.wfframework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.meldelix.matching.TypefaceHelper;

public class RadioButton extends android.widget.RadioButton
{
	public RadioButton(Context context)
	{
		super(context);
	}

	public RadioButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// Typeface attributes are read only outside the layout editor preview. The one-argument
		// constructor never reads them.
		if (!isInEditMode()) {
			TypefaceHelper.loadAttributes(this, attrs);
		}
	}

	public RadioButton(Context context, AttributeSet attrs, int defStyle)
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
