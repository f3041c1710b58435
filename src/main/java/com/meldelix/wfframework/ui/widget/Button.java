/*
 * A Button that swaps its own pressed and normal background drawables on touch, can keep its
 * horizontal padding across each swap, and applies a text shadow and a typeface from layout
 * attributes. Both attribute constructors call loadAttributes, which creates touchBounds and reads
 * the drawables. The one-argument constructor skips it, so no swap happens there. Text size
 * fitting goes to a BestFitHelper that is created lazily and re-run after each measure.
 */
package com.meldelix.wfframework.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meldelix.matching.BestFitHelper;
import com.meldelix.matching.BestFitListener;
import com.meldelix.matching.StyleableIds;
import com.meldelix.matching.TypefaceHelper;

public class Button extends android.widget.Button
{
	protected Rect touchBounds;
	protected Drawable pressedDrawable;
	protected Drawable normalDrawable;
	private int savedPaddingLeft;
	private int savedPaddingRight;
	protected BestFitHelper bestFitHelper;
	private boolean keepPadding;
	/**
	 * Set once the normal background is back after a press, so UP, MOVE and CANCEL don't set it
	 * again. Only ACTION_DOWN clears it.
	 */
	private boolean isNormalState = false;

	public Button(Context context)
	{
		super(context);
	}

	public Button(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		if (!isInEditMode()) {
			TypefaceHelper.loadAttributes(this, attrs);
		}

		loadAttributes(context, attrs);
	}

	public Button(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		if (!isInEditMode()) {
			TypefaceHelper.loadAttributes(this, attrs);
		}

		loadAttributes(context, attrs);
	}

	@Override
    public boolean onTouchEvent(MotionEvent event)
	{
		boolean result;

		if (!isEnabled()) {
			result = super.onTouchEvent(event);
		}
		else {
			// The manual swap runs only when both drawables were given. In every case
			// super.onTouchEvent still runs, so click handling is unchanged.
			if (pressedDrawable != null && normalDrawable != null) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					setBackgroundKeepPadding(pressedDrawable);
					isNormalState = false;
				}
				else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (!isNormalState) {
						setBackgroundKeepPadding(normalDrawable);
						isNormalState = true;
					}
				}
				else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					if (!isNormalState) {
						// Only the hit rect's width and height are used, so the test works in the
						// view's own coordinates with an 18 pixel slop. For a 100 wide view, x
						// below -18 or above 118 restores the normal background, and moving back
						// inside does not press it again.
						getHitRect(touchBounds);
						float x = event.getX();
						float y = event.getY();
						if (x < -18 || y < -18 || x > touchBounds.width() + 18
									|| y > touchBounds.height() + 18) {
							setBackgroundKeepPadding(normalDrawable);
							isNormalState = true;
						}
					}
				}
				else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					if (!isNormalState) {
						setBackgroundKeepPadding(normalDrawable);
						isNormalState = true;
					}
				}
			}

			result = super.onTouchEvent(event);
		}

		return result;
	}

	@SuppressLint("NewApi")
	private void setBackgroundKeepPadding(Drawable background)
	{
		// Setting a background can replace the view's padding with the drawable's own. Left and
		// right padding are saved first and restored after, while top and bottom keep what the new
		// background gave.
		if (keepPadding) {
			savedPaddingLeft = getPaddingLeft();
			savedPaddingRight = getPaddingRight();
		}

		// setBackground exists from API 16. Older releases use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			super.setBackground(background);
		}
		else {
			super.setBackgroundDrawable(background);
		}

		if (keepPadding) {
			setPadding(savedPaddingLeft,
					getPaddingTop(),
					savedPaddingRight,
					getPaddingBottom());
		}
	}

	private void loadAttributes(Context context, AttributeSet attrs)
	{
		touchBounds = new Rect();

		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.TextViewShadowDips);
		float shadowDx = a.getDimension(0, 0f);
		float shadowDy = a.getDimension(1, 0f);
		float shadowRadius = a.getDimension(2, 0f);
		int shadowColor = a.getColor(3, 0);
		// A shadow color of 0 means no shadow and clears any shadow layer set by the style.
		if (shadowColor != 0) {
			setShadowLayer(shadowDx, shadowDy, shadowRadius, shadowColor);
		}
		else {
			getPaint().clearShadowLayer();
		}
		a.recycle();

		a = context.obtainStyledAttributes(attrs, StyleableIds.OffsetButtonDrawables);
		// keepPadding has to be read before the setBackgroundKeepPadding call below, which depends
		// on it.
		keepPadding = a.getBoolean(3, false);
		pressedDrawable = a.getDrawable(0);
		normalDrawable = a.getDrawable(1);
		if (normalDrawable != null) {
			setBackgroundKeepPadding(normalDrawable);
		}
		a.recycle();
	}

	public void setTypeface(String name)
	{
		TypefaceHelper.applyTypeface(this, name);
	}

	public void setTextSizeBestFitOptions(float maxHeight)
	{
		setTextSizeBestFitOptions(this, maxHeight, true, true);
	}

	public void setTextSizeBestFitOptions(View referenceView, float maxHeight,
				boolean combineIntrinsic, boolean boundByMaxHeight)
	{
		// The helper is created on first use and kept, so later calls reuse it with new options.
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

		if (bestFitHelper != null) {
			bestFitHelper.refit();
		}
	}

	public void setTextSizeBestFitListener(BestFitListener listener)
	{
		// This call is ignored until setTextSizeBestFitOptions has created the helper, so that
		// must come first.
		if (bestFitHelper != null) {
			bestFitHelper.setListener(listener);
		}
	}
}
