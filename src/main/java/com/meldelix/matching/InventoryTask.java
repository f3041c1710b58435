/*
 * Task made only for the type name "Inventory"; forType returns null for other names. Its load
 * reads the base fields, then resource and method strings through getStringOrEmpty.
 */
package com.meldelix.matching;

public class InventoryTask extends Task {

    public static InventoryTask forType (final String task) {
        return "Inventory".equals(task) ? new InventoryTask() : null;
    }

    private String resource;

    private String method;

    private InventoryTask () {
        super();
    }


    /*
     * @see com.meldelix.matching.Task#load(com.meldelix.matching.JsonMap)
     */
    @Override
    public void load (final JsonMap json) {
        super.load(json);
        resource = JsonHelper.getStringOrEmpty(json, "resource");
        method = JsonHelper.getStringOrEmpty(json, "method");
    }

}
