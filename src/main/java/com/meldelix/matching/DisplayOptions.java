package com.meldelix.matching;

/**
 * How ImageLoader shows an image: the image shown while it has none (0 for none).
 */
public class DisplayOptions {

    final int defaultImage;

    DisplayOptions(int defaultImage) {
        this.defaultImage = defaultImage;
    }
}
