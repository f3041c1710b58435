/*
 * Checked exception for every TokenDecryptor failure. It keeps the decryptor that threw it and,
 * when given, the underlying cause.
 */
package com.meldelix.matching;

public class DecryptionException extends Exception {
    final TokenDecryptor owner;

    public DecryptionException(TokenDecryptor o) {
        owner = o;
    }

    public DecryptionException(TokenDecryptor o, Throwable cause) {
        super(cause);
        owner = o;
    }
}
