/*
 * Builds the GET that fetches one game for a GameSyncTask. The path is games/ followed by the
 * task's numeric gameId, with no parameters or body, and the reply is read as a JSON object.
 */
package com.meldelix.matching;

class GameSyncRequest extends BaseRequest {
  final GameSyncTask task;

  GameSyncRequest(GameSyncTask task) {
    super(task);
    this.task = task;
  }

  @Override
  public String getMethod() {
    return "GET";
  }

  @Override
  public String getUrl() {
    String serverurl = AppServices.getAppContext().getSetting("ServerUrl", "http://localhost");
    return task.buildUrl(serverurl, "games/" + task.gameId, null);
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
