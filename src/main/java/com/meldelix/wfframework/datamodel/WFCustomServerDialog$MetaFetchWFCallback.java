/*
 * Callback for the fetch of the meta data image. It works like the main-image callback but stores
 * the bitmap on the dialog's meta data. On success it takes the bitmap from the image cache under
 * the file name from the meta data URL. On error it uses the app icon, and the listener, if set,
 * is told either way.
 */
package com.meldelix.wfframework.datamodel;

import android.graphics.BitmapFactory;

import com.meldelix.matching.AdConfig;
import com.meldelix.matching.AppServices;
import com.meldelix.matching.ErrorCode;
import com.meldelix.matching.RemoteContent;
import com.meldelix.matching.ResultCallback2;

class WFCustomServerDialog$MetaFetchWFCallback implements ResultCallback2<RemoteContent>
{
    private WFCustomServerDialog$OnCustomDialogImageDownloadListener mMetaImagelistener;
    final WFCustomServerDialog dialog;

    public WFCustomServerDialog$MetaFetchWFCallback(WFCustomServerDialog dialog, WFCustomServerDialog$OnCustomDialogImageDownloadListener listener)
    {
        this.dialog = dialog;
        this.mMetaImagelistener = listener;
    }

    @Override
    public void onError(ErrorCode errorCode, String description) {
        // On failure the meta data image becomes the application icon.
        dialog.mMetaData.setImage(BitmapFactory.decodeResource(AdConfig.getContext().getResources(), AdConfig.getContext().getApplicationInfo().icon));
        if (mMetaImagelistener != null)
        {
            mMetaImagelistener.onBitmapRetrieved(dialog.mMetaData.getImage());
        }
    }

    @Override
    public void onComplete(RemoteContent contents)
    {
        // The cache key is the last path segment of the dialog image URL, the same name
        // fetchMetaImageFromServer used for the fetch.
        dialog.mMetaData.setImage(AppServices.getImageCache().get(dialog.mMetaData.getImageName()));
        if (mMetaImagelistener != null)
        {
            mMetaImagelistener.onBitmapRetrieved(dialog.mMetaData.getImage());
        }
    }

}
