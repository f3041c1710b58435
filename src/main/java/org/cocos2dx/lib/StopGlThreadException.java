package org.cocos2dx.lib;

/**
 * This class may be thrown to stop GlThread.
 */
public class StopGlThreadException extends Exception {
    /**
     * Fixed serialization id; change it when the serialized form changes.
     */
    private static final long serialVersionUID = 1L;

    public StopGlThreadException(String message) {
    	super(message);
    }
}
