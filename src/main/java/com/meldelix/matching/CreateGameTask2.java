/*
 * Creates a game on the server and parses the JSON reply into a WFGame. CreateGameRequest reads
 * opponentId, gameId and the creation type from this task, and mapErrorCode turns the server's
 * refusal codes into game-specific errors.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFGame;

public class CreateGameTask2 extends BaseTask<WFGame> {

  final long opponentId;
  final String gameId;
  WFGame.WFGameCreationType creationType;

  public CreateGameTask2(Context context, long opponentId, String gameId, RequestCallback<WFGame> callback) {
    super(context, callback);
    this.opponentId = opponentId;
    this.gameId = gameId;
  }

  WFGame.WFGameCreationType getCreationType() {
    return creationType;
  }

  @Override
  protected BaseRequest createRequest() {
    return new CreateGameRequest(this);
  }

  @Override
  protected WFGame parseResponse(JsonMap json) {
    // The parse uses the current account's user id, so a current user must be present when the
    // reply arrives.
    return ManagerRegistry.getPushManager().parseGame(json, ManagerRegistry.getAccountManager().getCurrentUser().getUserId());
  }

  @Override
  protected ApiErrorCode mapErrorCode(int code) {
    // 403 and 412 both mean TooManyGames, 409 means ServiceTooManyGames and 422 means
    // InvalidOpponent; any other code falls to the base mapping.
    switch (code) {
      case 403:
      case 412:
        return ApiErrorCode.TooManyGames;
      case 409:
        return ApiErrorCode.ServiceTooManyGames;
      case 422:
        return ApiErrorCode.InvalidOpponent;
      default:
        return super.mapErrorCode(code);
    }
  }
}
