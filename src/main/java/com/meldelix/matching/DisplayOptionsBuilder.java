package com.meldelix.matching;

/**
 * Builds DisplayOptions. Images are kept in memory only (the ImageCache), whichever caching is asked for.
 */
public class DisplayOptionsBuilder {

    private int defaultImage;

    public DisplayOptionsBuilder setCacheInMemory(boolean cache) {
        return this;
    }

    public DisplayOptionsBuilder setCacheOnDisk(boolean cache) {
        return this;
    }

    public DisplayOptionsBuilder setDefaultImage(int drawableId) {
        this.defaultImage = drawableId;
        return this;
    }

    public DisplayOptions build() {
        return new DisplayOptions(defaultImage);
    }
}
