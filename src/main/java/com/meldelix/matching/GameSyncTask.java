/*
 * Requests one game by id through GameSyncRequest and turns the JSON object reply into a
 * WFRemoteServiceSyncResult with the push manager's parseSyncResult. The current account's user id
 * is passed along, so a current user must be set when the reply is parsed.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFRemoteServiceSyncResult;

public class GameSyncTask extends BaseTask<WFRemoteServiceSyncResult> {
  final long gameId;

  public GameSyncTask(Context context, long gameId, RequestCallback<WFRemoteServiceSyncResult> callback) {
    super(context, callback);
    this.gameId = gameId;
  }

  @Override
  protected BaseRequest createRequest() {
    return new GameSyncRequest(this);
  }

  @Override
  protected WFRemoteServiceSyncResult parseResponse(JsonMap json) {
    return ManagerRegistry.getPushManager().parseSyncResult(json, ManagerRegistry.getAccountManager().getCurrentUser().getUserId());
  }
}
