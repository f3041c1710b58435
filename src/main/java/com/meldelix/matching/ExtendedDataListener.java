package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;

import java.util.Map;

/**
 * Told when a user's extended data (key/value pairs kept with the user) has changed.
 */
interface ExtendedDataListener {
    void onExtendedDataChanged(WFUser user, Map<String, String> extendedData);
}
