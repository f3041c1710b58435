package com.meldelix.matching;

/**
 * What reason for a Sync are we doing?
 */
public enum SyncReason {
    /**
     * Declaration order fixes each ordinal, so reordering changes ordinal() values.
     */
    Force,
    Short,
    Long,
    Background,
    C2dm,
    C2dmFail
}
