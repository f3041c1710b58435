/*
 * RC4 stream cipher that keeps its keystream state between calls. The constructor runs the key
 * schedule, and each transform call XORs bytes in place, resuming from the saved i and j.
 * Encrypting and decrypting are therefore the same call, but they must happen in the same order
 * and over the same lengths.
 */
package com.meldelix.matching;

// Simple (Arcfour) RC4 cipher.

public class RC4Cipher {
    private final byte[] sBox;
    private int i;
    private int j;

    public RC4Cipher(byte[] key) {
        sBox = new byte[256];

        for (int k = 0; k < 256; k++) {
            sBox[k] = (byte) k;
        }

        for (int k = 0, t = 0; k < 256; k++) {
            // The mask & 0xff keeps t in 0..255 even though the byte values are signed. An empty
            // key throws ArithmeticException from k % 0.
            t = (t + sBox[k] + key[k % key.length]) & 0xff;
            byte temporary = sBox[k];
            sBox[k] = sBox[t];
            sBox[t] = temporary;
        }

        i = 0;
        j = 0;
    }

    public void transform(byte[] bytes) {
        for (int k = 0, x = i, t = j; k < bytes.length; k++) {
            x = (x + 1) & 0xff;
            t = (t + sBox[x]) & 0xff;

            byte temporary = sBox[x];
            sBox[x] = sBox[t];
            sBox[t] = temporary;

            // The sum of two signed bytes is masked into a valid 0..255 index before the lookup.
            bytes[k] ^= sBox[(sBox[x] + sBox[t]) & 0xff];
            // Saving x and t after each byte lets the next transform call continue the same
            // keystream.
            i = x;
            j = t;
        }
    }
}
