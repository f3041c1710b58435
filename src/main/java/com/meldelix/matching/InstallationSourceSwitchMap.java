/*
 * Maps each InstallationSource ordinal to a fixed case number: 1 for AmazonAppstore, 2 for
 * GooglePlayStore, and 0 for any other constant. Each assignment catches NoSuchFieldError, so a
 * missing constant only leaves its slot at 0.
 */
package com.meldelix.matching;

public class InstallationSourceSwitchMap {
    
    public static final int[] $SwitchMap$com$meldelix$matching$InstallationSource = 
            new int[InstallationSource.values().length];
    
    static {
        
        try { $SwitchMap$com$meldelix$matching$InstallationSource[InstallationSource.AmazonAppstore.ordinal()] = 1; }
        catch (NoSuchFieldError ignored) { }
        
        try { $SwitchMap$com$meldelix$matching$InstallationSource[InstallationSource.GooglePlayStore.ordinal()] = 2; }
        catch (NoSuchFieldError ignored) { }
        
    }

}
