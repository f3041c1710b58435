/*
 * A TextView subclass that keeps its own rotation angle, read from the transformation attribute or
 * passed to a constructor, and always wraps the inherited drawing in a canvas rotation about the
 * view's center.
 */
package com.meldelix.wfframework.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.meldelix.matching.StyleableIds;

public class TransformedTextView extends TextView{
    private float rotationAngle2;

    public TransformedTextView(Context context){
        super(context);
    }

    /**
     * Sets the angle directly, without reading any attributes.
     */
    public TransformedTextView(Context context,float rotationAngle) {
        super(context);
        rotationAngle2 = rotationAngle;
    }

    public TransformedTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        loadTransformAttributes(context, attrs);
    }

    public TransformedTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        loadTransformAttributes(context, attrs);
    }

    private void loadTransformAttributes(Context context, AttributeSet attrs)
    {
        TypedArray a = context.obtainStyledAttributes(attrs,StyleableIds.TextViewTransformation );
        rotationAngle2 = a.getFloat(0, 0f);
        a.recycle();
    }

    @Override
    public void setRotationAngle(float rAngle)
    {
        // Because this override stores the angle in rotationAngle2, the call leaves the parent's
        // rotationAngle unchanged.
        rotationAngle2 = rAngle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.save();
        // The pivot uses integer halves, so for a width of 101 it sits at 50.
        canvas.rotate(rotationAngle2, getWidth()/2, getHeight()/2);
        super.onDraw(canvas);
        canvas.restore();
    }
}
