/*
 * Reads one board objective from a JSON map. On top of the base task fields it keeps a time limit,
 * two flags, a list of boards, optional integer settings and a reveal time measured from now.
 * Optional custom_inits data becomes a list of TileChange objects, each built by passing a
 * DefaultTileChange through a fixed chain of constraint factories. Until load runs, expired stays
 * false.
 */
package com.meldelix.matching;

import java.util.ArrayList;
import java.util.List;

/**
 * Unmashalled objective for Board-based activities.
 */
public class BoardTask extends Task {

    private int time;

    private boolean expired;

    private String challenge;

    private boolean active;

    private int numInGroup;

    private List<String> boards;

    private List<Integer> customInts;

    private String customIntsJson = null;

    private String bonus;

    private long revealMillis;

    private List<TileChange> tileChanges;

    @Override
    public void load (final JsonMap json) {
        super.load(json);
        try {
            time = JsonHelper.getInt(json, "time", 120);
            expired = JsonHelper.getBooleanOrTrue(json, "expired");
            challenge = JsonHelper.getString(json, "challenge");
            active = JsonHelper.getBooleanOrTrue(json, "active");
            numInGroup = JsonHelper.getInt(json, "num_in_group", 0);
            boards = new ArrayList<String>();
            // The single board string always comes first, and any random_boards entries follow in
            // array order.
            boards.add(JsonHelper.getString(json, "board"));
            final JsonArray jboards = JsonHelper.getArray(json, "random_boards");
            if (jboards != null) {
                int i = 0;
                final int len = jboards.size();
                for (; i < len; i++) {
                    boards.add(jboards.get(i).getAsString());
                }
            }
            bonus = JsonHelper.getString(json, "bonus", "0000000000000000");

            // reveal is an offset in seconds from load time, so a reveal of 30 gives the current
            // time plus 30000 milliseconds.
            revealMillis = System.currentTimeMillis() + (JsonHelper.getLong(json, "reveal", 0L) * 1000L);
            challenge = JsonHelper.getString(json, "challenge");
            time = JsonHelper.getInt(json, "time", 120);

            customInts = new ArrayList<Integer>();
            // This local has the same name as the field, so only the this-qualified assignment
            // below stores the array's JSON text.
            JsonArray customIntsJson = JsonHelper.getArray(json, "custom_ints");
            if (customIntsJson != null) {
                final int sz = customIntsJson.size();
                int i = 0;
                for (; i < sz; i++) {
                    customInts.add(customIntsJson.get(i).getAsInt());
                }
                this.customIntsJson = customIntsJson.toString();
            }

            // add customizations
            JsonMap customInits = JsonHelper.getObject(json, "custom_inits");
            loadTileChanges(customInits);

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param customInits the custom initialisation object, may be null
     * @return true if tile changes were loaded
     */
    private boolean loadTileChanges (final JsonMap customInits) {
        boolean tilesPresent = false;
        if (customInits != null) {
            try {
                // tilesPresent is set before parsing, so it stays true only if every tile change
                // parses without an exception.
                tilesPresent = true;
                tileChanges = new ArrayList<TileChange>();
                // The custom_inits object itself becomes the first change, and each tile_changes
                // entry follows it in order.
                tileChanges.add(parseTileChange(customInits));

                JsonArray tileChangeJsons = JsonHelper.getArray(customInits, "tile_changes");
                if (tileChangeJsons != null) {
                    final int len = tileChangeJsons.size();
                    for (int i = 0; i < len; i++) {
                        tileChanges.add(parseTileChange(tileChangeJsons.get(i).getAsJsonMap()));
                    }
                }
            } catch (final Exception e) {
                tilesPresent = false;
            }
        }
        return tilesPresent;
    }

    /**
     * Wraps the default tile change in each constraint declared by the JSON.
     */
    private static TileChange parseTileChange (final JsonMap json) {
        // Each create call gets the change built so far and returns the one passed to the next,
        // starting from a DefaultTileChange; this order fixes how the results nest.
        TileChange change = new DefaultTileChange();
        change = WordTimeConstraint.create(json, change);
        change = MaxLettersConstraint.create(json, change);
        change = MinLettersConstraint.create(json, change);
        change = TilesConstraint.create(json, change);
        change = ThemedDictionaryConstraint.create(json, change);
        change = TimeConstraint.create(json, change);
        change = WordScoreConstraint.create(json, change);
        return change;
    }

    /**
     * @return  the expired
     */
    public boolean isExpired () {
        return expired;
    }

}
