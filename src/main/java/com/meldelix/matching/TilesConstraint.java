/*
 * A constraint chain link that holds tile numbers, read from the first of disabled_tiles,
 * specified_tiles or tiles present in the JSON.
 */
package com.meldelix.matching;

import java.util.ArrayList;
import java.util.List;

public class TilesConstraint extends BaseConstraint
{
    List<Integer> tiles;

    protected TilesConstraint(JsonMap data, TileChange nextOperation) {
        super(data, nextOperation);
    }

    @Override
    protected void load(JsonMap data) {
        try {
            JsonArray tilesArray = null;

            // Keys are tried in this order and only the first present key is read. So if both
            // disabled_tiles and tiles are given, tiles is ignored.
            String[] keys = new String[] { "disabled_tiles", "specified_tiles", "tiles" };

            for (int i = 0; i < keys.length; i++)
            {
                if (data.has(keys[i])) {
                    tilesArray = JsonHelper.getArray(data, keys[i]);
                    break;
                }
            }

            // tiles stays null when the chosen key's value does not come back as an array.
            if (tilesArray != null) {
                tiles = new ArrayList<Integer>();

                int length = tilesArray.size();

                // A getAsInt failure stops the loop and keeps the numbers added before it.
                for (int i = 0; i < length; i++)
                    tiles.add(tilesArray.get(i).getAsInt());
            }
        }
        catch (Exception ex) {
        }
    }

    static public TileChange create(JsonMap data, TileChange nextOperation)
    {
        // This must list the same keys as load. A key checked here but not there would create a
        // link whose load reads nothing.
        String [] keys = new String[] { "disabled_tiles", "specified_tiles", "tiles" };

        for (int i = 0; i < keys.length; i++) {
            if (data.has(keys[i])) {
                nextOperation = new TilesConstraint(data, nextOperation);
                break;
            }
        }

        return nextOperation;
    }
}
