/*
 * Signature check installed through PurchaseVerifier.setVerifier; verifyPurchases calls it with
 * the signed data and parsed orders.
 */
package com.meldelix.matching;

import android.content.Context;

import org.json.JSONArray;

public interface VerificationProvider {
  public VerificationResult verify(Context context, String signedData, String signature, JSONArray jTransactionsArray);
}
