/*
 * Plain checked exception with an optional detail message and no extra fields.
 */
package com.meldelix.matching;

public class MessageException extends Exception {
    public MessageException() {
    }

    public MessageException(String detailMessage) {
        super(detailMessage);
    }
}
