package com.meldelix.matching;

import android.view.View;

/**
 * Hears an action on a view of the game list.
 */
public interface ViewActionListener {
    void onViewAction(View view);
}
