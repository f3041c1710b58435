/*
 * Buys one coin product by id: BuyCoinProductRequest builds the call, and the JSON answer becomes
 * a WFBuyCoinProductResult for the callback.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFBuyCoinProductResult;

/**
 * Buys a coin product with the user's coins.
 */
public class BuyCoinProductTask extends BaseTask<WFBuyCoinProductResult> {
  final String productId;

  public BuyCoinProductTask(Context context, String productId, RequestCallback<WFBuyCoinProductResult> callback) {
    super(context, callback);
    this.productId = productId;
  }

  @Override
  protected BaseRequest createRequest() {
    return new BuyCoinProductRequest(this);
  }

  @Override
  protected WFBuyCoinProductResult parseResponse(JsonMap json) {
    // Parsing is handed to the push manager.
    return ManagerRegistry.getPushManager().parseBuyCoinProductResult(json);
  }
}
