/*
 * Fetches public data for the given user ids: PublicDataRequest reads userIds to build the query,
 * and JsonHelper.toNestedStringMap turns the JSON object reply into a map of string maps, returned
 * as is.
 */
package com.meldelix.matching;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class PublicDataTask extends BaseTask<Map<String, Map<String, String>>> {
  List<String> userIds;

  public PublicDataTask(Context context, List<String> userIds, RequestCallback<Map<String, Map<String, String>>> callback) {
    super(context, callback);
    this.userIds = userIds;
  }

  @Override
  protected BaseRequest createRequest() {
    return new PublicDataRequest(this);
  }

  @Override
  protected Map<String, Map<String, String>> parseResponse(JsonMap json) {
    return JsonHelper.toNestedStringMap(json);
  }
}
