package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;

/**
 * Supplies the lapsed-user rows and whether each is checked. getUser may return null, which the
 * adapter shows as an unbound row with id 0.
 */
public interface LapsedUserDataSource {
    WFUser getUser(int position);

    int getCount();

    boolean isChecked(int position);
}
