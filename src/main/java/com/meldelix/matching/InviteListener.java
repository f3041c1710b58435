package com.meldelix.matching;

/**
 * Told how an invite (a Facebook app request) to a friend ended.
 */
public interface InviteListener {
    void onInviteSent();

    void onInviteCancelled();

    void onInviteFailed();
}
