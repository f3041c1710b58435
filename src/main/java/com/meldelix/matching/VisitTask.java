/*
 * Task made only for the type name "Visit"; forType returns null for any other name. load stores a
 * destination string, read through getStringOrEmpty after the base description and count.
 */
package com.meldelix.matching;

/**
 * Unmashalled objective for VisitTask Activities.
 */
public class VisitTask extends Task {

    public static VisitTask forType (final String task) {
        return "Visit".equals(task) ? new VisitTask() : null;
    }

    private String destination;

    private VisitTask () {
        super();
    }

    /*
     * @see com.meldelix.matching.Task#load(com.meldelix.matching.JsonMap)
     */
    @Override
    public void load (final JsonMap json) {
        super.load(json);
        destination = JsonHelper.getStringOrEmpty(json, "destination");
    }
}
