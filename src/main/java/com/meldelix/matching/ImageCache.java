package com.meldelix.matching;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The images the app has loaded, in memory, by key (an image URL or name).
 */
public class ImageCache {

    private static final ImageCache instance = new ImageCache();

    private final LruCache<String, Bitmap> bitmaps = new LruCache<String, Bitmap>(64);

    public static ImageCache getInstance() {
        return instance;
    }

    public boolean isReady() {
        return true;
    }

    public Bitmap get(String key) {
        return key == null ? null : bitmaps.get(key);
    }

    public Bitmap getBitmap(String url) {
        return get(url);
    }

    public void put(String key, Bitmap bitmap) {
        bitmaps.put(key, bitmap);
    }

    /** Downloads the image into the cache under its URL, in the background; the listener may be null. */
    public void download(final String url, final DownloadListener listener) {
        UiThread.getPooledExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                new ImageDownloader(AdConfig.getContext(), "0", url, url, listener).run();
            }
        });
    }
}
