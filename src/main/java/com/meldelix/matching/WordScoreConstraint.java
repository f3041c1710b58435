/*
 * A constraint chain link that holds an integer word score read from the word_score key.
 */
package com.meldelix.matching;

public class WordScoreConstraint extends BaseConstraint
{
    protected int wordScore;

    protected WordScoreConstraint(JsonMap data, TileChange nextOperation) {
        super(data, nextOperation);
    }

    static public TileChange create(JsonMap data, TileChange nextOperation)
    {
        // With no word_score key, the chain is returned unchanged and no link is created for it.
        return data.has("word_score") ? new WordScoreConstraint(data, nextOperation) : nextOperation;
    }

    @Override
    protected void load(JsonMap data) {
        try {
            // An unreadable value is swallowed, so wordScore keeps its default of zero.
            wordScore = JsonHelper.getInt(data, "word_score");
        }
        catch (Exception ex) {
        }

    }
}
