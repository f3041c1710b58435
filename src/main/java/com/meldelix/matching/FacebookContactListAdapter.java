/*
 * List adapter with two row kinds, section headers and friend rows, chosen per position from each
 * item's type ordinal. setContacts points both the full and displayed lists at the same list.
 * search either restores the full list at once or starts a ContactSearchTask that later replaces
 * the displayed list. getView inflates the matching layout once and rebinds through the holder
 * kept in the view's tag.
 */
package com.meldelix.matching;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meldelix.wfframework.ui.facebook.FacebookContactListFragment;

import java.util.List;

public class FacebookContactListAdapter extends BaseAdapter {

	protected final Context context;
	/**
	 * Source list searched by ContactSearchTask; it is the same list object as displayedContacts
	 * until a search result replaces the latter.
	 */
	protected List<FacebookContactListItem> allContacts;
	protected List<FacebookContactListItem> displayedContacts;
	protected BackgroundTask<String, List<FacebookContactListItem>> searchTask;
	protected String searchText;

	private final int tileHeight;

	public FacebookContactListAdapter(Context context) {
		this.context = context;
		this.tileHeight = this.context.getResources().getDimensionPixelOffset(Dimens.game_list_item_tile_height);
	}

	public void setContacts(List<FacebookContactListItem> data) {
		allContacts = data;
		displayedContacts = data;
	}

	public void search(String text, FacebookContactListFragment fragment) {
		searchText = text;

		// Null and empty text both restore the full list immediately, with no background task.
		if(text == null || text.length() == 0) {
			// restore default
			displayedContacts = allContacts;
			this.notifyDataSetChanged();
		} else {
			// cancel current task
			if(searchTask != null) {
				// cancel(true) marks the old task as cancelled. Its onPostExecute checks
				// isCancelled and leaves the list alone, so a slow earlier query cannot overwrite
				// a newer result.
				searchTask.cancel(true);
			}

			// kick off a new one
			searchTask = new ContactSearchTask(this, fragment);
			searchTask.executeOnPool(text);
		}
	}

	@Override
	public Object getItem(int position) {
		return (Object)getContact(position);
	}

	protected int getSectionLayout() {
		return Layouts.facebook_contact_list_section;
	}

	protected int getItemLayout() {
		return Layouts.facebook_contact_list_item;
	}

	@Override
	public int getCount() {
		return displayedContacts == null ? 0 : displayedContacts.size();
	}

	public FacebookContactListItem getContact(int position) {
		return displayedContacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A type ordinal outside the enum gives null here, which falls through to the friend
		// layout below.
		ContactRowType rowType = ContactRowType.fromOrdinal(getItemViewType(position));

		// create view if necessary
		if(convertView == null) {
			if(rowType == ContactRowType.SECTION) {
				convertView = View.inflate(context, getSectionLayout(), null);
				convertView.setTag(new ContactSectionViewHolder(convertView));
			} else {
				convertView = View.inflate(context, getItemLayout(), null);
				convertView.setTag(new ContactItemViewHolder(convertView));
			}
		}

		FacebookContactListItem item = getContact(position);

		// bind/rebind item data
		if(item.getRowId() == 0) {
			// no data ...
			ContactItemViewHolder holder = (ContactItemViewHolder)convertView.getTag();
			// Placeholder row from a failed search: only its message is shown. Hiding the other
			// views also resets a recycled friend row that had shown them.
			holder.name.setText(item.getSubtitle());
			holder.detail.setVisibility(View.GONE);
			holder.image.setVisibility(View.GONE);
			holder.newBadge.setVisibility(View.GONE);
		} else if(rowType == ContactRowType.SECTION) {
			// section header
			ContactSectionViewHolder holder = (ContactSectionViewHolder)convertView.getTag();
			holder.title.setText(item.getSectionTitle());

			// INVISIBLE hides the detail for highlighted sections but keeps its layout space.
			holder.detail.setVisibility(item.isHighlighted() ? View.INVISIBLE : View.VISIBLE);
		} else {
			// item ...
			ContactItemViewHolder holder = (ContactItemViewHolder)convertView.getTag();
			long facebookId = item.getFriendId();

			holder.name.setText(item.getSubtitle());
			holder.image.setTag(facebookId);
			holder.detail.setText(item.getDetailText());

			ColorStateList list = context.getResources().getColorStateList(item.getActionLabelRes());
			holder.detail.setTextColor(list);
			holder.image.setupForFacebookId(facebookId);
			holder.image.setBackgroundResource(Drawables.fb_image_background);

			// Visibility is set again on every bind because a recycled view may come from a
			// placeholder row that hid these views.
			holder.detail.setVisibility(View.VISIBLE);
			holder.image.setVisibility(View.VISIBLE);
			holder.newBadge.setVisibility(item.isSelectable() ? View.VISIBLE : View.GONE);
			holder.newBadge.setText(this.context.getString(AppStrings.facebook_screen_new_friend));
		}

		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// One view type per ContactRowType value; getItemViewType must return an ordinal below
		// this count.
		return ContactRowType.ALL.length;
	}

	@Override
	public int getItemViewType(int position) {
		return getContact(position).getItemType();
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}
}
