/*
 * Builds the POST that creates a game for a CreateGameTask2. The URL carries the game type, the
 * tracking string of the creation type and, when set, the opponent. The JSON body is built by the
 * push manager from the task's gameId.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGame.WFGameCreationType;

import java.util.HashMap;
import java.util.Map;

class CreateGameRequest extends BaseRequest {
  final CreateGameTask2 task;

  CreateGameRequest(CreateGameTask2 task) {
    super(task);
    this.task = task;
  }

  @Override
  public String getMethod() {
    return "POST";
  }

  @Override
  public String getUrl() {
    Map<String, String> params = new HashMap<String, String>();
    params.put("game_type", task.getGameType());
    params.put("create_type", task.getCreationType().zTrackString());
    //Deferred-round games are created with the hidden swap_creator param.
    if(WFGameCreationType.DeferredRound == task.getCreationType()){
        params.put("swap_creator", "1");
    }
    // Only a positive opponent id is sent, so zero or a negative value creates the game without an
    // opponent_id parameter.
    if (task.opponentId > 0)
      params.put("opponent_id", String.valueOf(task.opponentId));
    String serverurl = AppServices.getAppContext().getSetting("ServerUrl", "http://localhost");
    return task.buildUrl(serverurl, "games", params);
  }

  @Override
  public DataFormat getBodyType() {
    return DataFormat.JSON;
  }

  @Override
  public String getBody() {
    return ManagerRegistry.getPushManager().buildGameJson(task.gameId);
  }

  @Override
  public DataFormat getResponseType() {
    return DataFormat.JSON;
  }
}
