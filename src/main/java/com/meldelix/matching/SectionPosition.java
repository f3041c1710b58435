/*
 * Where buildItems places the incentivized ad row when ads are enabled.
 */
package com.meldelix.matching;

public enum SectionPosition {
    BELOW_CREATE_GAME_BUTTON,
    YOUR_MOVE_SECTION,
}
