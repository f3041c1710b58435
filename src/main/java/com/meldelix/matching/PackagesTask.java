/*
 * Fetches the package list: PackagesRequest builds the call, and the push manager's parsePackages
 * turns the JSON array reply into CoinBundle objects.
 */
package com.meldelix.matching;

import android.content.Context;

import java.util.List;

public class PackagesTask extends BaseTask<List<CoinBundle>> {
  public PackagesTask(Context context,  RequestCallback<List<CoinBundle>> callback) {
    super(context, callback);
  }

  @Override
  protected BaseRequest createRequest() {
    return new PackagesRequest(this);
  }

  @Override
  protected List<CoinBundle> parseResponse(JsonArray json) {
    return ManagerRegistry.getPushManager().parsePackages(json);
  }
}
