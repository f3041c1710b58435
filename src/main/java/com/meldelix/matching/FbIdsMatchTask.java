/*
 * Looks up users by the fb ids given to the constructor: FbIdsMatchRequest reads fbIds to build
 * the query, and the push manager's parseFbUsers turns the JSON array reply into users returned
 * unchanged.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUser;

import java.util.List;

public class FbIdsMatchTask extends BaseTask<List<WFUser>> {
  final List<Long> fbIds;

  public FbIdsMatchTask(Context context, List<Long> fbIds, RequestCallback<List<WFUser>> callback) {
    super(context, callback);
    this.fbIds = fbIds;
  }

  @Override
  protected BaseRequest createRequest() {
    return new FbIdsMatchRequest(this);
  }

  @Override
  protected List<WFUser> parseResponse(JsonArray json) {
    return ManagerRegistry.getPushManager().parseFbUsers(json);
  }
}
