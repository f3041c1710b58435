package com.meldelix.matching;

import android.content.Context;

/**
 * Creates one shared instance lazily on the first getInstance call and keeps the last Context
 * passed to setContext in a public field.
 */
public class ContextHolder {

    public static ContextHolder instance;

    public static ContextHolder getInstance () {
        if (instance == null) {
            instance = new ContextHolder();
        }
        return instance;
    }

    public Context context;

    private ContextHolder () {

    }

    /**
     * @param c the Context to keep
     */
    public void setContext (final Context c) {
        this.context = c;
    }

}
