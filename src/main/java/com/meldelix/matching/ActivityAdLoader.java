/*
 * Builds an AdActivityBase for the given activity and marker, passing false.
 */
package com.meldelix.matching;

import android.app.Activity;

public class ActivityAdLoader extends AdActivityBase
{

    public ActivityAdLoader(Activity context, Marker ad) 
    {
        super(context, ad, false);
    }

}
