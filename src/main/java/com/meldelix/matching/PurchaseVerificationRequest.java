/*
 * A POST to the verification path with an empty body and all parameters carried in the URL,
 * answered with JSON.
 */
package com.meldelix.matching;

import java.util.HashMap;
import java.util.Map;

class PurchaseVerificationRequest extends BaseRequest {
  final PurchaseVerificationTask task;

  PurchaseVerificationRequest(PurchaseVerificationTask task) {
    super(task);
    this.task = task;
  }

  @Override
  public String getMethod() {
    return "POST";
  }

  @Override
  public String getUrl() {
    // Copied so adding game_type leaves the task's map unchanged; an existing game_type entry is
    // replaced.
    Map<String,String> params = new HashMap<String,String>(task.params);
    params.put("game_type", task.getGameType());
    // Uses a local default when no ServerUrl setting is stored.
    String serverurl = AppServices.getAppContext().getSetting("ServerUrl", "http://localhost");
    return task.buildUrl(serverurl, task.path, params);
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
