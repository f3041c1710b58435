package com.meldelix.matching;

/**
 * Provides set of named constants for checking the results of adding a move locally.
 */
public enum MoveResult {

    /**
     * Represents the result where the move was added and no other moves existed for it.
     */
    NewMove,

    /**
     * Represents the result where existing moves exist for a delta and were successfully replaced.
     */
    ReplacesExistingMoves,

    /**
     * Represents the result where the move trying to be added is a duplicate.
     */
    DuplicateMove
}
