/*
 * Notified when a deleteRequests batch finishes, or at once when the list is empty.
 */
package com.meldelix.matching;

public interface DeleteCallback {
    void onDeleted();
}
