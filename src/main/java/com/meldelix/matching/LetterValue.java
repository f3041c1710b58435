package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFAppConfig;

/**
 * A letter tile's value, as the server's config gives it: "letter_value_" and the upper-case letter.
 */
public class LetterValue {

    private final String characterValue;

    private LetterValue(String characterValue) {
        this.characterValue = characterValue;
    }

    /**
     * The tile of the name's first letter; null when the config gives that letter no value.
     */
    public static LetterValue getLetterTile(String name) {
        if (name.length() == 0) {
            return null;
        }
        Object value = WFAppConfig.get("letter_value_" + Character.toUpperCase(name.charAt(0)));
        if (value instanceof Number) {
            value = ((Number) value).intValue();
        }
        return value == null ? null : new LetterValue(String.valueOf(value));
    }

    public String getCharacterValue() {
        return characterValue;
    }
}
