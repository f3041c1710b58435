/*
 * Describes the GET call a UserDataTask makes: getUrl joins the ServerUrl setting, the user_data
 * path and a game_type parameter from the task. There is no body, and the reply is one JSON
 * object.
 */
package com.meldelix.matching;

import java.util.HashMap;
import java.util.Map;

class UserDataRequest extends BaseRequest {
  final UserDataTask task;

  UserDataRequest(UserDataTask task) {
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
    String serverurl = AppServices.getAppContext().getSetting("ServerUrl", "http://localhost");
    return task.buildUrl(serverurl, "user_data", params);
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
