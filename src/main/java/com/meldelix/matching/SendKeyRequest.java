/*
 * Builds a POST to stats/sendkey from a StringRequest's four values. Channel, category, an
 * optional subcategory and to_uid all travel as URL parameters, no body is sent, and the reply is
 * read as JSON.
 */
package com.meldelix.matching;

import java.util.HashMap;
import java.util.Map;

class SendKeyRequest extends BaseRequest {
  final StringRequest task;

  SendKeyRequest(StringRequest task) {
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
    params.put("sendkey_data[channel]", task.firstValue);
    params.put("sendkey_data[category]", task.secondValue);
    // Subcategory is the only optional value: a null thirdValue leaves it out, while the other
    // three parameters are always put.
    if (task.thirdValue != null) {
      params.put("sendkey_data[subcategory]", task.thirdValue);
    }
    params.put("sendkey_data[to_uid]", task.fourthValue);
    String serverurl = AppServices.getAppContext().getSetting("ServerUrl", "http://localhost");
    return task.buildUrl(serverurl, "stats/sendkey", params);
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
