/*
 * Collects an event's category, subcategory, action and label through chained setters, then hands
 * them to the shared event tracker as a count of one.
 */
package com.meldelix.matching;

/**
 * Builds a tracking event field by field and sends it to the event tracker.
 */
public class EventBuilder {

    private final EventType type;
    private String category, subcategory, action, label;

    public EventBuilder(EventType type) {
        this.type = type;
    }

    public EventBuilder category(String category) {
        this.category = category;
        return this;
    }

    public EventBuilder subcategory(String subcategory) {
        this.subcategory = subcategory;
        return this;
    }

    public EventBuilder action(String action) {
        this.action = action;
        return this;
    }

    public EventBuilder label(String label) {
        this.label = label;
        return this;
    }

    public void send() {
        // Fields that were never set go as null. The type is sent by its constant name, such as
        // Count, with "1" as the count and a trailing null.
        AppServices.getEventTracker().logCount(category, subcategory, action, label, type.name(), "1", null);
    }
}
