/*
 * ApiCallback for loading the app config. processResult saves the returned map through
 * WFAppConfig. notifyResult clears the tracker's configTask, reports completion, and may start a
 * patch download. Errors also clear configTask before the default error handling runs.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFAppConfig;

import java.util.Map;

class ConfigLoadCallback extends ApiCallback {
    final AnalyticsTracker configManager;

    ConfigLoadCallback(AnalyticsTracker analyticsTracker, Context context, ResultCallback2 callback) {
        super(context, callback);
        this.configManager = analyticsTracker;
    }

    @Override
    public void notifyResult(int i, Object obj) {
        handleSuccess(i, (Map) obj);
    }

    @Override
    public void processResult(int i, Object obj) {
        saveConfig(i, (Map) obj);
    }

    public void saveConfig(int i, Map<String, Object> map) {
        // A null map is not saved.
        if (map != null) {
            WFAppConfig.saveConfig(map);
        }
    }

    @Override
    public void onError(int i, ApiErrorCode apiErrorCode, String str) {
        // Cleared before super.onError, so the task slot is free when the error is reported.
        this.configManager.configTask = null;
        super.onError(i, apiErrorCode, str);
    }

    public void handleSuccess(int i, Map<String, Object> map) {
        this.configManager.configTask = null;
        if (this.resultCallback != null) {
            // Reports completion with null, not with the config map.
            this.resultCallback.onComplete(null);
        }
        // Start fetching patches from the configured patch server when allowed
        if (WFAppConfig.isPatcherEnabled() && AdConfig.isPatchingAllowed(this.context)) {
            // The download starts only if the image cache is ready; otherwise it is skipped, with
            // no retry.
            if (AppServices.getImageCache().isReady()) {
                String patchServer = WFAppConfig.getPatchServer();
                AppServices.getImageCache().download(patchServer, null);
            }
        }
    }
}
