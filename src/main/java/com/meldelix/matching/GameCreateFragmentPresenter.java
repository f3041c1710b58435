/*
 * Actions the game-create screen hands to its presenter, each given the calling fragment: starting
 * a Facebook login, setting the pending-login state, connecting Facebook and handling each way of
 * choosing an opponent.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.gamelist.GameCreateFragment;

public interface GameCreateFragmentPresenter extends Injector {
    void startFacebookLogin(GameCreateFragment fragment, LoginCallbacks callbacks);

    void setLoginPending(GameCreateFragment fragment, boolean pending);

    void connectFacebook(GameCreateFragment fragment, boolean enabled, GameModel game);

    void onRandomOpponentSelected(GameCreateFragment fragment);

    void onFriendsSelected(GameCreateFragment fragment);

    void onUserNameSelected(GameCreateFragment fragment);

    void onContactListSelected(GameCreateFragment fragment);

    void onSmsInviteSelected(GameCreateFragment fragment);
}
