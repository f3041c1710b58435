/*
 * Records a locale in a user's extended data once a request succeeds, and ignores errors.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFUser;

class LocaleUpdateCallback implements ResultCallback2 {

    final GameCounter manager;
    final WFUser user;
    final String locale;

    LocaleUpdateCallback(GameCounter manager, WFUser user, String locale) {
        this.manager = manager;
        this.user = user;
        this.locale = locale;
    }

    @Override
    public void onComplete(Object result) {
        // The result is cast, but saveLocale writes to the stored user field, not the user passed
        // in.
        saveLocale((WFUser) result);
    }


    @Override
    public void onError(ErrorCode errorCode, String message) {
        // Fail silently
    }

    public void saveLocale(WFUser user) {
        this.user.setValueExtendedData("locale", locale);
        // The listener receives the whole extended data map, not just the locale entry.
        manager.extendedDataListener.onExtendedDataChanged(this.user, this.user.getExtendedData());
    }

}
