package com.meldelix.matching;

import android.os.Bundle;

import com.facebook.FacebookException;

// Set this when we post something to FB wall, we don't really need an
// update but not null
final class NoOpDialogListener extends DialogCompleteListener 
{

/**
 * Both the results and the errors of the feed dialog are dropped.
 */
@Override
public void onComplete(Bundle values)
{
}

@Override
protected void onError(FacebookException e)
{
}
}
