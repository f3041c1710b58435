package com.meldelix.matching;

import android.widget.ImageView;

/**
 * Stand-in for an image-loading library: shows an image by URL in an ImageView from the
 * ImageCache; an image not in the cache is not fetched (no network), and the options' default
 * image shows instead.
 */
public class ImageLoader {

    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void displayImage(String url, ImageView view, DisplayOptions options) {
        android.graphics.Bitmap bitmap = AppServices.getImageCache().get(url);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (options != null && options.defaultImage != 0) {
            view.setImageResource(options.defaultImage);
        }
    }

    public void cancelDisplay(ImageView view) {
    }
}
