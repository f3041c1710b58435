package com.meldelix.matching;

/**
 * Posted when an attempt to create and open a game has ended.
 */
public class GameCreatedEvent {

    public final boolean created;

    public GameCreatedEvent(boolean created) {
        this.created = created;
    }

    @Override
    public String toString() {
        return "GameCreatedEvent created=" + created;
    }
}
