/*
 * Supplies the GET for DecryptedMapTask. AdConfig.readKey gives a name from the task's context,
 * and readValue returns the value stored under that name, which is used as the full URL. There is
 * no body, and a JSON object reply is expected.
 */
package com.meldelix.matching;

class DecryptedRequest extends BaseRequest {
  final DecryptedMapTask task;

  DecryptedRequest(DecryptedMapTask task) {
    super(task);
    this.task = task;
  }

  @Override
  public String getMethod() {
    return "GET";
  }

  @Override
  public String getUrl() {
    String assetName = AdConfig.readKey(task.context);
    return AdConfig.readValue(task.context, assetName);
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
