/*
 * Task made only for the type name "Win". It adds no fields, so load reads only the base
 * description and target count.
 */
package com.meldelix.matching;

/**
 * Task of type "Win".
 */
public class WinTask extends Task {

    public static WinTask forType (final String task) {
        return "Win".equals(task) ? new WinTask() : null;
    }

    private WinTask () {
        super();
    }

    /*
     * @see com.meldelix.matching.Task#load(com.meldelix.matching.JsonMap)
     */
    @Override
    public void load (final JsonMap json) {
        super.load(json);
    }
}
