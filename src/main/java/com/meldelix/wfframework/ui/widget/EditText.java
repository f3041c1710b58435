/*
 * An EditText whose hint text can be shrunk to fit its width. setHintTextSizeBestFitOptions stores
 * the largest allowed size, turns fitting on and posts a FitHintRunnable. After that, each measure
 * reruns fitHintTextSize while the field has no typed text. Typeface handling matches the other
 * widgets here.
 */
package com.meldelix.wfframework.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.meldelix.matching.FitHintRunnable;
import com.meldelix.matching.HintWatcher;
import com.meldelix.matching.TypefaceHelper;
import com.meldelix.matching.UiThread;

public class EditText extends android.widget.EditText
{
	public float hintTextSize = 0.0f;
	protected boolean fitHintText = false;

	public TextWatcher hintWatcher = new HintWatcher(this);

	public EditText(Context context)
	{
		super(context);
	}

	public EditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		if (!isInEditMode()) {
			TypefaceHelper.loadAttributes(this, attrs);
		}
	}

	public EditText(Context context, AttributeSet attrs, int defStyle)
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

	public void setHintTextSizeBestFitOptions(float hintTextSize)
	{
		this.hintTextSize = hintTextSize;
		fitHintText = true;
		setEllipsize(null);
		UiThread.runOnUiThread(new FitHintRunnable(this));
	}

	// Searches for the largest whole pixel text size at which the hint fits the available width.
	protected void fitHintTextSize()
	{
		// Bisects between 0 and hintTextSize, starting at half. A size that fits raises
		// lastTextSize and steps up by half the gap to hi. A size that fails lowers hi to one
		// below it and steps down. For 40: 20 fits, 30 fails (hi 29), 25 fits, 27 fits, 28 fails
		// (hi 27), and the search stops at 27.
		int hi = (int) hintTextSize;
		int textSize = hi / 2;

        String hint = getHint().toString();
        // The available area is the measured size minus padding, so the result only means
        // something after a measure pass.
        Rect mTextRect = new Rect(0, 0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), getMeasuredHeight()
                - getPaddingTop() - getPaddingBottom());
        Rect bounds = new Rect();
        TextPaint textPaint = getPaint();
        int direction = 0;
        int lastTextSize = 0;
        while (true)
        {
            if (direction > 0) {
                textSize += Math.max((hi - textSize) / 2, 1);
            }
            else if (direction < 0) {
                textSize -= Math.max((textSize - lastTextSize) / 2, 1);
            }

            // Setting the view's text size also updates the paint from getPaint(), which the
            // bounds measurement reads.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

			textPaint.getTextBounds(hint, 0, hint.length(), bounds);

			if (fitsWithin(bounds, mTextRect)) {
                lastTextSize = Math.max(textSize, lastTextSize);
				direction = 1;
            }
			else {
				hi = Math.min(textSize - 1, hi);
				direction = -1;
			}

            // Stops once the best fitting size reaches the upper bound. The size is set again
            // after the loop because the last size tried may have failed.
            if (lastTextSize >= hi) {
				direction = 0;
            }


			if (direction == 0) {
				break;
			}
		}
        setTextSize(TypedValue.COMPLEX_UNIT_PX, lastTextSize);
	}

	protected static boolean fitsWithin(Rect bounds, Rect targetBounds)
	{
		// Only width is compared. The target's height is ignored.
		return bounds.width() <= targetBounds.width();
	}

	@Override
    protected void onMeasure(int widthMeasureSpec,
				int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Don't keep running the hint fit when the user has already typed their own text
		if (fitHintText && TextUtils.isEmpty(getEditableText())) {
			fitHintTextSize();
		}
	}
}
