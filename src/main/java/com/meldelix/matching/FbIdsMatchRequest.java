/*
 * Builds the GET that matches fb ids to users for an FbIdsMatchTask, sending every id in one
 * fb_ids parameter under users/matching_fbids and expecting a JSON array back.
 */
package com.meldelix.matching;

import java.util.HashMap;
import java.util.Map;

class FbIdsMatchRequest extends BaseRequest {
  final FbIdsMatchTask task;

  FbIdsMatchRequest(FbIdsMatchTask task) {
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
    for (Long fbId : task.fbIds) {
      sb.append(fbId + ",");
    }
    Map<String,String> params = new HashMap<String,String>();
    params.put("fb_ids", sb.toString());
    String serverurl = AppServices.getAppContext().getSetting("ServerUrl", "http://localhost");
    return task.buildUrl(serverurl, "users/matching_fbids", params);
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
