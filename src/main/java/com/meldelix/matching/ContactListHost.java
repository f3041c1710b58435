/*
 * Contract for whatever hosts the contact list fragment: it supplies the data source, is told of
 * the attached fragment, and receives the final result.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.facebook.FacebookContactListFragment;

public interface ContactListHost extends Injector {
	public ContactListDataSource getDataSource();
	public void handleResult(FacebookContactListFragment fragment, boolean showChallenge, GameModel selectedGame);
	public void attach(FacebookContactListFragment facebookContactListFragment);
}
