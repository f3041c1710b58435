package com.meldelix.matching;

/**
 * The outcomes of an account step that reports by code and message.
 */
public interface AccountResultListener {
    void onResult(int errorCode, String errorMessage);
    void onFailure(int errorCode, String errorMessage);
    void onCancelled(int errorCode, String errorMessage);
    void onComplete(int errorCode);
}
