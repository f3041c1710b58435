/*
 * Provides shared empty-array constants and the protobuf tag arithmetic that ProtoByteWriter uses
 * for every field header.
 */
package com.meldelix.matching;

public final class WireFormat {

    public static final int[] EMPTY_INTS = {};
    public static final long[] EMPTY_LONGS = {};
    public static final float[] EMPTY_FLOATS = {};
    public static final double[] EMPTY_DOUBLES = {};
    public static final boolean[] EMPTY_BOOLEANS = {};
    public static final String[] EMPTY_STRINGS = {};
    public static final byte[][] EMPTY_BYTE_ARRAYS = {};
    public static final byte[] EMPTY_BYTES = {};

    /**
     * The field number is shifted left three bits and the wire type fills the low three. Field 28
     * with type 0 gives 224 and field 30 with type 2 gives 242; both exceed 127, so each is
     * written as a two-byte varint.
     */
    static int makeTag(final int fieldNumber, final int wireType) {
        return (fieldNumber << 3) | wireType;
    }
}
