package com.meldelix.matching;

import android.content.Context;
import android.text.TextUtils;

import com.meldelix.wfframework.datamodel.WFUserPreferences;

/**
 * Whether background notifications come instantly: they do once the device is registered for
 * push messages (C2DM or ADM), and then the polling interval does not apply.
 */
public class NotificationSettings {
    public static boolean isInstant(Context context) {
        WFUserPreferences preferences = ManagerRegistry.getMergeManager().getUserPreferences();
        return !TextUtils.isEmpty(preferences.getC2dmRegistrationId())
                || !TextUtils.isEmpty(preferences.getADMRegistrationId());
    }
}
