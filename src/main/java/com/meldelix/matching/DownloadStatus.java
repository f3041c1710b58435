package com.meldelix.matching;

/**
 * How an ImageDownloader's download ended.
 */
public enum DownloadStatus {
    DownloadStatusSuccess,
    DownloadStatusError
}
