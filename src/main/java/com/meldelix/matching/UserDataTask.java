/*
 * Fetches the user's data: UserDataRequest builds the call, and the push manager's parseUserData
 * turns the JSON object reply into a WFUserData returned unchanged.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFUserData;

public class UserDataTask extends BaseTask<WFUserData> {
  public UserDataTask(Context context, RequestCallback<WFUserData> callback) {
    super(context, callback);
  }

  @Override
  protected BaseRequest createRequest() {
    return new UserDataRequest(this);
  }

  @Override
  protected WFUserData parseResponse(JsonMap json) {
    return ManagerRegistry.getPushManager().parseUserData(json);
  }
}
