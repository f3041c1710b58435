/*
 * Shows contact items in a dialog fragment's ListView and reports list readiness and row taps to a
 * callback held weakly. Items may be set before or after the view exists: setItems stores them
 * and, once onCreateView has built the adapter, also pushes them into it, while onCreateView
 * applies whatever was stored earlier. The callback gets onListViewReady after the list is wired,
 * and onItemTapped with the adapter's contact for the tapped row.
 */
package com.meldelix.wfframework.ui.facebook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meldelix.matching.FacebookContactListAdapter;
import com.meldelix.matching.FacebookContactListCallback;
import com.meldelix.matching.FacebookContactListItem;
import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.LayoutIds;
import com.meldelix.matching.ResourceIds;

import java.lang.ref.WeakReference;
import java.util.List;

public class FacebookListFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener {
	private ListView listView;
	private List<FacebookContactListItem> items;
	private FacebookContactListAdapter adapter;
	/**
	 * Held weakly so this fragment does not keep the callback alive; once it is collected, events
	 * are silently dropped.
	 */
	private WeakReference<FacebookContactListCallback> listener;

	public void setListener(FacebookContactListCallback listener) {
		this.listener = new WeakReference<FacebookContactListCallback>(listener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.facebook_list_fragment, container, false);

		this.listView = (ListView) view.findViewById(ResourceIds.facebook_list_view);
		this.adapter = new FacebookContactListAdapter(getContext());

		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(this);
		// Applies items set before the view existed; this is null if setItems was never called.
		this.adapter.setContacts(items);
		this.adapter.notifyDataSetChanged();

		// Both checks are needed: setListener may never have run, and the referenced callback may
		// already be collected.
		if (listener != null) {
			FacebookContactListCallback listener = this.listener.get();
			if (listener != null) {
				listener.onListViewReady(this.listView);
			}
		}

		return view;
	}

	public FacebookContactListAdapter getAdapter() {
		return adapter;
	}

	public void setItems(List<FacebookContactListItem> items) {
		this.items = items;
		// Before onCreateView the adapter is null, so the list is only stored here and picked up
		// later by onCreateView.
		if (adapter != null) {
			this.adapter.setContacts(this.items);
			this.adapter.notifyDataSetChanged();
		}
	}

	// AdapterView.OnItemClickListener

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null) {
			FacebookContactListCallback listener = this.listener.get();
			if (listener != null) {
				// The row position is resolved through the adapter, so it matches what the list
				// currently displays.
				listener.onItemTapped(adapter.getContact(position));
			}
		}
	}
}
