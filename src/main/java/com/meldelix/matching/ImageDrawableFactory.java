package com.meldelix.matching;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.meldelix.matching.app.MWFApplication;

/**
 * Creates {@link Drawable} instances of type {@link UserPhotoDrawable}, where
 * display size and corner radius are provided by external callers.
 */
public class ImageDrawableFactory extends AnalyticsTracker {

	/**
	 * Creates a new {@link Drawable} instance for the specified loaded image with
	 * interior padding and display size.
	 * 
	 * @param  bitmap loaded image
	 * @param  outerRadius radius for a circularly clipped image
	 * @param  interiorPadding frame around an image with the specified color
	 * @param  targetWidth desired drawable width in pixels
	 * @param  targetheight desired drawable height in pixels
	 * @return The {@link Drawable} instance for display as a user photo, 
	 * rendered with circular clipping when the radius is positive
	 */
	@Override
	public Drawable createDrawable(Bitmap bitmap, float outerRadius, 
			int interiorPadding, int targetWidth, int targetheight) {
		
		Drawable drawable;
		
		// A positive radius gives a UserPhotoDrawable with the padding. A zero or negative radius
		// gives a plain BitmapDrawable.
		if (outerRadius > 0f) {
			drawable = new UserPhotoDrawable(bitmap, interiorPadding);
		} else {
			// The application context's resources give the BitmapDrawable its target density.
			Context context = MWFApplication.getInstance().getApplicationContext();
			drawable = new BitmapDrawable(context.getResources(), bitmap);
		}

		return drawable;
	}

}
