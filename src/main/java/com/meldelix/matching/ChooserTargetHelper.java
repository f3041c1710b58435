/*
 * Base for code that builds an intent to offer in a chooser and reacts when a target is picked;
 * subclasses supply both methods.
 */
package com.meldelix.matching;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Collections;
import java.util.List;

public abstract class ChooserTargetHelper {
    
    public abstract Intent createIntent();
    
    public abstract void onTargetSelected(Intent intent, ResolveInfo info);

    public void sortByDisplayName(List<ResolveInfo> fullList) {
        
        PackageManager packageManager = AdConfig.getInstance().getApplicationContext().getPackageManager();
        
        // Sorts the caller's list in place by each target's display label, loaded through the
        // application-wide package manager.
        Collections.sort(fullList, new ResolveInfo.DisplayNameComparator(packageManager));
        
    }

}
