/*
 * List adapter for a custom intent chooser that shows one row per ResolveInfo with the activity's
 * icon and label, loaded through the given package manager. There are no rows until
 * setResolveInfos is called. The caller must then call notifyDataSetChanged, as
 * LoadChooserAppsTask does.
 */
package com.meldelix.matching;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class IntentChooserAdapter extends BaseAdapter {
    
    protected Context context;
    protected List<ResolveInfo> resolveInfos;
    protected PackageManager packageManager;
    
    public IntentChooserAdapter(Context context, PackageManager packageManager) {
        this.context = context;
        this.packageManager = packageManager;
    }

    /**
     * Stores the list reference as given and does not refresh the view; null is allowed and gives
     * a count of zero.
     */
    public void setResolveInfos(List<ResolveInfo> resolveInfos) {
        this.resolveInfos = resolveInfos;
    }

    @Override
    public int getCount() {
        return (resolveInfos != null) ? resolveInfos.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return getResolveInfo(i);
    }

    /**
     * Assumes a list has been set; while none is set, getCount returns zero, so no row is
     * requested.
     */
    public ResolveInfo getResolveInfo(int i) {
        return resolveInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        
        if(view == null) {
            // Inflating with a null parent means the cell root's layout parameters from XML are
            // not applied.
            view = LayoutInflater.from(context).inflate(LayoutIds.custom_intent_chooser_cell, null);
            view.setTag(new ChooserCellHolder(view));
        }
        
        ChooserCellHolder holder = (ChooserCellHolder) view.getTag();
        ResolveInfo info = getResolveInfo(i);
        ActivityInfo activityInfo = info.activityInfo;
        
        // The icon and label are loaded from the package manager on every bind, including for
        // recycled rows.
        holder.icon.setImageDrawable(activityInfo.loadIcon(packageManager));
        holder.label.setText(activityInfo.loadLabel(packageManager));
        
        return view;
        
    }

}
