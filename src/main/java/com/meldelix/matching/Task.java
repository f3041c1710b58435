package com.meldelix.matching;

/**
 * Mission Task
 *
 * A task tracks progress towards a target count.
 */
public abstract class Task {

    private String description;

    protected int target;
    protected int progress;

    private boolean complete;

    /**
     * @return True if task has been completed.
     */
    public boolean isComplete () {
        // With target 0, e.g. no "count" in the definition, a task is complete from the start.
        return (progress >= target) || isMarkedComplete();
    }

    /**
     * @return True if a status update marked the task complete.
     */
    public boolean isMarkedComplete () {
        return complete;
    }

    protected Task () {
        super();
    }

    /**
     * @param json the task definition
     */
    public void load (final JsonMap json) {
        description = JsonHelper.getStringOrEmpty(json, "description");
        target = JsonHelper.getIntOrZero(json, "count");
    }

    /**
     * Load a "count" from a status update.
     *
     * @param json the status update
     */
    public void applyUpdate (final JsonMap json) {
        // count replaces progress, it is not added to it.
        if (json.has("count")) {
            progress = JsonHelper.getIntOrZero(json, "count");
        }
        // Checked after count, so a complete flag wins and progress reads as full.
        if (json.has("complete")) {
            complete = true;
            progress = target;
        }
    }

    //
    // Utils
    //

    /**
     * Create the json for the updates to this mission's status, in the form
     *
     * {"count":1}
     *
     * When the task is completed, sends {"complete":1};
     */
    public JsonMap toJson () {
        final JsonMap j = new JsonMap();
        try {
            // Output carries only one of the two keys, and complete wins over count.
            if (isComplete() || complete) {
                j.addProperty("complete", 1);
            } else {
                j.addProperty("count", progress);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return j;
    }

}
