/*
 * Looks up users by the gwf ids given to the constructor: GwfIdsMatchRequest reads gwfIds to build
 * the query, and the push manager's parseUsers turns the JSON array reply into users returned
 * unchanged.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUser;

import java.util.List;

public class GwfIdsMatchTask extends BaseTask<List<WFUser>> {
  final List<Long> gwfIds;

  public GwfIdsMatchTask(Context context, List<Long> gwfIds, RequestCallback<List<WFUser>> callback) {
    super(context, callback);
    this.gwfIds = gwfIds;
  }

  @Override
  protected BaseRequest createRequest() {
    return new GwfIdsMatchRequest(this);
  }

  @Override
  protected List<WFUser> parseResponse(JsonArray json) {
    return ManagerRegistry.getPushManager().parseUsers(json);
  }
}
