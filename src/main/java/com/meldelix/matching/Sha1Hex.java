/*
 * Hashes a string's ISO-8859-1 bytes with SHA-1 and returns the 20-byte digest as 40 lowercase hex
 * characters.
 */
package com.meldelix.matching;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Hex {

  private static final String tag = Sha1Hex.class.getSimpleName();

  private static String toHex(byte[] buf) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < buf.length; i++) {
      int halfbyte = (buf[i] >>> 4) & 0xF;
      int two_halfs = 0;
      // The masked high nibble is written first, then the body runs a second time for the low
      // nibble. Example: byte 0xA3 gives "a" then "3".
      do {
        if ((0 <= halfbyte) && (halfbyte <= 9)) {
          sb.append((char) ('0' + halfbyte));
        } else {
          sb.append((char) ('a' + (halfbyte - 10)));
        }
        halfbyte = buf[i] & 0xF;
      } while (two_halfs++ < 1);
    }
    return sb.toString();
  }

  public static String sha1Hex(String text) throws UnsupportedEncodingException, NoSuchAlgorithmException {
    MessageDigest md;
    // getInstance throws NoSuchAlgorithmException if SHA-1 is unavailable, and getBytes throws
    // UnsupportedEncodingException; both go to the caller.
    md = MessageDigest.getInstance("SHA-1");
    // ISO-8859-1 uses one byte per char. Characters outside that set are replaced before
    // hashing, so the whole encoded array is hashed.
    byte[] bytes = text.getBytes("iso-8859-1");
    md.update(bytes, 0, bytes.length);
    byte[] sha1hash = md.digest();
    return toHex(sha1hash);
  }
}
