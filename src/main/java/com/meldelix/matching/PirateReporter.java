package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFAppConfig;
import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.datamodel.WFUserPreferences;

/**
 * Reports users running a pirated copy of the game.
 */
public class PirateReporter extends PiracyDetector {

    /**
     * Reports the current user as running a pirated copy, once.
     */
    public static void reportPirateUser() {
        WFUserPreferences prefs = ManagerRegistry.getAccountManager().getUserPreferences();
        //Make sure we haven't already reported this user
        if (!prefs.wasUserReportedAsPirate()) {
            WFUser user = ManagerRegistry.getAccountManager().getCurrentUser();
            if (user != null) {
                AppServices.getEventTracker().trackEvent(String.valueOf(user.getFacebookId()),
                        TextCodec.decode("hanhgubevmrq_pbcl"),
                        "",
                        "",
                        "",
                        NetworkUtils.getConnectionType(AdConfig.getContext()), true);
                prefs.setUserReportedAsPirate(true);
                ManagerRegistry.getMoveManager().refresh();
            }
        }
    }

    /**
     * Checks whether the user runs a pirated copy. The check is disabled, so this always
     * returns false.
     */
    public static boolean checkPirateStatus() {
        boolean isPirated = false;

        AppServices.getStorage().getLong("iQQHBDAMwCbfWiHN", 0L);
        if (WFAppConfig.getPiratedTimeToLive() < 0) {
            isPirated = false;
        }
        if (isPirated) {
            reportPirateUser();
        }
        return false;
    }
}
