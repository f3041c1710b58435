package com.meldelix.matching;

import com.meldelix.wfframework.ui.widget.EditText;

/**
 * Fits an EditText's hint to its width: a new layout pass measures it, and an empty field fits
 * its hint while measuring.
 */
public class FitHintRunnable implements Runnable {
    final EditText editText;

    public FitHintRunnable(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.requestLayout();
    }
}
