/*
 * IOException thrown when a write would pass the writer's limit. Its message records the position
 * and the limit at that moment.
 */
package com.meldelix.matching;

import java.io.IOException;

public class OutOfSpaceException extends IOException {
    OutOfSpaceException(int position, int limit) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space (pos " +
                position + " limit " + limit + ").");
    }
}
