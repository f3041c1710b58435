/*
 * A TextView that adds a text shadow and a rotation angle from layout attributes, a named typeface
 * from attributes or text appearance styles, and optional BestFitHelper sizing. When
 * TypefaceHelper enables it, it also adds extra top padding derived from the font ascent.
 * setPadding keeps the caller's top in topPadding and always passes topPadding plus
 * extraTopPadding to the platform, and onMeasure recomputes that extra.
 */
package com.meldelix.wfframework.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.meldelix.matching.AttrIds;
import com.meldelix.matching.BestFitHelper;
import com.meldelix.matching.BestFitListener;
import com.meldelix.matching.StyleableIds;
import com.meldelix.matching.TypefaceHelper;

public class TextView extends android.widget.TextView
{
	/*
	 * When ascent adjustment is enabled, extra top padding derived from the
	 * font ascent is added; getPaddingTop() reports the padding without it.
	 */

    private static final int[] typefaceAttrs = { AttrIds.typeface };

    protected BestFitHelper bestFitHelper;
    protected int extraTopPadding = 0;
    /**
     * Top padding as callers set it, without the ascent extra. getPaddingTop returns this value.
     */
    protected int topPadding = 0;
    protected final boolean shouldAdjustAscent;

    //shadow data
    float shadowDx = 0;

    float shadowDy = 0;

    float shadowRadius = 0;

    /**
     * Degrees of rotation about the view's center, applied in onDraw. 0 draws the text unrotated.
     */
    float rotationAngle = 0;

	public TextView(Context context)
	{
		super(context);

		// Field initializers run after super(...) returns and reset topPadding to 0, even if
		// setPadding ran inside the platform constructor. The real top padding is therefore read
		// back from the superclass here.
		this.topPadding = super.getPaddingTop();
		this.shouldAdjustAscent = TypefaceHelper.isAscentAdjustEnabled();
	}

	public TextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		this.topPadding = super.getPaddingTop();
		this.shouldAdjustAscent = TypefaceHelper.isAscentAdjustEnabled();

		if (!isInEditMode()) {
			TypefaceHelper.loadAttributes(this, attrs);
		}
		loadShadowAttributes(context, attrs);
		loadTransformAttributes(context,attrs);

	}

	public TextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		this.topPadding = super.getPaddingTop();
		this.shouldAdjustAscent = TypefaceHelper.isAscentAdjustEnabled();

		if (!isInEditMode()) {
			TypefaceHelper.loadAttributes(this, attrs);
		}
		loadShadowAttributes(context, attrs);
		loadTransformAttributes(context,attrs);

	}

	public void setShadowColor(int shadowColor) {
		// Reuses the stored offsets and radius, so only the color changes.
		setShadowLayer(shadowDx, shadowDy, shadowRadius, shadowColor);
	}


	private void loadShadowAttributes(Context context, AttributeSet attrs)
	{
	    TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.TextViewShadowDips);
	    shadowDx = a.getDimension(0, 0f);
	    shadowDy = a.getDimension(1, 0f);
	    shadowRadius = a.getDimension(2, 0f);
	    int shadowColor = a.getColor(3, 0);
	    // A color of 0 means no shadow and clears any shadow layer set by the style.
	    if (shadowColor != 0) {
	        setShadowLayer(shadowDx, shadowDy, shadowRadius, shadowColor);
	    } else {
	        getPaint().clearShadowLayer();
	    }

	    a.recycle();

	}

	private void loadTransformAttributes(Context context,AttributeSet attrs)
	{
	    TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.TextViewTransformation);
	    rotationAngle = a.getFloat(0, 0f);

	    a.recycle();
	}

	public void setTypeface(String name) {
		TypefaceHelper.applyTypeface(this, name);
	}

	public void setTextSizeBestFitOptions(float maxHeight)
	{
		setTextSizeBestFitOptions(this, maxHeight, true, true);
	}

	public void setTextSizeBestFitOptions(View referenceView, float maxHeight,
				boolean combineIntrinsic, boolean boundByMaxHeight)
	{
		if (bestFitHelper == null) {
			bestFitHelper = new BestFitHelper(this);
		}
		bestFitHelper.fit(referenceView, maxHeight, combineIntrinsic,
					boundByMaxHeight);
	}

	@Override
    protected void onMeasure(int widthMeasureSpec,
				int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Best fit runs before the ascent adjustment, so the extra is based on the fitted text
		// size.
		if (bestFitHelper != null) {
			bestFitHelper.refit();
		}

		if (shouldAdjustAscent) {
			// Only no background or a ColorDrawable gets the adjustment. With other backgrounds,
			// extraTopPadding keeps its last value.
			if (getBackground() == null || getBackground() instanceof ColorDrawable) {
				// The measured height already contains the previous extra, so it is removed before
				// the new one is added. With ascent -40 the extra is 6, and a 100 high measure
				// with an old extra of 0 becomes 106. setPadding then resends the caller's top so
				// the platform top becomes top plus 6.
				int includedExtra = super.getPaddingTop() - topPadding;
				extraTopPadding = (int) Math.abs(getPaint().ascent() * 0.15f);
				setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - includedExtra + extraTopPadding);
				setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
			}
		}
	}

	@Override
    public void setTextAppearance(Context context, int resId)
	{
		super.setTextAppearance(context, resId);
		// Applies the typeface named in the style, if any.
		TypedArray a = context.obtainStyledAttributes(resId, typefaceAttrs);
		if (a != null) {
			if (!isInEditMode()) {
				String typefaceName = a.getString(0);
				// An empty or missing typeface name leaves the current typeface unchanged.
				if (!TextUtils.isEmpty(typefaceName)) {
					TypefaceHelper.applyTypeface(this, typefaceName);
				}
			}
			a.recycle();
		}
	}

	 public void setRotationAngle(float rAngle)
	 {
	     rotationAngle = rAngle;
	     invalidate();
	  }

	 @Override
    public void setPadding(int left, int top, int right, int bottom) {
	    // If we save our top padding, we can create a zero-top-padding
	     // Layout and have effectively custom top padding
	     topPadding = top;
	     super.setPadding(left, topPadding + extraTopPadding, right, bottom);
	 }

	 @Override
    public int getPaddingTop()
	 {
	     return topPadding;
	 }

	 @Override
    protected void onDraw(Canvas canvas)
	{
	     // Non-zero angles rotate the canvas about the center. save and restore keep the rotation
	     // out of later drawing on the same canvas.
	     if (rotationAngle == 0.0f) {
	         super.onDraw(canvas);
	    }
	    else {
	          canvas.save();
	          canvas.rotate(rotationAngle, getWidth() * 0.5f, getHeight() * 0.5f);
	          super.onDraw(canvas);
	          canvas.restore();
	     }
	}
	 public void setTextSizeBestFitListener(BestFitListener listener) {
		// This call is ignored until setTextSizeBestFitOptions has created the helper.
		if (bestFitHelper != null) {
			bestFitHelper.setListener(listener);
		}
	}

}
