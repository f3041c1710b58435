/*
 * Contract for serializers that write tagged int64 and string fields in call order. reset starts
 * over and toByteArray returns the bytes written so far.
 */
package com.meldelix.matching;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Interface for all kinds of serializers with protoentity semantics.
 */
interface MessageWriter {
    void reset();

    void writeInt64Field(final int fieldNumber, final long value) throws OutOfSpaceException;

    void writeStringField(final int fieldNumber, final String value)
            throws OutOfSpaceException, UnsupportedEncodingException;

    byte[] toByteArray() throws IOException;
}
