/*
 * Orders users by lowercased name, so "bob" sorts before "Carl"; both arguments must be WFUser
 * objects with non-null names.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.user.UserSearchFragment;

import java.util.Comparator;

public class UserNameComparator implements Comparator<Object> {
    final UserSearchFragment fragment;

    public UserNameComparator(final UserSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(final Object one, final Object two) {
        return compareNames((WFUser) one, (WFUser) two);
    }

    public int compareNames(final WFUser user1, final WFUser user2) {
        return user1.getName().toLowerCase().compareTo(user2.getName().toLowerCase());
    }
}
