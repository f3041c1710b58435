package com.meldelix.matching;

import java.io.UnsupportedEncodingException;

/**
 * Appends protobuf-style fields into a fixed range of a caller-owned array and never grows it.
 */
public final class ProtoByteWriter {
    private final byte[] buffer;
    private int position;
    private final int limit;

    private ProtoByteWriter(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        position = offset;
        limit = offset + length;
    }

    public static ProtoByteWriter wrap(byte[] buffer) {
        return wrap(buffer, 0, buffer.length);
    }

    public static ProtoByteWriter wrap(byte[] buffer, int offset, int length) {
        return new ProtoByteWriter(buffer, offset, length);
    }

    public int spaceLeft() {
        return limit - position;
    }

    /**
     * Every write funnels through here. On a full buffer it throws before storing, but earlier
     * bytes of the same field stay written.
     */
    public void writeRawByte(final byte value) throws OutOfSpaceException {
        if (position == limit) {
            throw new OutOfSpaceException(position, limit);
        }
        buffer[position++] = value;
    }

    public void writeRawByteValue(final int value) throws OutOfSpaceException {
        writeRawByte((byte) value);
    }

    /**
     * Encode and write a tag.
     */
    public void writeTag(final int fieldNumber, final int wireType)
            throws OutOfSpaceException {
        writeVarint32(WireFormat.makeTag(fieldNumber, wireType));
    }

    public void writeInt64Field(final int fieldNumber, final long value)
            throws OutOfSpaceException {
        // Wire type 0 means varint. A tag is written before its value, so a failure can leave a
        // partial field behind.
        writeTag(fieldNumber, 0);
        writeUInt64(value);
    }

    public void writeStringField(final int fieldNumber, final String value)
            throws OutOfSpaceException, UnsupportedEncodingException {
        writeTag(fieldNumber, 2);
        writeStringNoTag(value);
    }

    public void writeUInt64(final long value) throws OutOfSpaceException {
        writeVarint64(value);
    }

    /**
     * Write a {@code string} field value, without tag, to the stream.
     * This method will write all strings using UTF-8 encoding.
     * Will throw {@link UnsupportedEncodingException} if UTF-8 is unsupported on this platform.
     */
    public void writeStringNoTag(final String value)
            throws OutOfSpaceException, UnsupportedEncodingException {
        // The length prefix is the UTF-8 byte count, not the char count. Non-ASCII text takes more
        // bytes than it has chars.
        final byte[] bytes = value.getBytes("UTF-8");
        writeVarint32(bytes.length);
        writeRawBytes(bytes);
    }

    /**
     * Write a {@code byte[]} field value, without tag, to the stream.
     */
    public void writeRawBytes(final byte[] value) throws OutOfSpaceException {
        writeRawBytesRange(value, 0, value.length);
    }

    /**
     * Write part of a {@code byte[]} field value, without tag, to the stream.
     */
    public void writeRawBytesRange(final byte[] value, int offset, final int length)
            throws OutOfSpaceException {
        // The whole range is checked up front, so the array copy itself is all or nothing.
        if (limit - position >= length) {
            // We have room in the current buffer.
            System.arraycopy(value, offset, buffer, position, length);
            position += length;
        } else {
            throw new OutOfSpaceException(position, limit);
        }
    }

    /**
     * Encode and write an unsigned varint. (LEB128)
     */
    public void writeVarint32(int value) throws OutOfSpaceException {
        // Emits 7 bits per byte, low bits first, with the high bit set on every byte but the last.
        // For example, 300 becomes 0xAC 0x02.
        while (true) {
            if ((value & ~0x7F) == 0) {
                writeRawByteValue(value);
                return;
            } else {
                writeRawByteValue((value & 0x7F) | 0x80);
                // The unsigned shift makes a negative int end after 5 bytes instead of looping
                // forever.
                value >>>= 7;
            }
        }
    }

    /**
     * A negative long always takes 10 bytes. The int cast keeps only the low 7 bits that are
     * needed.
     */
    public void writeVarint64(long value) throws OutOfSpaceException {
        while (true) {
            if ((value & ~0x7FL) == 0) {
                writeRawByteValue((int) value);
                return;
            } else {
                writeRawByteValue(((int) value & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }
}
