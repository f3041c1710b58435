/*
 * A constraint chain link that holds a minimum letter count read from the min_letters key.
 */
package com.meldelix.matching;

public class MinLettersConstraint extends BaseConstraint
{
    protected int minLetters;

    protected MinLettersConstraint(JsonMap data, TileChange nextOperation) {
        super(data, nextOperation);
    }

    static public TileChange create(JsonMap data, TileChange nextOperation)
    {
        // A link is added only when min_letters is present; otherwise the existing next operation
        // is handed back as is.
        return data.has("min_letters") ? new MinLettersConstraint(data, nextOperation) : nextOperation;
    }

    @Override
    protected void load(JsonMap data) {
        try {
            // A value that getInt cannot read is swallowed, leaving minLetters at zero.
            minLetters = JsonHelper.getInt(data, "min_letters");
        }
        catch (Exception ex) {
        }

    }
}
