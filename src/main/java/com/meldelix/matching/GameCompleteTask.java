/*
 * Task made only for the type name "GameComplete". forType returns null for any other name, and
 * load adds a gametype string after the base fields.
 */
package com.meldelix.matching;

public class GameCompleteTask extends Task {

    public static GameCompleteTask forType (final String task) {
        return "GameComplete".equals(task) ? new GameCompleteTask() : null;
    }

    private String gametype;

    private GameCompleteTask () {
        super();
    }
    /*
     * @see com.meldelix.matching.Task#load(com.meldelix.matching.JsonMap)
     */
    @Override
    public void load (final JsonMap json) {
        super.load(json);
        gametype = JsonHelper.getStringOrEmpty(json, "gametype");
    }
}
