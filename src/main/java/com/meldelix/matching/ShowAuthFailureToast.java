/*
 * Shows a long toast with the Facebook auth-failure text, reaching the context through the two
 * callbacks that created it.
 */
package com.meldelix.matching;

import android.widget.Toast;

class ShowAuthFailureToast implements Runnable
{
final ReauthFailureCallback parent;

ShowAuthFailureToast(ReauthFailureCallback reauthFailureCallback)
{
	parent = reauthFailureCallback;
}

@Override
public void run()
{
	Toast.makeText(parent.parent.context.getApplicationContext(), parent.parent.context.getString(StringResources.txt_facebook_auth_failure),
			Toast.LENGTH_LONG).show();
}
}
