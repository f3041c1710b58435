package com.meldelix.wfframework.datamodel;

import android.graphics.Bitmap;

import com.meldelix.matching.AppServices;
import com.meldelix.matching.JsonField;
import com.meldelix.matching.JsonHelper;
import com.meldelix.matching.ManagerRegistry;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Object representing custom dialogs that the server sends down.
 * 
 * Contains bean info to be deserialized from the server.
 * If the image is supplied with a URL as well, deriveImageProperties will pick
 * that as the fully qualified image url to be fetched. Otherwise, it will
 * build the url from the server url and the image name.
 *
 */
public class WFCustomServerDialog
{
    // server path of the icon images
    private static final String IMAGE_RESOURCE = "images/icons";

    // button indices for bottom - middle - top
    private static final int BUTTON_INDEX_BOTTOM = 0;
    private static final int BUTTON_INDEX_MIDDLE = 1;
    private static final int BUTTON_INDEX_TOP = 2;

    @JsonField(value="title")
    private String mTitle;

    @JsonField(value="message")
    private String mMessage;

    @JsonField(value="message_type")
    private WFCustomServerDialog$MessageType mType;

    @JsonField(value="priority")
    private int mPriority;

    /**
     * Package-private so the meta image callback can set its bitmap.
     */
    @JsonField(value="meta_data")
    WFCustomServerDialog$WFCustomServerDialogMetaData mMetaData;

    @JsonField(value="buttons")
    private ArrayList<WFCustomServerDialog$WFCustomServerDialogButton> mButtons;

    @JsonField(value="cell_header_text")
    private String mCellHeaderText;

    @JsonField(value="cell_detail_text")
    private String mCellDetailText;

    // file paths to load the image from or url
    @JsonField(value = "image")
    private String mImage;

    // stuff used by implementation to determine how to load image
    transient String mImageName;
    /**
     * Both are derived by deriveImageProperties after parsing. mImageName is package-private so
     * the fetch callback can look up the cache.
     */
    private transient String mImageUrl;
    private transient Bitmap mBitmap;

    /**
     * Builds a static, convenience method to get that.
     * This will build an instance of this class based on a JSON string passed in.
     * @param json The JSON payload received from the server
     * @return The new object including the essential parts
     */
    public static WFCustomServerDialog buildFromJson(String json)
    {
        // Null JSON gives null, and image fields are derived only when parsing yields an object.
        if (json == null) return null;
        WFCustomServerDialog dialog = JsonHelper.fromJson(json, WFCustomServerDialog.class);
        if (dialog != null) dialog.deriveImageProperties();
        return dialog;
    }

    /**
     * Helper method to decode the image into the proper URL and/or resource
     */
    private void deriveImageProperties()
    {
        // A value containing "http:" or "https:" is taken as a full URL, and its last path segment becomes the
        // cache name. Anything else is a bare icon name.
        if (mImage != null && (mImage.indexOf("http:") >= 0 || mImage.indexOf("https:") >= 0))
        {
            mImageUrl = mImage;
            String[] split = mImage.split("/");
            if (split.length > 0)
            {
                setImageName(split[split.length - 1]);
            }
            else
            {
                setImageName(mImage);
            }
        }
        else
        {
            setImageName(mImage);

            if (mImage != null)
                mImageUrl = AppServices.getAppContext().getString("ServerUrl", "http://localhost")
                        .concat("/")
                        .concat(IMAGE_RESOURCE)
                        .concat("/")
                        .concat(mImageName)
                        .concat(".png");
        }

    }

    /**
     * Reads the image cache only when the name changes or is null. A hit sets the bitmap; a miss
     * leaves mBitmap unchanged.
     */
    private void setImageName(String name)
    {
        // we set the image name.
        // if the image is equal to the current one. then don't do anything
        if ((name == null) || !name.equals(mImageName))
        {
            mImageName = name;
            Bitmap img = AppServices.getImageCache().get(mImageName);
            if (img != null)
            {
                this.setImage(img);
            }
        }
    }


    public String getTitle()
    {
        return mTitle;
    }

    public String getMessage()
    {
        return mMessage;
    }

    public WFCustomServerDialog$MessageType getType()
    {
        return mType;
    }

    /**
     * Returns the server string of the message type, e.g. "old_version" for OLD_VERSION, read from
     * the enum constant's JsonField. NONE has no annotation, so it gives null.
     */
    public String getTypeIndentifier()
    {
        String result = null;
        if (mType == null) return null;
        try
        {
            Field messageField = mType.getClass().getField(mType.name());
            JsonField jsonField = messageField.getAnnotation(JsonField.class);
            result = jsonField == null ? null : jsonField.value();
        }
        catch (NoSuchFieldException e)
        { /* do nothing */ }
        return result;
    }

    public int getPriority()
    {
        return mPriority;
    }

    public WFCustomServerDialog$WFCustomServerDialogMetaData getMetaData()
    {
        return mMetaData;
    }

    /**
     * The first array entry is the bottom button, so a single-button dialog has only a bottom
     * button. Each getter returns null when the list is missing or too short.
     */
    public WFCustomServerDialog$WFCustomServerDialogButton getTopButton()
    {
        return mButtons != null && mButtons.size() > BUTTON_INDEX_TOP
                ? mButtons.get(BUTTON_INDEX_TOP)
                : null;
    }

    public WFCustomServerDialog$WFCustomServerDialogButton getMiddleButton()
    {
        return mButtons != null && mButtons.size() > BUTTON_INDEX_MIDDLE
                ? mButtons.get(BUTTON_INDEX_MIDDLE)
                : null;
    }

    public WFCustomServerDialog$WFCustomServerDialogButton getBottomButton()
    {
        return mButtons != null && mButtons.size() > BUTTON_INDEX_BOTTOM
                ? mButtons.get(BUTTON_INDEX_BOTTOM)
                : null;
    }

    public String getCellHeaderText()
    {
        return mCellHeaderText;
    }

    public String getCellDetailText()
    {
        return mCellDetailText;
    }

    public Bitmap getImage()
    {
        return mBitmap;
    }

    final void setImage(Bitmap bitmap)
    {
        mBitmap = bitmap;
    }

    /**
     * Initializes a call to fetch the image from server
     */
    public boolean fetchImageFromServer(WFCustomServerDialog$OnCustomDialogImageDownloadListener listener)
    {
        // Starts a fetch only when no bitmap is set and both name and URL are known, and returns
        // whether it did. The listener is called later from the callback.
        if ((getImage() == null) && mImageName != null && mImageUrl != null)
        {
            ManagerRegistry.getMoveManager().fetchImage("0", mImageUrl, mImageName, new WFCustomServerDialog$ImageFetchWFCallback(this, listener));
            return true;
        }

        return false;
    }

    /**
     * Same as above for the meta image. Its cache name is the last segment of the meta image URL.
     */
    public boolean fetchMetaImageFromServer(WFCustomServerDialog$OnCustomDialogImageDownloadListener metaImageListener)
    {
        if ((getMetaData() != null) && getMetaData().getDialogImageURL() != null && getMetaData().getImageName() != null)
        {
            ManagerRegistry.getMoveManager().fetchImage("0", getMetaData().getDialogImageURL(), getMetaData().getImageName(), new WFCustomServerDialog$MetaFetchWFCallback(this, metaImageListener));
            return true;
        }

        return false;
    }


}
