package com.meldelix.matching;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldelix.wfframework.ui.widget.EditText;

/**
 * Fits an EditText's hint again once its text has been cleared, so that the hint shows whole.
 */
public class HintWatcher implements TextWatcher {
    final EditText editText;

    public HintWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            UiThread.runOnUiThread(new FitHintRunnable(editText));
        }
    }
}
