/*
 * ImageDownloader that reports its outcome to an optional callback when deliverResult is called. A
 * nonzero status becomes a RemoteContentFetchFailed error carrying the downloader's error message.
 * A zero status becomes a RemoteContent built from the stored id, path and version. The first five
 * constructor arguments go to the superclass.
 */
package com.meldelix.matching;

import android.content.Context;

class RemoteContentTask extends ImageDownloader {
    final ResultCallback2 callback;
    final String contentId;
    final String contentPath;
    final String contentVersion;
    final AnalyticsTracker remoteManager;

    RemoteContentTask(AnalyticsTracker analyticsTracker, Context context, String str, String str2, String str3, DownloadListener downloadListener, ResultCallback2 callback, String str4, String str5, String str6) {
        super(context, str, str2, str3, downloadListener);
        this.remoteManager = analyticsTracker;
        this.callback = callback;
        this.contentId = str4;
        this.contentPath = str5;
        this.contentVersion = str6;
    }

    @Override
    public void deliverResult() {
        // With a null callback, the result is dropped.
        if (this.callback != null) {
            // Status 0 is the only success value; any other value is reported as a failure.
            if (this.status != 0) {
                this.callback.onError(ErrorCode.RemoteContentFetchFailed, this.errorMessage);
            } else {
                this.callback.onComplete(new RemoteContent(this.contentId, this.contentPath, this.contentVersion));
            }
        }
    }
}
