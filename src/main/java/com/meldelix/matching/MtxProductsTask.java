/*
 * Fetches the mtx product list: MtxProductsRequest builds the call, and the push manager's
 * parseMtxProducts turns the JSON array reply into CoinPack objects.
 */
package com.meldelix.matching;

import android.content.Context;

import java.util.List;

public class MtxProductsTask extends BaseTask<List<CoinPack>> {
  public MtxProductsTask(Context context, RequestCallback<List<CoinPack>> callback) {
    super(context, callback);
  }

  @Override
  protected BaseRequest createRequest() {
    return new MtxProductsRequest(this);
  }

  @Override
  protected List<CoinPack> parseResponse(JsonArray json) {
    return ManagerRegistry.getPushManager().parseMtxProducts(json);
  }
}
