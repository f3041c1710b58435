package com.meldelix.matching;

import android.content.Context;

import java.util.Map;

/**
 * Asks the game server whether a purchase that a billing service reported was paid; the answer's
 * "verified" says so.
 */
public class PurchaseVerificationTask extends BaseTask<Boolean> {
  final String path;
  final Map<String, String> params;

  public PurchaseVerificationTask(Context context, String path, Map<String, String> params, RequestCallback<Boolean> callback) {
    super(context, callback);
    this.path = path;
    this.params = params;
  }

  @Override
  protected BaseRequest createRequest() {
    return new PurchaseVerificationRequest(this);
  }

  @Override
  protected Boolean parseResponse(JsonMap json) {
    return JsonHelper.getBoolean(json, "verified", false);
  }
}
