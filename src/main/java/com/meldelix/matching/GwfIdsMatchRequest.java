/*
 * Builds the GET that matches gwf ids to users for a GwfIdsMatchTask, sending every id in one
 * gwf_ids parameter under users/matching_gwfids and expecting a JSON array back.
 */
package com.meldelix.matching;

import java.util.HashMap;
import java.util.Map;

class GwfIdsMatchRequest extends BaseRequest {
  final GwfIdsMatchTask task;

  GwfIdsMatchRequest(GwfIdsMatchTask task) {
    super(task);
    this.task = task;
  }

  @Override
  public String getMethod() {
    return "GET";
  }

  @Override
  public String getUrl() {
    StringBuilder sb = new StringBuilder();
    // Every id is followed by a comma, so [7, 9] gives "7,9," and an empty list gives an empty
    // string.
    for (Long gwfId : task.gwfIds) {
      sb.append(gwfId + ",");
    }
    Map<String,String> params = new HashMap<String,String>();
    params.put("gwf_ids", sb.toString());
    String serverurl = AppServices.getAppContext().getSetting("ServerUrl", "http://localhost");
    return task.buildUrl(serverurl, "users/matching_gwfids", params);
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
    return DataFormat.JSONArray;
  }
}
