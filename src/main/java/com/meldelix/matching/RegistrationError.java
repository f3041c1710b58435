package com.meldelix.matching;

/**
 * The error codes that a C2DM registration answer carries: how long to wait before the next
 * attempt, and whether that wait doubles with each failure in a row.
 */
public enum RegistrationError {
    /** The service can't be reached now; tried again soon, backing off. */
    SERVICE_NOT_AVAILABLE(30000L, true),
    /** No Google account on the device. */
    ACCOUNT_MISSING(3600000L, false),
    /** The account's password was refused. */
    AUTHENTICATION_FAILED(3600000L, false),
    TOO_MANY_REGISTRATIONS(86400000L, false),
    INVALID_SENDER(86400000L, false),
    PHONE_REGISTRATION_ERROR(86400000L, false);

    private final long retryAfterTime;
    private final boolean exponentialBackoff;

    RegistrationError(long retryAfterTime, boolean exponentialBackoff) {
        this.retryAfterTime = retryAfterTime;
        this.exponentialBackoff = exponentialBackoff;
    }

    /**
     * The error named by the answer's "error" extra, or null for a name not listed here.
     */
    public static RegistrationError getRegistrationError(String error) {
        for (RegistrationError registrationError : values()) {
            if (registrationError.name().equals(error)) {
                return registrationError;
            }
        }
        return null;
    }

    /** Milliseconds to wait before the next attempt. */
    public long getRetryAfterTime() {
        return retryAfterTime;
    }

    public boolean shouldUseExponentialBackoff() {
        return exponentialBackoff;
    }
}
