/*
 * Callback for the dialog's main image fetch. On success it loads the downloaded bitmap from the
 * image cache under the dialog's image name. On error it uses the app's launcher icon instead. In
 * both cases it then hands the dialog's current image to the listener, if there is one.
 */
package com.meldelix.wfframework.datamodel;

import android.graphics.BitmapFactory;

import com.meldelix.matching.AdConfig;
import com.meldelix.matching.AppServices;
import com.meldelix.matching.ErrorCode;
import com.meldelix.matching.RemoteContent;
import com.meldelix.matching.ResultCallback2;

/**
 * Represents the result handler that gets triggered on image fetch from server.
 * Once image is downloaded, it sets the cached image on the dialog and
 * notifies the listener.
 *
 */
class WFCustomServerDialog$ImageFetchWFCallback implements ResultCallback2<RemoteContent>
{
    /**
     * May be null; both callbacks check it before notifying.
     */
    private WFCustomServerDialog$OnCustomDialogImageDownloadListener mImageListener;
    final WFCustomServerDialog dialog;

    public WFCustomServerDialog$ImageFetchWFCallback(WFCustomServerDialog dialog, WFCustomServerDialog$OnCustomDialogImageDownloadListener listener)
    {
        this.dialog = dialog;
        this.mImageListener = listener;
    }

    @Override
    public void onError(ErrorCode errorCode, String description)
    {
        // When the fetch fails, the application icon resource is decoded and stored as the dialog
        // image.
        dialog.setImage(BitmapFactory.decodeResource(AdConfig.getContext().getResources(),
                AdConfig.getContext().getApplicationInfo().icon));
        if (mImageListener != null)
        {
            mImageListener.onBitmapRetrieved(dialog.getImage());
        }
    }

    @Override
    public void onComplete(RemoteContent result)
    {
        // The result parameter is not read. The bitmap is looked up by the same mImageName that
        // fetchImageFromServer passed to the fetch.
        dialog.setImage(AppServices.getImageCache().get(dialog.mImageName));
        if (mImageListener != null)
        {
            mImageListener.onBitmapRetrieved(dialog.getImage());
        }
    }

}
