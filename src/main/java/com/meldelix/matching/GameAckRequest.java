/*
 * Builds the GET for a GameAckTask, whose URL path is the task's gameId string with no parameters.
 * There is no body, and the response type is None, so no reply content is expected.
 */
package com.meldelix.matching;

class GameAckRequest extends BaseRequest {
  final GameAckTask task;

  GameAckRequest(GameAckTask task) {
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
    return task.buildUrl(serverurl, task.gameId, null);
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
    return DataFormat.None;
  }
}
