package com.meldelix.matching;

import android.view.View;

/**
 * Small view helpers of the login screen.
 */
public final class UiHelper {

    private UiHelper() {
    }

    /** True when the text holds more than blanks. */
    public static boolean hasText(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }

    /** True when the text is empty or blanks only. */
    public static boolean isBlank(CharSequence text) {
        return !hasText(text);
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
