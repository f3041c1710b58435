/*
 * Hosts the game-creation fragment, turns its opponent choices into launches of other screens, and
 * routes their results back by request code. User search uses 1000, the friends list 1007 and the
 * in-app contact list 1008. The system contact picker uses 1010 and is only tried when
 * supportsContactPicker is overridden to return true. onActivityResult passes search and pick
 * results to the fragment, and finishes this activity with RESULT_OK and the returned intent when
 * a friends or contact screen reports GAME_CREATED.
 */
package com.meldelix.wfframework.ui.gamelist;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.meldelix.matching.AdConfig;
import com.meldelix.matching.ActivityRegistry;
import com.meldelix.matching.AppServices;
import com.meldelix.matching.AppStrings;
import com.meldelix.matching.BaseFragmentActivity;
import com.meldelix.matching.FragmentFactory;
import com.meldelix.matching.GameCreateFragmentPresenter;
import com.meldelix.matching.GameModel;
import com.meldelix.matching.LoginCallbacks;

public class GameCreateActivity extends BaseFragmentActivity implements
        GameCreateFragmentPresenter {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ensureRootFragment();
    }

    @Override
    public String getTitleText() {
        return getString(AppStrings.feature_button_dropdown_item_game_create);
    }

    @Override
    protected GameCreateFragment createRootFragment() {
        return FragmentFactory.getInstance().createGameCreateFragment();
    }

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The fragment is looked up by type on every result rather than kept in a field.
		GameCreateFragment fragment = (GameCreateFragment) findFragmentOfType(GameCreateFragment.class);
		// 1000: user search, 1007/1008: friend and contact pickers, 1010: system contact picker
		switch(requestCode) {
		case 1000: {
			if (data == null) {
				// A missing result intent is reported as user id -1, the same default used when
				// the extra itself is absent.
				fragment.onUserSearchResult(resultCode, -1L);
			} else {
				fragment.onUserSearchResult(resultCode, data.getLongExtra("SEARCHED_USER_ID", -1L));
			}
			break;
		}
		case 1007:
		case 1008: {
			// Only a true GAME_CREATED extra closes this screen and passes the data on; a
			// cancelled or empty result leaves it open so another opponent choice can be made.
			if (data != null && data.getBooleanExtra("GAME_CREATED", false)) {
				setResult(Activity.RESULT_OK, data);
				finish();
			}
			break;
		}
		case 1010 : {
			if (data != null) {
				fragment.onContactPicked(data.getData());
			}
			break;
		}
		// Results with this request code go to the fragment unchanged, keeping the original
		// request code, result code and data.
		case 64206: {
			fragment.onExternalActivityResult(requestCode, resultCode, data);
			break;
		}
		default : {
			super.onActivityResult( requestCode, resultCode, data );
			break;
		}
		}
	}

    @Override
    public void connectFacebook(GameCreateFragment fragment, boolean autoMatching, GameModel createModel) {
        // The game entry screen is started only when handleGameCreated returns true, but this
        // activity finishes in both cases.
        if (AdConfig.getInstance().handleGameCreated(this, true, createModel)) {
            launchGameScreen(fragment);
        }
        finish();
    }

    /**
     * Returning false here means onRandomOpponentSelected goes straight to the in-app contact list
     * unless a subclass overrides this.
     */
    protected boolean supportsContactPicker() {
        return false;
    }
    
    @Override
	public void onContactListSelected(GameCreateFragment fragment) {
	}

    @Override
	public void onRandomOpponentSelected(GameCreateFragment fragment) {
	    if (supportsContactPicker()) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            try {
                // The return on success skips the in-app fallback below; it is reached only if no
                // app can handle ACTION_PICK.
                startActivityForResult(intent, 1010);
                return;
            } catch (ActivityNotFoundException e) {
                // drop through and show our own to the user
            }
        }
	    
	    startActivityForResult(new Intent(this, ActivityRegistry.getInstance().getContactListActivity()), 1008);
	}
	
	@Override
	public void onFriendsSelected(GameCreateFragment fragment) {
        startActivityForResult(new Intent(this, ActivityRegistry.getInstance().getFacebookContactsActivity()), 1007);
	}

    public void launchGameScreen(GameCreateFragment fragment) {
    	Intent intent = new Intent(this, ActivityRegistry.getInstance().getGameEntryActivity());
        startActivity(intent);
    }

    @Override
	public void onUserNameSelected(GameCreateFragment fragment) {
    	startActivityForResult(new Intent( this, ActivityRegistry.getInstance().getUserSearchActivity()), 1000);
	}

	@Override
	public void onSmsInviteSelected(GameCreateFragment fragment) {
	}

	@Override
	public void setLoginPending(GameCreateFragment fragment, boolean loginPending) {
	}

	@Override
	public void startFacebookLogin(GameCreateFragment fragment, LoginCallbacks callbacks) {
        // This activity is passed in with the caller's callbacks and the login options from
        // AdConfig; results return through onActivityResult.
        AppServices.getFacebookConnector().startLogin(this, callbacks, AdConfig.getLoginOptions());
	}
}
