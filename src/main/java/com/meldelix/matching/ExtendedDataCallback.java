/*
 * Applies a batch of extended data, keyed by user id strings, to cached users, then forwards every
 * callback to an optional delegate. For each user found in the manager, each key/value pair is
 * written into its extended data and the manager's extendedDataListener is told of the change;
 * after the batch a UsersUpdatedEvent is posted on the app event bus. Errors and paged results
 * pass through untouched.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class ExtendedDataCallback extends RequestCallback<Map<String, Map<String, String>>> {

    final GameCounter manager;
    final RequestCallback delegate;
    /**
     * Sent as-is in the UsersUpdatedEvent, independent of which keys the reply holds.
     */
    final List userIds;

    ExtendedDataCallback(GameCounter manager, RequestCallback delegate, List userIds) {
        this.manager = manager;
        this.delegate = delegate;
        this.userIds = userIds;
    }

    @Override
    public void onError(int requestId, ApiErrorCode apiErrorCode, String message) {
        if (delegate != null) {
            delegate.onError(requestId, apiErrorCode, message);
        }
    }

    @Override
    public void onCompleteWithMeta(int requestId, int page, int pagesToShow, boolean loadingConfig, boolean cached, Map<String, Map<String, String>> data) {
        if (delegate != null) {
            delegate.onCompleteWithMeta(requestId, page, pagesToShow, loadingConfig, cached, data);
        }
    }

    @Override
    public void onComplete(int requestId, Map<String, Map<String, String>> users) {
        // A null or empty reply posts no UsersUpdatedEvent; the delegate is told either way.
        if (users != null && users.size() != 0) {

            for (Iterator<Map.Entry<String, Map<String, String>>> iter = users.entrySet().iterator(); iter.hasNext(); ) {
                Map.Entry<String, Map<String, String>> entry = iter.next();
                // Keys must parse as longs; a non-numeric key throws NumberFormatException and
                // stops the loop before the event and the delegate call.
                long userId = Long.valueOf(entry.getKey());
                WFUser user = manager.getUser(userId);
                Map<String, String> extendedData = entry.getValue();

                if (user != null && extendedData != null && extendedData.size() > 0) {
                    for (Iterator<Map.Entry<String, String>> iterMap = extendedData.entrySet().iterator(); iterMap.hasNext(); ) {
                        Map.Entry<String, String> extendedDataKeyValue = iterMap.next();
                        // String.valueOf turns a null value into the text "null" rather than
                        // skipping it.
                        user.setValueExtendedData(extendedDataKeyValue.getKey(), String.valueOf(extendedDataKeyValue.getValue()));
                    }
                }

                // The listener is told even when the user's map was empty, as long as the user is
                // cached.
                if (user != null) {
                    manager.extendedDataListener.onExtendedDataChanged(user, user.getExtendedData());
                }
            }
            AppEventBus.getInstance().post(new UsersUpdatedEvent(userIds));
        }
        if (delegate != null) {
            delegate.onComplete(requestId, users);
        }
    }

}
