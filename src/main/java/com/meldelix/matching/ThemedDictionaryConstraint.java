/*
 * A constraint chain link that holds a word list read from the themed_dictionary array, one string
 * per element.
 */
package com.meldelix.matching;

import java.util.ArrayList;
import java.util.List;

public class ThemedDictionaryConstraint extends BaseConstraint
{
    /**
     * This stays null when the key does not yield an array, so readers must allow for null rather
     * than an empty list.
     */
    List<String> words = null;

    protected ThemedDictionaryConstraint(JsonMap data, TileChange nextOperation) {
        super(data, nextOperation);
    }

    @Override
    protected void load(JsonMap data) {
        try {
            JsonArray themedArray = JsonHelper.getArray(data, "themed_dictionary");

            if (themedArray != null) {
                int length = themedArray.size();
                words = new ArrayList<String>(length);
                // If an element fails getAsString, the catch stops the loop and keeps the words
                // read before it.
                for (int i = 0; i < length; i++)
                    words.add(themedArray.get(i).getAsString());
            }
        }
        catch (Exception ex) {
        }

    }

    static public TileChange create(JsonMap data, TileChange nextOperation)
    {
        return data.has("themed_dictionary") ? new ThemedDictionaryConstraint(data, nextOperation) : nextOperation;
    }
}
