/*
 * A constraint chain link that holds an integer word time read from the word_time key.
 */
package com.meldelix.matching;

public class WordTimeConstraint extends BaseConstraint
{
    protected int wordTime;

    protected WordTimeConstraint(JsonMap data, TileChange nextOperation) {
        super(data, nextOperation);
    }

    @Override
    protected void load(JsonMap data) {
        try {
            // If getInt throws, the exception is ignored and wordTime remains zero.
            wordTime = JsonHelper.getInt(data, "word_time");
        }
        catch (Exception ex) {
        }

    }

    static public TileChange create(JsonMap data, TileChange nextOperation)
    {
        // Without a word_time key, no link is added and the given next operation is passed
        // straight back.
        return data.has("word_time") ? new WordTimeConstraint(data, nextOperation) : nextOperation;
    }
}
