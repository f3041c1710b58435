/*
 * HTTP spec for a credit grant: a JSON PUT whose URL the owner builds from the configured
 * ServerUrl, the "zade_grant" path and a game_type parameter, and whose body is the credit's JSON.
 */
package com.meldelix.matching;

import java.util.HashMap;
import java.util.Map;

class ZadeGrantRequest extends HttpRequestSpec {
  final IncentivizedCreditGrant owner;
  
  ZadeGrantRequest(IncentivizedCreditGrant owner){
      super(owner);
      this.owner = owner;
  }
  
  @Override
  public String getUrl() {
      Map<String,String> params = new HashMap<String,String>();
      params.put("game_type", owner.getGameType());
      return owner.buildUrl(AppServices.getAppContext().getConfigValue("ServerUrl", "http://localhost"), "zade_grant", params);
  }

  @Override
  public DataFormat getResponseFormat() {
      return DataFormat.JSON;
  }

  @Override
  public DataFormat getRequestFormat() {
      return DataFormat.JSON;
  }
  
  @Override
  public String getBody() {
    String result = owner.credit.toJsonString();
    // A null JSON string is sent as an empty body instead.
    return result == null ? "" : result;
  }

  @Override
  public String getMethod() {
      return "PUT";
  }
}
