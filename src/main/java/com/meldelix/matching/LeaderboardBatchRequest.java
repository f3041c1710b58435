/*
 * Builds the GET for a batch leaderboard read from a LeaderboardBatchTask, with ids and boards
 * each sent as a comma-joined parameter. check_existence is always sent as true, and the reply is
 * one JSON object.
 */
package com.meldelix.matching;

import java.util.HashMap;
import java.util.Map;

class LeaderboardBatchRequest extends BaseRequest {
  final LeaderboardBatchTask task;

  LeaderboardBatchRequest(LeaderboardBatchTask task) {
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
    // Only a null list omits its parameter; ids are joined through joinIds and boards through
    // join.
    if (task.ids != null)
      params.put("ids", task.joinIds(task.ids, ","));
    if (task.boards != null)
      params.put("boards", task.join(task.boards, ","));
    params.put("check_existence", "true");
    String serverurl = AppServices.getAppContext().getSetting("ServerUrl", "http://localhost");
    return task.buildUrl(serverurl, "leaderboard/" + "batch.json", params);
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
