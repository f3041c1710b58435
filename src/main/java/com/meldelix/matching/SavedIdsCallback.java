/*
 * After an invite request completes, stores each invited id in the mfs shared preferences and adds
 * the activity's invite count through MfsInviteManager; errors and meta results are ignored.
 */
package com.meldelix.matching;

import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.List;

class SavedIdsCallback extends RequestCallback<InvitedCount> {
    final InviteSendCallback owner;
    final List ids;

    SavedIdsCallback(InviteSendCallback host, List ids) {
        owner = host;
        this.ids = ids;
    }

    @Override
    public void onComplete(int requestId, InvitedCount result) {
        SharedPreferences prefs = owner.activity.getSharedPreferences("mfs", 0);
        SharedPreferences.Editor editor = prefs.edit();
        // Each id is both the key (its decimal string) and the value, so a repeated id overwrites
        // its entry; a non-Long element throws ClassCastException.
        for (Iterator iterator = ids.iterator(); iterator.hasNext(); ) {
            Long id = (Long) iterator.next();
            String key = Long.toString(id.longValue());
            editor.putLong(key, id.longValue());
        }
        // commit writes synchronously, before the invite count is added.
        editor.commit();

        MfsInviteManager.addNumInvites(owner.activity, owner.activity.getInviteCount());
    }

    @Override
    public void onError(int requestId, ApiErrorCode errorCode, String errorMessage) {

    }

    @Override
    public void onCompleteWithMeta(int requestId, int readLimit, int queryLimit, boolean hasMore, boolean complete, InvitedCount metaData) {}
}
