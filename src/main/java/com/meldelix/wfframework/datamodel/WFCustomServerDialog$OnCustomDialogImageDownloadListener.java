package com.meldelix.wfframework.datamodel;

import android.graphics.Bitmap;

/**
 * Told when a custom server dialog's image (or its placeholder) is ready.
 */
public interface WFCustomServerDialog$OnCustomDialogImageDownloadListener
{
    void onBitmapRetrieved(Bitmap bitmap);
}
