/*
 * Task made only for the type name "SolveWordStrikes". After the base fields, load reads a player
 * string and the strikesUsed and strikesRemaining counts. The counts are read independently, so
 * nothing ties them to each other or to the target.
 */
package com.meldelix.matching;

/**
 * Unmashalled objective for Solving words.
 */
public class SolveWordStrikesTask extends Task {

    public static SolveWordStrikesTask forType (final String task) {
        return "SolveWordStrikes".equals(task) ? new SolveWordStrikesTask() : null;
    }

    private String player;

    private int strikesUsed;

    private int strikesRemaining;

    private SolveWordStrikesTask () {
        super();
    }

    /*
     * @see com.meldelix.matching.Task#load(com.meldelix.matching.JsonMap)
     */
    @Override
    public void load (final JsonMap json) {
        super.load(json);
        player = JsonHelper.getStringOrEmpty(json, "player");
        strikesUsed = JsonHelper.getIntOrZero(json, "strikesUsed");
        strikesRemaining = JsonHelper.getIntOrZero(json, "strikesRemaining");
    }
}
