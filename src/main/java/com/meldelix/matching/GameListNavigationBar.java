/*
 * Supplies the game list's action bar style: a navigation bar drawable without a slider, and a
 * height taken from a game-list resource.
 */
package com.meldelix.matching;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class GameListNavigationBar extends ActionBarStyle {

    @Override
    protected Drawable getBackground(Context context) {
        Drawable background = context.getResources().getDrawable(Drawables.navigation_bar_no_slider);
        return background;
    }

    @Override
    protected int getHeight(Context context) {
        // getDimension returns pixels as a float and the cast truncates, so 56.7 px becomes 56.
        return (int) context.getResources().getDimension(Dimens.action_bar_height_gamelist);
    }
}
