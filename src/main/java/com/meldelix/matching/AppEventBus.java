package com.meldelix.matching;

import com.meldelix.core.util.Log;

/**
 * The app-wide bus for events that no caller waits on; nothing in the app subscribes, so a posted
 * event is only logged.
 */
public class AppEventBus {

    private static final AppEventBus instance = new AppEventBus();

    public static AppEventBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        Log.d("AppEventBus", String.valueOf(event));
    }
}
