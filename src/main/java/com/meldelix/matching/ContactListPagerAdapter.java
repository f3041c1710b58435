/*
 * Supplies the two pages of the contact list, by activity and alphabetical, as
 * FacebookListFragment instances. Each page takes the matching list from the parent fragment and
 * reports back to it. Created pages are kept in a map keyed by position so that getFragmentAt can
 * reach a live page; destroyItem removes the entry again.
 */
package com.meldelix.matching;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.meldelix.wfframework.ui.facebook.FacebookContactListFragment;
import com.meldelix.wfframework.ui.facebook.FacebookListFragment;

import java.util.HashMap;
import java.util.Map;

public class ContactListPagerAdapter extends FragmentPagerAdapter {
	final FacebookContactListFragment fragment;
	private Map<Integer, FacebookListFragment> fragments = new HashMap<Integer, FacebookListFragment>();

	public ContactListPagerAdapter(FacebookContactListFragment fragment, FragmentManager manager) {
		super(manager);
		this.fragment = fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return getTitleAt(position);
	}

	@Override
	public Fragment getItem(int position) {
		FacebookListFragment listFragment = new FacebookListFragment();
		listFragment.setListener(fragment); // set parent/loader
		// Putting by position replaces any earlier page at that slot, so the map holds at most one
		// page for each of positions 0 and 1.
		fragments.put(position, listFragment);

		// sort order
		listFragment.setItems(position == 0 ? fragment.activityContacts : fragment.alphabeticalContacts);

		return listFragment;
	}

	@Override
	public void destroyItem(View container, int position, Object object) { // reclaim references
		super.destroyItem(container, position, object);
		fragments.remove(position);
	}

	/**
	 * Returns null for a position whose page was never created or has been destroyed.
	 */
	public FacebookListFragment getFragmentAt(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return 2;
	}

	/**
	 * Position 0 gets the activity title and any other position the alphabetical one, matching the
	 * list that getItem picks.
	 */
	public String getTitleAt(int position) {
		return fragment.getString(position == 0 ?
			AppStrings.facebook_contact_list_sort_activity : AppStrings.facebook_contact_list_sort_alphabetical);
	}
}
