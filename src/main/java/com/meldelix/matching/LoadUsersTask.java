/*
 * Loads the user list off the main thread through the fragment's loadUsers. On completion it
 * stores that list as both the full and the displayed users, attaches the adapter to the list view
 * and reapplies the current search text as a filter.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.user.UserSearchFragment;

import java.util.List;

public class LoadUsersTask extends BackgroundTask<Void, List<WFUser>> {
    final UserSearchFragment fragment;

    public LoadUsersTask(final UserSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<WFUser> doInBackground(final Void... params) {
        return this.fragment.loadUsers();
    }

    @Override
    protected void onPostExecute(final List<WFUser> result) {
        UserSearchFragment.setAllUsers(this.fragment, result);

        // At this point both fields refer to the same list object.
        UserSearchFragment.setDisplayedUsers(this.fragment, result);

        UserSearchFragment.getUserListView(this.fragment)
            .setAdapter(UserSearchFragment.getAdapter(this.fragment));

        // Reapplying the filter brings the freshly loaded list in line with any text already in
        // the search box.
        this.fragment.filter(UserSearchFragment.getSearchText(this.fragment),
                (WFUser) null);
    }
}
