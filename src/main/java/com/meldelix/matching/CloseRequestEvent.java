package com.meldelix.matching;

/**
 * A page's request to close the screen, naming the fragment that showed it.
 */
public class CloseRequestEvent {
    public final BaseWebFragment source;

    public CloseRequestEvent(BaseWebFragment source) {
        this.source = source;
    }
}
