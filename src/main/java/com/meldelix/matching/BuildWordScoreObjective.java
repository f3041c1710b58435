/*
 * A task that adds an integer minimum and maximum score, read from the JSON keys min and max after
 * the base fields load.
 */
package com.meldelix.matching;

public class BuildWordScoreObjective extends Task
{
    private int minScore;
    private int maxScore;

    public static BuildWordScoreObjective create(String typeName) {
        // Only the exact, case-sensitive name BuildWordScore builds one; any other name, null
        // included, returns null.
        if ("BuildWordScore".equals(typeName))
            return new BuildWordScoreObjective();
        else
            return null;
    }

    private BuildWordScoreObjective()
    {
    }

    @Override
    public void load(JsonMap obj)
    {
        super.load(obj);

        minScore = JsonHelper.getIntOrZero(obj, "min");

        maxScore = JsonHelper.getIntOrZero(obj, "max");
    }
}
