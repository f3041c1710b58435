/*
 * Task made only for the type name "SolveWordRegex"; forType returns null otherwise. load reads a
 * regex string after the base fields and only stores it, without compiling it.
 */
package com.meldelix.matching;

/**
 * Task of type "SolveWordRegex".
 */
public class SolveWordRegexTask extends Task {

    public static SolveWordRegexTask forType (final String task) {
        return "SolveWordRegex".equals(task) ? new SolveWordRegexTask() : null;
    }

    private String regex;

    private SolveWordRegexTask () {
        super();
    }

    /*
     * @see com.meldelix.matching.Task#load(com.meldelix.matching.JsonMap)
     */
    @Override
    public void load (final JsonMap json) {
        super.load(json);
        regex = JsonHelper.getStringOrEmpty(json, "regex");
    }
}
