/*
 * Collects fields into one fixed-size array through ProtoByteWriter. toByteArray hands back only
 * the written prefix, and reset discards everything by allocating a fresh array of the same
 * capacity.
 */
package com.meldelix.matching;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Message sink with buffering.
 */
class BufferedMessageWriter implements MessageWriter {
    private byte[] buffer;
    private ProtoByteWriter encoder;
    private final int capacity;

    public BufferedMessageWriter(int bufferCapacity) {
        capacity = bufferCapacity;
        reset();
    }

    @Override
    public void reset() {
        // Allocating anew rather than clearing means an array returned earlier by toByteArray,
        // which may be this buffer itself, is not overwritten by later writes.
        buffer = new byte[capacity];
        encoder = ProtoByteWriter.wrap(buffer);
    }

    @Override
    public void writeInt64Field(final int fieldNumber, final long value) throws OutOfSpaceException {
        encoder.writeInt64Field(fieldNumber, value);
    }

    @Override
    public void writeStringField(final int fieldNumber, final String value)
            throws OutOfSpaceException, UnsupportedEncodingException {
        encoder.writeStringField(fieldNumber, value);
    }

    @Override
    public byte[] toByteArray() throws IOException {
        final int spaceLeft = encoder.spaceLeft();
        if (spaceLeft < 0) {
            throw new IOException();
        }
        byte[] bytes;
        // When the buffer is exactly full, the internal array is returned without a copy.
        // Otherwise the written prefix is copied: with capacity 239 and 10 bytes written,
        // spaceLeft is 229 and a 10-byte array is returned.
        if (spaceLeft == 0) {
            bytes = buffer;
        } else {
            bytes = new byte[buffer.length - spaceLeft];
            System.arraycopy(buffer, 0, bytes, 0, bytes.length);
        }
        return bytes;
    }
}
