package com.meldelix.matching;

/**
 * Decodes the text that the code keeps hidden. Nothing is decoded here: the text is handed back
 * as it was given.
 */
public class TextCodec {

    public static String decode(String text) {
        return text;
    }
}
