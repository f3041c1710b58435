/*
 * Builds the GET for a GameInventoryTask: the numeric game id goes in the game_id parameter under
 * the game_inventory path. No body is sent, and the reply is read as a JSON object, which the task
 * turns into inventory items.
 */
package com.meldelix.matching;

import java.util.HashMap;
import java.util.Map;

class GameInventoryRequest extends BaseRequest {
  final GameInventoryTask task;

  GameInventoryRequest(GameInventoryTask task) {
    super(task);
    this.task = task;
  }

  @Override
  public String getMethod() {
    return "GET";
  }

  @Override
  public String getUrl() {
    Map<String, String> params = new HashMap<String, String>();
    params.put("game_id", Long.toString(task.gameId));
    String serverurl = AppServices.getAppContext().getSetting("ServerUrl", "http://localhost");
    return task.buildUrl(serverurl, "game_inventory", params);
  }

  @Override
  public DataFormat getBodyType() {
    return DataFormat.None;
  }

  @Override
  public String getBody() {
    return null;
  }

  @Override
  public DataFormat getResponseType() {
    return DataFormat.JSON;
  }
}
