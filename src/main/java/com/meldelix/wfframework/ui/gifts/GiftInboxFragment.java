package com.meldelix.wfframework.ui.gifts;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.meldelix.matching.AcceptGiftsClickListener;
import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.GiftInboxAdapter;
import com.meldelix.matching.GiftInboxRefreshTask;
import com.meldelix.matching.GiftInboxReloadRunnable;
import com.meldelix.matching.GiftRequestCallback;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.R;
import com.meldelix.matching.SelectAllClickListener;

/**
 * The gift inbox: the Facebook app requests sent to the user (gifts and invites), each with a
 * checkbox. "Select all" toggles them all; accepting consumes the chosen ones through the sync
 * manager, and the list is reloaded from its cache after each Facebook request.
 */
public class GiftInboxFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener {

    public GiftInboxAdapter adapter;
    private Button selectAllButton;
    private Button acceptButton;
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gift_inbox_fragment, container, false);
        adapter = new GiftInboxAdapter(getActivity());
        ListView list = (ListView) view.findViewById(R.id.gift_inbox_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        emptyView = view.findViewById(R.id.gift_inbox_empty);
        selectAllButton = (Button) view.findViewById(R.id.gift_inbox_select_all);
        selectAllButton.setOnClickListener(new SelectAllClickListener(this));
        acceptButton = (Button) view.findViewById(R.id.gift_inbox_accept);
        acceptButton.setOnClickListener(new AcceptGiftsClickListener(this));
        reloadGifts();
        // The cache shows at once; Facebook is asked for requests that came since.
        ManagerRegistry.getSyncManager().fetchAppRequests(new GiftRequestCallback(this));
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.toggleSelection(position);
        adapter.notifyDataSetChanged();
        refreshActionButton();
    }

    /**
     * Shows the requests the sync manager holds; the buttons follow once they are loaded.
     */
    public void reloadGifts() {
        adapter.setItems(ManagerRegistry.getSyncManager().getCachedRequests(), new GiftInboxRefreshTask(this));
    }

    public void refresh() {
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        refreshActionButton();
    }

    public void refreshActionButton() {
        selectAllButton.setText(adapter.isAllSelected() && adapter.getCount() > 0 ? R.string.gift_inbox_select_none : R.string.gift_inbox_select_all);
        selectAllButton.setEnabled(adapter.getCount() > 0);
        acceptButton.setEnabled(!adapter.getSelectedGifts().isEmpty());
    }

    /**
     * A fetch or an accept has finished (they may finish off the UI thread).
     */
    public void onGiftRequestDone() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new GiftInboxReloadRunnable(this));
        }
    }
}
