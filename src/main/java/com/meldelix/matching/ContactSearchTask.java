/*
 * Filters the adapter's full contact list in the background. It keeps friend rows whose subtitle
 * contains the query. If none match, a single placeholder row is returned instead. onPostExecute
 * installs the result only if the task was not cancelled by a newer search.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.facebook.FacebookContactListFragment;

import java.util.ArrayList;
import java.util.List;

class ContactSearchTask extends BackgroundTask<String, List<FacebookContactListItem>> {

	final FacebookContactListAdapter adapter;
	final FacebookContactListFragment fragment;

	ContactSearchTask(FacebookContactListAdapter adapter, FacebookContactListFragment fragment) {
		this.adapter = adapter;
		this.fragment = fragment;
	}

	@Override
	protected List<FacebookContactListItem> doInBackground(String... strings) {
		String searchText = strings[0];
		List<FacebookContactListItem> list = new ArrayList<FacebookContactListItem>();
		FacebookContactListItem item = null;

		for(FacebookContactListItem i : this.adapter.allContacts) {
			// The subtitle is lowercased but the query is compared exactly as passed in. Section
			// rows and rows with a null subtitle never match.
			if(i.getItemType() == ContactRowType.FRIEND.ordinal() && i.getSubtitle() != null
					&& i.getSubtitle().toLowerCase().contains(searchText)) {
				list.add(i);
			}
		}

		if(list.size() == 0) {
			// no match: show a placeholder row instead
			FacebookContactListItemBuilder builder = new FacebookContactListItemBuilder(fragment, null);
			// A row id of 0 marks the placeholder; getView checks for it and shows only the
			// subtitle text.
			builder.withRowId(0L);
			item = builder.build();
			item.setSubtitle(this.adapter.context.getString(AppStrings.facebook_invalid_username_search));
			list.add(item);
		}

		return list;
	}

	@Override
	protected void onPostExecute(List<FacebookContactListItem> results) {
		if(!this.isCancelled()) {
			this.adapter.displayedContacts = results;
			this.adapter.notifyDataSetChanged();
		}
	}
}
