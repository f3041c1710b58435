/*
 * A constraint chain link that holds an integer time read from the time key.
 */
package com.meldelix.matching;

public class TimeConstraint extends BaseConstraint
{
    protected int time;

    protected TimeConstraint(JsonMap data, TileChange nextOperation) {
        super(data, nextOperation);
    }

    static public TileChange create(JsonMap data, TileChange nextOperation)
    {
        // A link is added only when time is present; otherwise the given next operation is
        // returned untouched.
        return data.has("time") ? new TimeConstraint(data, nextOperation) : nextOperation;
    }

    @Override
    protected void load(JsonMap data) {
        try {
            // If getInt fails, the exception is swallowed and time is left at zero.
            time = JsonHelper.getInt(data, "time");
        }
        catch (Exception ex) {
        }

    }
}
