/*
 * A ViewGroup that places visible children left to right and wraps to a new row when the next
 * child would pass the available width. onMeasure measures every child, counts rows and stores one
 * shared row height in lineHeight. onLayout repeats the same wrap test with that height, so it
 * depends on a prior measure at the same width. Spacing comes from the layout attributes, or per
 * child from FlowLayoutParams.
 */
package com.meldelix.wfframework.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meldelix.matching.FlowLayoutParams;
import com.meldelix.matching.StyleableIds;

public class FlowLayout extends ViewGroup
{
    protected int horizontalSpacing;
    protected int verticalSpacing;
    /**
     * Height of the tallest child plus its vertical spacing, taken over all children rather than
     * per row, so every row gets the same height.
     */
    private int lineHeight;

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
    	return createDefaultLayoutParams();
    }

    public FlowLayout(Context context)
    {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // The one-argument constructor skips this, so both spacings stay at 0.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.FlowLayout);
        horizontalSpacing = a.getDimensionPixelSize(0, 0);
        verticalSpacing = a.getDimensionPixelSize(1, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

        assert(widthSpecMode != MeasureSpec.UNSPECIFIED);

        final int width = widthSpecSize - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        final int count = getChildCount();
        int xPosition = getPaddingLeft();
        int yPosition = getPaddingTop();

        // Children may be as tall as the available height only under an AT_MOST parent. Under
        // EXACTLY or UNSPECIFIED they are measured with no height limit.
        final int maxChildHeight = (MeasureSpec.getMode(heightMeasureSpec) ==
            MeasureSpec.AT_MOST) ? MeasureSpec.makeMeasureSpec(height,
                MeasureSpec.AT_MOST) : MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);

        int maxHeight = 0;
        for (int ii = 0; ii < count; ++ii) {
            final View child = getChildAt(ii);
            if (child.getVisibility() != GONE) {
                int horizontalSpacing = this.horizontalSpacing;
                int verticalSpacing = this.verticalSpacing;
                // Per-child params replace the container spacing entirely, even when their values
                // are zero.
                if (child.getLayoutParams() instanceof FlowLayoutParams)
                {
                    FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();
                    horizontalSpacing = params.horizontalSpacing;
                    verticalSpacing = params.verticalSpacing;
                }
                child.measure(MeasureSpec.makeMeasureSpec(width,
                    MeasureSpec.AT_MOST), maxChildHeight);
                final int childWidth = child.getMeasuredWidth();
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight()
                    + verticalSpacing);

                // Example with width 300, no padding, children 120 wide and spacing 10: the first
                // two start at x 0 and 130. The third would end at 380, so it starts a new row at
                // 0 and leaves x at 130.
                if ((xPosition + childWidth) > width) {
                    xPosition = getPaddingLeft();
                    yPosition += maxHeight;
                }
                xPosition += childWidth + horizontalSpacing;
            }
        }
        lineHeight = maxHeight;
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Content height is the last row's top plus one row height and the bottom padding.
        // UNSPECIFIED uses it as is, AT_MOST caps it by the spec size (AT_MOST 500 with content
        // 320 gives 320), and EXACTLY always uses the spec size.
        final int contentHeight = yPosition + maxHeight + getPaddingBottom();
        final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        height = heightMode == MeasureSpec.UNSPECIFIED ? contentHeight
            : heightMode == MeasureSpec.AT_MOST && (contentHeight <
            heightSpecSize) ? contentHeight : heightSpecSize;

        // The width is always the full spec size, however wide the rows are.
        setMeasuredDimension(widthSpecSize, height);
    }

    protected FlowLayoutParams createDefaultLayoutParams() {
    	return new FlowLayoutParams(1, 1);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    	return p instanceof FlowLayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        final int count = getChildCount();
        // Rows advance by lineHeight from the last measure rather than by each child's height, so
        // the layout matches the measured height.
        final int width = r - l - getPaddingLeft() - getPaddingRight();
        int xPosition = getPaddingLeft();
        int yPosition = getPaddingTop();

        for (int ii = 0; ii < count; ++ii) {
            final View child = getChildAt(ii);
            if (child.getVisibility() != GONE) {
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();
                int horizontalSpacing = this.horizontalSpacing;
                // Only horizontal spacing matters here. Vertical spacing already went into
                // lineHeight during measure.
                if (child.getLayoutParams() instanceof FlowLayoutParams) {
                    FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();
                    horizontalSpacing = params.horizontalSpacing;

                }
                if (xPosition + childWidth > width) {
                    xPosition = getPaddingLeft();
                    yPosition += lineHeight;
                }
                child.layout(xPosition, yPosition, xPosition + childWidth, yPosition + childHeight);
                xPosition += childWidth + horizontalSpacing;
            }
        }
    }
}
