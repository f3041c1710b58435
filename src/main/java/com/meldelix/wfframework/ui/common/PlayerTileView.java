/*
 * Player avatar tile. It shows the user's Facebook picture when Facebook is enabled and the user
 * has a positive Facebook id. Otherwise it shows a letter tile with the name's first letter and,
 * when enabled, a letter value. Each constructor runs init, which inflates the children and looks
 * them up, so the setters can be called right away. setupForUser reads the stored background only
 * when it takes the Facebook branch, so set the background before calling it.
 */
package com.meldelix.wfframework.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.meldelix.matching.AppServices;
import com.meldelix.matching.DrawableCache;
import com.meldelix.matching.DrawableIds;
import com.meldelix.matching.LayoutIds;
import com.meldelix.matching.ResourceIds;
import com.meldelix.matching.AdConfig;
import com.meldelix.matching.LetterValue;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.widget.FacebookImageView;
import com.meldelix.wfframework.ui.widget.TextView;

public class PlayerTileView extends RelativeLayout
{
    private FacebookImageView tileImage;
    private ProgressBar activityIndicator;
    private TextView letterText;
    private TextView valueText;
    
    /**
     * Background resource behind the Facebook image, used only while fallbackDrawable is null.
     */
    private int backgroundResId;
    /**
     * When non-null, this takes precedence over backgroundResId in setupForUser.
     */
    private Drawable fallbackDrawable;
    
    public PlayerTileView(Context context) {
        super(context);
        init();
    }
    
    public PlayerTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerTileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Initialize the view
     */
    public void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the root attaches the layout's children to the tile, which
        // the findViewById calls below rely on.
        inflater.inflate(LayoutIds.player_tile_view, this);

        this.backgroundResId = DrawableIds.fb_image_background;

        tileImage = (FacebookImageView) findViewById(ResourceIds.game_list_item_tile);
        activityIndicator = (ProgressBar) findViewById(ResourceIds.game_list_item_activity_indicator);
        letterText = (TextView) findViewById(ResourceIds.game_list_item_tile_letter);
        valueText = (TextView) findViewById(ResourceIds.game_list_item_tile_value);
    }
    
    public void setRoundingRadius(int radius) {
        tileImage.setRoundingRadius(radius);
    }
    
    public void setDesiredSize(int desiredSize) {
        tileImage.setDesiredSize(desiredSize);
    }

    public void setFBImageBackground(int fbImageBackgroundId) {
        backgroundResId = fbImageBackgroundId;
        // Clearing the drawable lets the resource id take effect, since a stored drawable would
        // otherwise win.
        this.fallbackDrawable = null;
    }

    public void setFBImageBackground(Drawable fbImageBackground) {
        this.fallbackDrawable = fbImageBackground;
    }

    public void setFBImagePadding(int fbImagePaddingId) {
        // getDimension returns pixels as a float, and the cast truncates it (for example, 7.5
        // becomes 7). The same padding is applied on all four sides.
        int padding = (int) getContext().getResources().getDimension(fbImagePaddingId);
        tileImage.setPadding(padding, padding, padding, padding);
    }
    
    public void setupForUser(WFUser user) {
        // A null user, or a Facebook id of zero or below, always falls through to the letter tile.
        boolean showFacebook = AppServices.getFacebookConnector().isFacebookEnabled() && user != null && user.getFacebookId() > 0L;

        if (showFacebook) {
            // Show the FB image
            tileImage.setupForFacebookId(user.getFacebookId());

            if (fallbackDrawable != null) {
                DrawableCache.setDrawable(tileImage, fallbackDrawable);
            } else {
                tileImage.setBackgroundResource(backgroundResId);
            }

            // Clear the letter text
            letterText.setText("");
            valueText.setText("");

        } else {
            tileImage.setImageBitmap(null);
            tileImage.setBackgroundResource(DrawableIds.lettertile);

            String displayName = (user != null)? user.getDisplayName() : null;
            // Upper-cases the first character, so "alice" shows "A"; a null or empty name shows
            // "?".
            String letter = ((displayName != null) && (displayName.length() > 0))? String.valueOf(Character.toUpperCase(displayName.charAt(0))) : "?";
            letterText.setText(letter);

            if (AdConfig.isLetterValueEnabled()) {
                String value = "?";

                if (displayName != null) {
                    // Stays "?" when the name is null or getLetterTile returns no LetterValue for
                    // it.
                    LetterValue tile = LetterValue.getLetterTile(displayName);
                    if (tile != null) {
                        value = tile.getCharacterValue();
                    }
                }

                valueText.setText(value);
            } else {
                valueText.setVisibility(View.GONE);
            }
        }
    }
}
