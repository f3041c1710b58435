/*
 * A task that adds one string, read from the JSON key regex after the base task fields have
 * loaded.
 */
package com.meldelix.matching;

public class BuildWordRegexObjective extends Task
{
    private String regex = null;

    public static BuildWordRegexObjective create(String typeName) {
        // The literal comes first in equals, so a null type name yields null here instead of
        // throwing.
        if ("BuildWordRegex".equals(typeName))
            return new BuildWordRegexObjective();
        else
            return null;
    }

    private BuildWordRegexObjective()
    {
    }

    @Override
    public void load(JsonMap obj)
    {
        super.load(obj);

        regex = JsonHelper.getStringOrEmpty(obj, "regex");
    }
}
