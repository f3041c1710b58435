/*
 * Filters the fragment's full user list in the background against a query and publishes the
 * matches as the displayed list. For a non-empty query, the first row is either the given user or
 * a placeholder search entry with id 0. It is followed by every other user whose name or display
 * name contains the query, ignoring case.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.user.UserSearchFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchUsersTask extends BackgroundTask<String, List<WFUser>> {
    final UserSearchFragment fragment;
    final WFUser user;

    public SearchUsersTask(final UserSearchFragment fragment, final WFUser user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    protected List<WFUser> doInBackground(final String... param) {
        // The query's case does not matter: both it and each name are lowercased before matching.
        final String upperCaseQuery = param[0];
        // A null or empty query returns whatever getAllUsers gives, so every user is displayed and
        // no placeholder row is added.
        if (upperCaseQuery == null || upperCaseQuery.length() == 0) {
            return UserSearchFragment.getAllUsers(this.fragment);
        }

        final List<WFUser> results = new ArrayList<WFUser>();

        WFUser firstUser = null;

        if (this.user != null) {
            firstUser = this.user;
        } else {
            // The placeholder has id 0 and a name made of the search hint, a space and the query;
            // UserSearchAdapter draws id 0 rows with a magnifying glass.
            firstUser = new WFUser(0, this.fragment.getString(AppStrings.game_create_search_box_hint)
                    + " " + upperCaseQuery);
        }

        //get the first user to the top of the list
        results.add(0, firstUser);

        // For example, the query "ann" matches a user named "joanne" by name, or one whose display
        // name is "Annie". A match whose name equals the first row's name, ignoring case, is
        // skipped so it does not appear twice.
        for (final WFUser item : UserSearchFragment.getAllUsers(this.fragment)) {
            //do we match the name
            if (item.getName().toLowerCase().contains(upperCaseQuery.toLowerCase())
                    || item.getDisplayName().toLowerCase()
                        .contains(upperCaseQuery.toLowerCase())) {
                //skip the entry already at the top
                if (!item.getName().equalsIgnoreCase(firstUser.getName())) {
                    results.add(item);
                }
            }
        }

        return results;
    }

    @Override
    protected void onPostExecute(final List<WFUser> result) {
        // A cancelled task publishes nothing, so its results never reach the adapter.
        if (!this.isCancelled()) {
            UserSearchFragment.setDisplayedUsers(this.fragment, result);

            UserSearchFragment.getAdapter(this.fragment).notifyDataSetChanged();
        }
    }
}
