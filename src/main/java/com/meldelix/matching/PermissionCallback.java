package com.meldelix.matching;

/**
 * The outcome of FacebookConnector.requestPermissions.
 */
public interface PermissionCallback {
    void onGranted();
    void onCancel();
    void onError();

    /** No screen to ask from: reported as an error. */
    default void onFailure() {
        onError();
    }

    /** No open Facebook session to ask: reported as an error unless the caller tells it apart. */
    default void onNoSession() {
        onError();
    }
}
