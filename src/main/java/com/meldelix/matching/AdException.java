package com.meldelix.matching;

/**
 * An {@link Exception} that carries an error code.
 */
final class AdException extends Exception {
    private final int errorCode;

    /**
     * errorCode is fixed at construction and read back through getErrorCode.
     */
    public AdException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
