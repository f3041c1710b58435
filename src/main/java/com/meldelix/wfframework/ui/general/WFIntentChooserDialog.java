/*
 * Finds the activities that can handle the helper's intent and lets the user pick one. onCreate
 * sets up the layout, adapter and list, then starts a LoadChooserAppsTask that is handed this
 * dialog. queryResolveInfos asks the package manager for those activities and lets the helper sort
 * them. A tap closes the dialog and passes the chosen entry to the helper.
 */
package com.meldelix.wfframework.ui.general;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meldelix.matching.ChooserTargetHelper;
import com.meldelix.matching.IntentChooserAdapter;
import com.meldelix.matching.LoadChooserAppsTask;
import com.meldelix.matching.R;
import com.meldelix.matching.SearchKeyListener;

import java.util.List;

/**
 * The app's own chooser: lists the apps that can handle the helper's intent, sorted by name
 * (loaded in the background, a progress view meanwhile), and hands the one tapped to the helper.
 */
public class WFIntentChooserDialog extends Dialog implements AdapterView.OnItemClickListener {

    /**
     * Builds the intent, sorts the results and handles the selection.
     */
    final ChooserTargetHelper helper;
    public IntentChooserAdapter adapter;
    public ListView listView;
    public View progressView;

    public WFIntentChooserDialog(Context context, ChooserTargetHelper helper) {
        super(context);
        this.helper = helper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_intent_chooser);
        setOnKeyListener(new SearchKeyListener(this));
        adapter = new IntentChooserAdapter(getContext(), getContext().getPackageManager());
        listView = (ListView) findViewById(R.id.intent_chooser_list);
        progressView = findViewById(R.id.intent_chooser_progress);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Runs last, so the adapter, list and progress view already exist when the task gets this
        // dialog.
        new LoadChooserAppsTask(this).execute();
    }

    public List<ResolveInfo> queryResolveInfos() {
        // With flags 0, matches are not limited to activities in the default category.
        List<ResolveInfo> infos = getContext().getPackageManager().queryIntentActivities(helper.createIntent(), 0);
        helper.sortByDisplayName(infos);
        return infos;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        // A fresh intent is built here; position indexes the adapter's entries.
        helper.onTargetSelected(helper.createIntent(), adapter.getResolveInfo(position));
    }
}
