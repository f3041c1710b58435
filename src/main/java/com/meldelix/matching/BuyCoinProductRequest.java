/*
 * Describes the POST that buys a coin product: the game type and product id go in the query
 * string, no body is sent, and a JSON answer is expected.
 */
package com.meldelix.matching;

import java.util.HashMap;
import java.util.Map;

class BuyCoinProductRequest extends BaseRequest {
  final BuyCoinProductTask task;

  BuyCoinProductRequest(BuyCoinProductTask task) {
    super(task);
    this.task = task;
  }

  @Override
  public String getMethod() {
    return "POST";
  }

  @Override
  public String getUrl() {
    Map<String,String> params = new HashMap<String,String>();
    params.put("game_type", task.getGameType());
    params.put("product_identifier", task.productId);
    String serverurl = AppServices.getAppContext().getSetting("ServerUrl", "http://localhost");
    return task.buildUrl(serverurl, "coin_products/buy", params);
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
