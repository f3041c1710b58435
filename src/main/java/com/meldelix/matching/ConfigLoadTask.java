/*
 * Fetches the app config: start readies the sound manager, records this task as the move manager's
 * configTask and runs a GET on a background thread. The JSON object is turned into a Map, which
 * ConfigLoadCallback then receives.
 */
package com.meldelix.matching;

import java.util.Map;

/**
 * Loads the app's config from the game server (the application's config URL) into WFAppConfig,
 * through ConfigLoadCallback, on a background thread; it sets up the sound manager with the
 * application first.
 */
public class ConfigLoadTask extends BaseTask<Map<String, Object>> {

    private final AppSettings application;
    private final SoundManager soundManager;

    public ConfigLoadTask(AppSettings application, SoundManager soundManager) {
        // The callback is given a null result callback, so its success path skips onComplete.
        super(application, new ConfigLoadCallback(ManagerRegistry.getMoveManager(), application, null));
        this.application = application;
        this.soundManager = soundManager;
    }

    public void start(Void... params) {
        soundManager.init(application);
        // Set before execute so the callback's clearing of configTask cannot run first and leave
        // this task recorded.
        ManagerRegistry.getMoveManager().configTask = this;
        execute(ThreadMode.BackgroundThread);
    }

    @Override
    protected BaseRequest createRequest() {
        return new BaseRequest(this) {
            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                return application.getConfigUrl();
            }

            @Override
            public DataFormat getBodyType() {
                // A null body type means send writes no body.
                return null;
            }

            @Override
            public String getBody() {
                return null;
            }

            @Override
            public DataFormat getResponseType() {
                return DataFormat.JSON;
            }
        };
    }

    @Override
    protected Map<String, Object> parseResponse(JsonMap json) {
        // Converts the parsed object into a HashMap, the form the callback's saveConfig takes.
        return (Map<String, Object>) JsonHelper.fromJsonElement(json, java.util.HashMap.class);
    }
}
