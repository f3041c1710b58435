/*
 * A task that adds a resource name and a method string, read from the JSON keys resource and
 * method after the base fields load.
 */
package com.meldelix.matching;

public class ConsumeObjective extends Task
{
    private String resource;

    private String method;

    public static ConsumeObjective create(String typeName) {
        // A null or non-matching type name returns null, because the literal is the receiver of
        // equals.
        if ("Consume".equals(typeName))
            return new ConsumeObjective();
        else
            return null;
    }

    private ConsumeObjective()
    {
    }

    @Override
    public void load(JsonMap obj)
    {
        super.load(obj);

        resource = JsonHelper.getStringOrEmpty(obj, "resource");

        method = JsonHelper.getStringOrEmpty(obj, "method");
    }
}
