/*
 * Sends the GET built by GameAckRequest for one gameId; there is nothing to parse, hence the Void
 * result type.
 */
package com.meldelix.matching;

import android.content.Context;

public class GameAckTask extends BaseTask<Void> {
  final String gameId;

  public GameAckTask(Context context, String gameId, RequestCallback<Void> callback) {
    super(context, callback);
    this.gameId = gameId;
  }

  @Override
  protected BaseRequest createRequest() {
    return new GameAckRequest(this);
  }

}
