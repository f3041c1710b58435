package com.meldelix.matching;

/**
 * Told when an ImageDownloader is done: the URL, the cache key the image was stored under, and
 * how the download ended.
 */
public interface DownloadListener {
    void onDownloadFinished(String url, Object key, DownloadStatus status);
}
