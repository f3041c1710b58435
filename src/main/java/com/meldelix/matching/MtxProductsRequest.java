/*
 * Describes the GET call an MtxProductsTask makes: getUrl joins the ServerUrl setting, the
 * mtx_products path and a game_type parameter from the task. No body is sent, and the reply must
 * be a JSON array.
 */
package com.meldelix.matching;

import java.util.HashMap;
import java.util.Map;

class MtxProductsRequest extends BaseRequest {
  final MtxProductsTask task;

  MtxProductsRequest(MtxProductsTask task) {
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
    return task.buildUrl(serverurl, "mtx_products", params);
  }

  @Override
  public DataFormat getBodyType() {
    return null;
  }

  @Override
  public String getBody() {
    return null;
  }

  @Override
  public DataFormat getResponseType() {
    return DataFormat.JSONArray;
  }
}
