/*
 * ImageDownloader.run calls fetch, process and deliverResult in that order, and the three share
 * state through fields. fetch fills data or errorMessage. process decodes data only when it is
 * present, caching the bitmap and setting status to 0. deliverResult reports success to the
 * listener only when status is 0.
 */
package com.meldelix.matching;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image and puts it into the ImageCache under its key, then tells the listener. run
 * does all of it on the calling thread; callers run it off the UI thread.
 */
public class ImageDownloader {

    protected final Context context;
    protected final String version;
    protected final String url;
    protected final String key;
    protected final DownloadListener listener;
    /** 0 once the download has succeeded; errorMessage tells why it hasn't. */
    protected int status = -1;
    protected String errorMessage;
    private byte[] data;

    public ImageDownloader(Context context, String version, String url, String key, DownloadListener listener) {
        this.context = context;
        this.version = version;
        this.url = url;
        this.key = key;
        this.listener = listener;
    }

    public void run() {
        fetch();
        process();
        deliverResult();
    }

    public void fetch() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Any code other than 200, redirects included, leaves data null, so process
                // returns early and status stays -1.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    errorMessage = "HTTP " + connection.getResponseCode();
                    return;
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the copy.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                data = out.toByteArray();
            } finally {
                // The connection is disconnected on every path, including the early return for a
                // bad status.
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any exception, including a malformed URL, is recorded as its text and leaves data
            // null.
            errorMessage = e.toString();
        }
    }

    public void process() {
        if (data == null) {
            return;
        }
        // decodeByteArray returns null for bytes it cannot decode.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            errorMessage = "Not an image: " + url;
            return;
        }
        // The bitmap is cached under key, which can differ from url; ImageCache.download passes
        // the URL as both.
        AppServices.getImageCache().put(key, bitmap);
        status = 0;
    }

    public void deliverResult() {
        if (listener != null) {
            listener.onDownloadFinished(url, key,
                    status == 0 ? DownloadStatus.DownloadStatusSuccess : DownloadStatus.DownloadStatusError);
        }
    }
}
