/*
 * Fetches the inventory of one game and flattens the nested JSON reply into a list of
 * WFGameInventoryItem, each stamped with this task's gameId.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFGameInventoryItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameInventoryTask extends BaseTask<List<WFGameInventoryItem>> {
  final long gameId;

  public GameInventoryTask(Context context, long gameId, RequestCallback<List<WFGameInventoryItem>> callback) {
    super(context, callback);
    this.gameId = gameId;
  }

  @Override
  protected BaseRequest createRequest() {
      return new GameInventoryRequest(this);
  }

  @Override
  protected List<WFGameInventoryItem> parseResponse(JsonMap json) {
      List<WFGameInventoryItem> list = new ArrayList<WFGameInventoryItem>();
      // A null reply gives an empty list, not null.
      if(json == null)
        return list;
      // Top-level keys are user ids and must parse as long, or Long.parseLong throws
      // NumberFormatException. Each value is a map from inventory type to an array or a single
      // object.
      for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
          final String key = entry.getKey();
          JsonElement value = entry.getValue();
          JsonMap response_data = value.getAsJsonMap();
          for (Map.Entry<String, JsonElement> data : response_data.entrySet()) {
              String inventory_type = data.getKey();
              JsonArray gameInventoryItems = data.getValue().getAsJsonArray();
              // Array entries may be objects, read for product_id and platform, or bare strings
              // taken as the product id with no platform; entries of any other kind are skipped.
              // For example, {"42":{"tiles":["a",{"product_id":"b"}]}} gives two items for uid 42
              // and type tiles.
              if (gameInventoryItems != null)
              {
                for(int i = 0; i < gameInventoryItems.size(); ++i)
                {
                  JsonElement item = gameInventoryItems.get(i);
                  if (item.isJsonObject()) {
                    list.add(buildInventoryItem(Long.parseLong(key), inventory_type, item.getAsJsonMap()));
                  } else if (item.isString()) {
                    String id = item.getAsString();
                    list.add(buildInventoryItemFromId(Long.parseLong(key), inventory_type, id));
                  }
                }
              }
              else
              {
                // When getAsJsonArray gives null, the value is read as one object and yields a
                // single item.
                list.add(buildInventoryItem(Long.parseLong(key), inventory_type, data.getValue().getAsJsonMap()));
              }
          }
      }
      return list;
  }

  private WFGameInventoryItem buildInventoryItem(long uid, String inventory_type, JsonMap source) {
    String productId = JsonHelper.getString(source, "product_id");
    String platform = JsonHelper.getString(source, "platform");
    return new WFGameInventoryItem(productId, gameId, uid, inventory_type, platform);
  }

  private WFGameInventoryItem buildInventoryItemFromId(long uid, String inventory_type, String id) {
    return new WFGameInventoryItem(id, gameId, uid, inventory_type, null);
  }


}
