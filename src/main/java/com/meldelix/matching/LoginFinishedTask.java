package com.meldelix.matching;

class LoginFinishedTask implements Runnable {
    final FacebookLoginListener listener;

    LoginFinishedTask(FacebookLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AppServices.getEventTracker().trackEvent("flows", "fb_connect", "game_create_screen", "login_finished", null, "1", null);
        AppServices.getEventTracker().trackEvent("flows", "fb_connect", "game_create_screen", "login_finished", "existing_account", "1", null);
        // Logs into the account with the stored Facebook token. FacebookTokenLoginCallback receives the result
        // and posts the follow-up UI work.
        ManagerRegistry.getAccountManager().login(AppServices.getFacebookConnector().getFacebookToken(), new FacebookTokenLoginCallback(this));
    }
}
