/*
 * A link in the constraint chain that holds a maximum letter count read from max_letters.
 */
package com.meldelix.matching;

public class MaxLettersConstraint extends BaseConstraint
{
    protected int maxLetters;

    protected MaxLettersConstraint(JsonMap data, TileChange nextOperation) {
        super(data, nextOperation);
    }

    @Override
    protected void load(JsonMap data) {
        try {
            // If getInt cannot read the value, the exception is swallowed and maxLetters stays at
            // zero.
            maxLetters = JsonHelper.getInt(data, "max_letters");
        }
        catch (Exception ex) {
        }

    }

    static public TileChange create(JsonMap data, TileChange nextOperation)
    {
        // When the key is absent, no link is added and the given next operation is returned
        // unchanged.
        return data.has("max_letters") ? new MaxLettersConstraint(data, nextOperation) : nextOperation;
    }

}
