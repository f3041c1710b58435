/*
 * Two-way conversion between bytes and text, each direction taking a strip flag.
 */
package com.meldelix.matching;

public interface StringCodec {
    public abstract String encode(byte[] data, boolean strip);

    public abstract byte[] decode(String data, boolean strip);
}
