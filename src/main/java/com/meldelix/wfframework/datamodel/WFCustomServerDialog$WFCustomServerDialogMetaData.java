/*
 * Extra data for a server dialog: the xpromo id, the dialog image URL, and the install and app
 * URLs. It also holds the downloaded image, which MetaFetchWFCallback sets after the fetch.
 */
package com.meldelix.wfframework.datamodel;

import android.graphics.Bitmap;

import com.meldelix.matching.JsonField;

public class WFCustomServerDialog$WFCustomServerDialogMetaData
{
    @JsonField(value="xpromo_id")
    private String mXpromoId;

    @JsonField(value="dialog_image_url")
    private String mDialogImageURL;

    @JsonField( value = "install_url" )
    private String mInstallURL;

    @JsonField( value = "app_url" )
    private String mAppURL;

    /**
     * Transient: filled at run time from the image cache or the app icon.
     */
    private transient Bitmap mImage;

    public WFCustomServerDialog$WFCustomServerDialogMetaData(String xpromoId, String dialogImageURL, String installURL, String appURL)
    {
        mXpromoId      = xpromoId;
        mDialogImageURL = dialogImageURL;
        mInstallURL = installURL;
        mAppURL = appURL;
    }

    public String getXpromoId()
    {
        return mXpromoId;
    }

    public String getDialogImageURL()
    {
        return mDialogImageURL;
    }

    public String getInstallURL()
    {
        return mInstallURL;
    }

    public String getAppURL()
    {
        return mAppURL;
    }

    public Bitmap getImage()
    {
        return mImage;
    }

    public void setImage(Bitmap image)
    {
        mImage = image;
    }

    public String getImageName() {

        if ( mDialogImageURL != null )
        {
            int slash = mDialogImageURL.lastIndexOf("/");
            return mDialogImageURL.substring(slash + 1);
        }

        return null;
    }

}
