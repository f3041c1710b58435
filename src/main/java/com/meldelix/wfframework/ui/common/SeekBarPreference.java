/*
 * A new SeekBar is built in each onBindView and placed in the row's widget_frame. The field value
 * holds the last accepted position and seeds each new bar. On release the position goes to
 * callChangeListener; only an accepted value is stored and persisted, and a rejected one makes the
 * bar jump back.
 */
package com.meldelix.wfframework.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

/**
 * A preference row with a slider; it stores the slider's value (0 to android:max) as an int and
 * hands it to the change listener as an Integer when the user lets go.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener
{
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final int max;
    private int value;
    private int rowBackground;

    public SeekBarPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Fixed at construction from the android:max attribute, 100 when it is absent.
        max = attrs.getAttributeIntValue(ANDROID_NS, "max", 100);
    }

    public void setRowBackground(int resId)
    {
        rowBackground = resId;
        notifyChanged();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index)
    {
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue)
    {
        // When restoring, the stored int is read with the current value (0 at first) as fallback;
        // otherwise the default is unboxed, so it has to be an Integer as onGetDefaultValue
        // returns.
        value = restorePersistedValue ? getPersistedInt(value) : (Integer) defaultValue;
    }

    @Override
    protected void onBindView(View view)
    {
        super.onBindView(view);
        // 0 means no background was set, so the row keeps its default.
        if (rowBackground != 0) {
            view.setBackgroundResource(rowBackground);
        }
        ViewGroup frame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
        if (frame != null) {
            SeekBar bar = new SeekBar(getContext());
            bar.setMax(max);
            bar.setProgress(value);
            bar.setOnSeekBarChangeListener(this);
            // Drops the bar from the previous bind so the frame holds a single slider.
            frame.removeAllViews();
            // 160 dp in pixels: at density 2.0 the bar is 320 px wide.
            frame.addView(bar, new ViewGroup.LayoutParams(
                    (int) (160 * getContext().getResources().getDisplayMetrics().density),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            frame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        int progress = seekBar.getProgress();
        // true with no listener or when the listener accepts, and only then is the value stored.
        if (callChangeListener(progress)) {
            value = progress;
            persistInt(value);
        } else {
            // A rejected value moves the bar back to the last accepted position, which is not
            // persisted again.
            seekBar.setProgress(value);
        }
    }
}
