/*
 * Maps each TabMode ordinal to a case number: Center 1, LeftTab 2, RightTab 3, NoTabs 4, and 0 for
 * any constant not listed. The numbering follows this table, not the enum's declaration order,
 * where NoTabs comes first. Each assignment catches NoSuchFieldError, so a missing constant only
 * leaves its slot at 0.
 */
package com.meldelix.matching;

public class LayoutModeSwitchMap {

    public static final int[] $SwitchMap$com$meldelix$matching$TabMode 
        = new int[TabMode.values().length];
    
    static {
        
        try { $SwitchMap$com$meldelix$matching$TabMode[TabMode.Center.ordinal()] = 1; }
        catch (NoSuchFieldError ignored) { }
        
        try { $SwitchMap$com$meldelix$matching$TabMode[TabMode.LeftTab.ordinal()] = 2; }
        catch (NoSuchFieldError ignored) { }
        
        try { $SwitchMap$com$meldelix$matching$TabMode[TabMode.RightTab.ordinal()] = 3; }
        catch (NoSuchFieldError ignored) { }
        
        try { $SwitchMap$com$meldelix$matching$TabMode[TabMode.NoTabs.ordinal()] = 4; }
        catch (NoSuchFieldError ignored) { }
        
    }

}
