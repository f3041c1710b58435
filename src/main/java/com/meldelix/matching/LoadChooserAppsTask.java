/*
 * Gets the chooser dialog's resolvable targets through queryResolveInfos in doInBackground.
 * onPostExecute then hands them to the dialog's adapter, refreshes it, and replaces the progress
 * view with the list.
 */
package com.meldelix.matching;

import android.content.pm.ResolveInfo;
import android.view.View;

import com.meldelix.wfframework.ui.general.WFIntentChooserDialog;

import java.util.List;

public class LoadChooserAppsTask extends BackgroundTask<Void, List<ResolveInfo>> {
    
    final WFIntentChooserDialog dialog;

    public LoadChooserAppsTask(WFIntentChooserDialog dialog) {
        
        super();
        
        this.dialog = dialog;
        
    }

    @Override
    protected List<ResolveInfo> doInBackground(Void... params) {
        return dialog.queryResolveInfos();
    }

    @Override
    protected void onPostExecute(List<ResolveInfo> result) {
        
        dialog.adapter.setResolveInfos(result);
        // setResolveInfos does not refresh the list, so this call is what makes the rows appear.
        dialog.adapter.notifyDataSetChanged();
        
        dialog.listView.setVisibility(View.VISIBLE);
        // GONE removes the progress view from the layout, so the list takes its space.
        dialog.progressView.setVisibility(View.GONE);
        
    }

}
