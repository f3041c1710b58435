/*
 * Builds the GET for a PublicDataTask under the public_data path, sending the game type and the
 * task's user ids joined with semicolons rather than commas. No body is sent, and the reply is a
 * JSON object that the task reads as nested string maps.
 */
package com.meldelix.matching;

import java.util.HashMap;
import java.util.Map;

class PublicDataRequest extends BaseRequest {
  final PublicDataTask task;

  PublicDataRequest(PublicDataTask task) {
    super(task);
    this.task = task;
  }

  @Override
  public String getMethod() {
    return "GET";
  }

  @Override
  public String getUrl() {
    Map<String,String> params = new HashMap<String,String>();
    params.put("game_type", task.getGameType());
    params.put("user_ids", task.join(task.userIds, ";"));
    String serverurl = AppServices.getAppContext().getSetting("ServerUrl", "http://localhost");
    return task.buildUrl(serverurl, "public_data", params);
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
