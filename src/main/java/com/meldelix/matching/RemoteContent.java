package com.meldelix.matching;

/**
 * A piece of remote content that has been downloaded: its id, where it was stored and its version.
 */
public class RemoteContent {
    private final String id;
    private final String path;
    private final String version;

    public RemoteContent(String id, String path, String version) {
        this.id = id;
        this.path = path;
        this.version = version;
    }
}
