package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGame;

/**
 * Maps game display states to the case indices used when switching on them.
 */
class GameStateSwitchMap
{
    /**
     * Indexed by ordinal of the enum as loaded at runtime; any state left unmapped reads as 0.
     */
    static final int[] displayStateCases = new int[WFGame.WFGameDisplayState.values().length];

    static
    {
        // Each state has its own try, so a constant missing at runtime skips only its own entry.
        try
        {
            displayStateCases[WFGame.WFGameDisplayState.MOVE_USER.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
            // State missing at runtime; leave it unmapped.
        }
        try
        {
            displayStateCases[WFGame.WFGameDisplayState.MOVE_OPPONENT.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
            // State missing at runtime; leave it unmapped.
        }
    }
}
