/*
 * An ImageView that loads a profile picture for a numeric id through ImageLoader, and replaces
 * each bitmap it receives with a rounded drawable when rounding is on. Every constructor sets the
 * size and corner radius from dimension resources. Both can be replaced before setupForFacebookId
 * builds the request.
 */
package com.meldelix.wfframework.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meldelix.matching.DimenIds;
import com.meldelix.matching.DisplayOptions;
import com.meldelix.matching.DisplayOptionsBuilder;
import com.meldelix.matching.DrawableIds;
import com.meldelix.matching.ImageLoader;
import com.meldelix.matching.ManagerRegistry;

public class FacebookImageView extends ImageView
{
    private int roundingRadius;
    private int desiredSize;
    private boolean shouldRound = true;
    private String profileUrl;

    public FacebookImageView(Context context)
    {
        super(context);
        applyDefaults(context);
    }

    public FacebookImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyDefaults(context);
    }

    public FacebookImageView(Context context, AttributeSet attrs,
            int defStyle)
    {
        super(context, attrs, defStyle);
        applyDefaults(context);
    }

    private void applyDefaults(Context context)
    {
        this.setDesiredSize(DimenIds.facebook_profile_image_cache_dimension);
        this.setRoundingRadius(DimenIds.facebook_image_rounding_radius);
    }

    public void setRoundingRadius(int roundingRadiusResource) {
        // Takes a dimension resource id, not a pixel value. The resolved dimension is truncated to
        // whole pixels.
        roundingRadius = (int) getContext().getResources().getDimension(roundingRadiusResource);
    }

    public void setDesiredSize(int dimension) {
        desiredSize = (int) getContext().getResources().getDimension(dimension);
    }

    public void setShouldRound(boolean shouldRound)
    {
        this.shouldRound = shouldRound;
    }

    public void setupForFacebookId(long facebookId)
    {
        // The same desiredSize is requested for both width and height, so it must be set before
        // this call.
        profileUrl = "http://graph.facebook.com//" + facebookId + "/picture?width=" + desiredSize + "&height=" + desiredSize;

        DisplayOptions options = new DisplayOptionsBuilder()
                .setCacheInMemory(true)
                .setCacheOnDisk(true)
                .setDefaultImage(DrawableIds.facebook_contact_image_default)
                .build();

        // Cancelling first drops any earlier request for this view, so a reused view doesn't later
        // get the older picture.
        ImageLoader.getInstance().cancelDisplay(this);
        ImageLoader.getInstance().displayImage(profileUrl, this, options);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap)
    {
        // A null bitmap clears the image and also cancels any pending load for this view.
        if(bitmap == null) {
            super.setImageBitmap(bitmap);
            ImageLoader.getInstance().cancelDisplay(this);
        } else {
            if(shouldRound) {
                // The drawable is built for the view's current width and height, which are 0
                // before the first layout.
                Drawable croppedDrawable = ManagerRegistry.getMoveManager().createDrawable(bitmap, shouldRound? roundingRadius : 0f, 0, getWidth(), getHeight());
                setImageDrawable(croppedDrawable);
            } else {
                super.setImageBitmap(bitmap);
            }
        }
    }
}
