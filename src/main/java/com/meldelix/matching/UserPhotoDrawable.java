package com.meldelix.matching;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.meldelix.matching.app.MWFApplication;

public class UserPhotoDrawable extends Drawable {

    /** Mask to apply to user photo. */
    private final Bitmap userPhoto;

    /** Outline to place around the result of the above combination operations. */
    private final Bitmap outlineBitmap;

    /** The bitmap of the photo to use. */
    private final Bitmap photo;

    /** Xfermode that will be used to mask the photo. */
    private final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    /**
     * Pixels trimmed from each side of the drawable's bounds before drawing.
     */
    private final int inset;
    private final Rect bounds = new Rect();
    private final Paint paint = new Paint();

  public UserPhotoDrawable(Bitmap photo, int inset) {

      // Filtering is off, so scaled bitmaps are not smoothed.
      paint.setFilterBitmap(false);
      paint.setAntiAlias(true);
      this.photo = photo;
      this.inset = inset;

      Resources res = MWFApplication.getInstance().getResources();
      userPhoto = BitmapFactory.decodeResource(res, R.drawable.img_user_photo);
      outlineBitmap = BitmapFactory.decodeResource(res, R.drawable.img_user_photo_bgoutline);
  }

  /**
   * Allocates a new buffer on every draw, sized bounds.right by bounds.bottom so the inset
   * rectangle fits at its own coordinates.
   */
  @Override
  public void draw(Canvas canvas) {

      // we create a bitmap which will be used as temporary paint buffer
      final Bitmap buf = Bitmap.createBitmap(bounds.right, bounds.bottom, Bitmap.Config.ARGB_8888);
      final Canvas c = new Canvas(buf);

      // draw the user photo inset from the bounds
      c.drawBitmap(photo, null, bounds, paint);

      // combine the photo with the user photo mask
      paint.setXfermode(xfermode);
      // DST_IN keeps photo pixels only where the mask has alpha, scaled by that alpha.
      c.drawBitmap(userPhoto, null, bounds, paint);
      // Reset so the outline and the buffer draw onto the canvas with normal blending.
      paint.setXfermode(null);

      // draw the outline which goes behind the user photo + mask
      canvas.drawBitmap(outlineBitmap, null, bounds, paint);

      //draw our pre-rendered user photo + mask bitmap
      canvas.drawBitmap(buf, bounds, bounds, paint);
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
      super.onBoundsChange(bounds);
      // Built from width and height, so the rectangle is relative to the drawable's origin. For
      // example, 100x100 bounds with inset 4 give 4,4,96,96.
      this.bounds.set(inset, inset, bounds.width() - inset, bounds.height() - inset);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public void setAlpha(int alpha) {
      paint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
      paint.setColorFilter(cf);
  }
}
