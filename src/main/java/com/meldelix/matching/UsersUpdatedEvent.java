package com.meldelix.matching;

import java.util.List;

/**
 * Posted when the extended data of the users with these ids has been read from the server.
 */
public class UsersUpdatedEvent {

    public final List userIds;

    public UsersUpdatedEvent(List userIds) {
        this.userIds = userIds;
    }

    @Override
    public String toString() {
        return "UsersUpdatedEvent userIds=" + userIds;
    }
}
