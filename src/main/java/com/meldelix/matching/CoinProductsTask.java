/*
 * Fetches the coin product list: createRequest supplies a CoinProductsRequest, and the push
 * manager's parseCoinProducts turns the JSON array reply into CoinProduct objects, which are
 * returned unchanged.
 */
package com.meldelix.matching;

import android.content.Context;

import java.util.List;

public class CoinProductsTask extends BaseTask<List<CoinProduct>> {
  public CoinProductsTask(Context context, RequestCallback<List<CoinProduct>> callback) {
    super(context, callback);
  }

  @Override
  protected BaseRequest createRequest() {
    return new CoinProductsRequest(this);
  }

  @Override
  protected List<CoinProduct> parseResponse(JsonArray json) {
    return ManagerRegistry.getPushManager().parseCoinProducts(json);
  }
}
