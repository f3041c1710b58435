/*
 * Holds one mission's identity, reward, price and group, and its task list. The constructor builds
 * the tasks through the push manager and then applies the status array to them index by index.
 * getTasksJson serialises each task's current progress, and toString includes that JSON.
 */
package com.meldelix.matching;

import java.util.List;

public class MissionLevel {

    protected int id;

    protected String name;

    protected String title;

    protected String description;

    protected int reward;

    protected int price;

    protected String group;

    protected List<? extends Task> tasks;

    /**
     * Extra mission information
     */
    protected String extraInfo = null;


    /**
     * Constructor.
     *
     * @param tArray      the task definitions
     * @param statusArray the status updates applied to the tasks
     */
    public MissionLevel (final int i, final String n, final String t, final String d, final int r, final int c, final String g, final JsonArray tArray, final JsonArray statusArray, final String ei) {
        super();
        this.id = i;
        this.name = n;
        this.title = t;
        this.description = d;
        this.reward = r;
        this.price = c;
        this.group = g;
        // The tasks must be built before the status updates below can be applied to them.
        this.tasks = ManagerRegistry.getPushManager().parseTasks(tArray);
        applyTaskUpdates(tasks, statusArray);
        this.extraInfo = ei;
    }

    /**
     * @return  the id
     */
    public int getId () {
        return id;
    }

    /**
     * Applies the status at each index to the task at the same index.
     */
    private static void applyTaskUpdates (final List<? extends Task> tasks, final JsonArray tArray) {
        // A null or empty status array, or a null task list, leaves the tasks as parsed. With 3
        // tasks and 2 statuses, only the first two tasks are updated, and extra statuses are
        // ignored.
        if ((tArray != null) && (tArray.size() > 0) && (tasks != null)) {
            for (int i = 0; (i < tasks.size()) && (i < tArray.size()); i++) {
                final Task task = tasks.get(i);
                final JsonElement je = tArray.get(i);
                // Null tasks or status entries are skipped, and later indexes are still processed.
                if ((task != null) && (je != null)) {
                    task.applyUpdate(je.getAsJsonMap());
                }
            }
        }
    }

    /**
     * Extract a JSON array with the tasks from this mission into
     * a string.
     */
    public String getTasksJson () {
        final JsonArray ja = new JsonArray();
        // Each element is a task's toJson result, for example [{"count":2},{"complete":1}]. tasks
        // must be non-null here.
        for (int i = 0; i < tasks.size(); i++) {
            ja.add(tasks.get(i).toJson());
        }
        return ja.toString();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString () {
        // The capacity of 10 is only a starting size; the buffer grows as needed.
        final StringBuffer buf = new StringBuffer(10);
        buf.append("Id: ").append(id).append(' ');
        buf.append("Name: ").append(name).append(' ');
        buf.append("Title: ").append(title).append(' ');
        buf.append("Description: ").append(description).append(' ');
        buf.append("Reward: ").append(reward).append(' ');
        buf.append("Price: ").append(price).append(' ');
        // The label "Coin Product" prints the group field.
        buf.append("Coin Product: ").append(group).append(' ');
        buf.append("Status: ").append(getTasksJson());
        return buf.toString();
    }
}
