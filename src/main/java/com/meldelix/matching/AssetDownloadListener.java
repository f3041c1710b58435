package com.meldelix.matching;

/**
 * Told how a download of the game's asset files goes: started, how many requests and bytes are
 * pending, the percentage done, and its end (completed or cancelled).
 */
public interface AssetDownloadListener {
    void onStart();

    void onProgress(int requests, long size);

    void onUpdate(int percentage);

    void onCancel(boolean completed);
}
