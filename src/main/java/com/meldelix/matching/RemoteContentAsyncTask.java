/*
 * BackgroundTask that, in doInBackground, runs fetch and then process on the first ImageDownloader
 * and returns it. onPostExecute then calls deliverResult. A null or empty argument, or a null
 * first element, yields null, and nothing is delivered.
 */
package com.meldelix.matching;

class RemoteContentAsyncTask extends BackgroundTask<ImageDownloader, ImageDownloader> {
    final AnalyticsTracker tracker;

    RemoteContentAsyncTask(AnalyticsTracker analyticsTracker) {
        this.tracker = analyticsTracker;
    }

    @Override
    protected ImageDownloader doInBackground(ImageDownloader... imageDownloaderArr) {
        if (imageDownloaderArr == null || imageDownloaderArr.length <= 0 || imageDownloaderArr[0] == null) {
            return null;
        }
        // fetch must come before process; any further downloaders in the array are ignored.
        imageDownloaderArr[0].fetch();
        imageDownloaderArr[0].process();
        return imageDownloaderArr[0];
    }

    @Override
    protected void onPostExecute(ImageDownloader imageDownloader) {
        if (imageDownloader != null) {
            imageDownloader.deliverResult();
        }
    }
}
