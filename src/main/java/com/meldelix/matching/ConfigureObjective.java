/*
 * A task that adds one setting string, read from the JSON key setting after the base fields load.
 */
package com.meldelix.matching;

public class ConfigureObjective extends Task
{
    private String setting;

    public static ConfigureObjective create(String typeName) {
        // A null or non-matching type name returns null, because equals is called on the literal.
        if ("Configure".equals(typeName))
            return new ConfigureObjective();
        else
            return null;    }

    private ConfigureObjective()
    {
    }

    @Override
    public void load(JsonMap obj)
    {
        super.load(obj);

        setting = JsonHelper.getStringOrEmpty(obj, "setting");
    }
}
