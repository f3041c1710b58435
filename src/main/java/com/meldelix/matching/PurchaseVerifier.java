/*
 * Checks a signed purchase response and turns it into PurchaseData. generateNonce records a random
 * value that a later response must carry; verifyPurchases parses the JSON, asks the registered
 * VerificationProvider to check it, confirms the nonce, then builds the list and removes the
 * nonce. setVerifier must run first, since without a provider every call returns null.
 */
package com.meldelix.matching;

import android.content.Context;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseVerifier {
  private static final String className = PurchaseVerifier.class.getName();

  private static final SecureRandom random = new SecureRandom();
  private static HashSet<Long> nonces = new HashSet<Long>();

  private static VerificationProvider verifier;

  // Generate a random number (nonce)
  public static long generateNonce()
  {
    long nonce = random.nextLong();
    nonces.add(nonce);
    return nonce;
  }

  public static void removeNonce(long nonce)
  {
    nonces.remove(nonce);
  }

  public static boolean containsNonce(long nonce)
  {
    return nonces.contains(nonce);
  }

  public static void setVerifier(VerificationProvider verifier) {
    PurchaseVerifier.verifier = verifier;
  }

  
  public static ArrayList<PurchaseData> verifyPurchases(Context context, String signedData, String signature) {
    if (verifier == null)
      return null;
    
    if (signedData == null)
      return null;

    JSONObject jObject;
    JSONArray jTransactionsArray = null;
    int numTransactions = 0;
    long nonce;
    try {
      jObject = new JSONObject(signedData);

      // Parse nonce
      nonce = jObject.optLong("nonce");

      // Parse orders
      jTransactionsArray = jObject.optJSONArray("orders");
      if (jTransactionsArray != null) {
        numTransactions = jTransactionsArray.length();
      }
    } catch (JSONException e) {
      return null;
    }

    // Verify signed data
    VerificationResult verificationResult;
    verificationResult = verifier.verify(context, signedData, signature, jTransactionsArray);
    if (!verificationResult.isVerified()) {
      return null;
    }

    // Verify nonce
    if (!containsNonce(nonce)) {
      return null;
    }

    if (jTransactionsArray != null) {
      ArrayList<PurchaseData> purchases = new ArrayList<PurchaseData>();
      
      // Build the list of PurchaseData to return
      for (int i = 0; i < numTransactions; i++) {
        try {
          JSONObject jElement = jTransactionsArray.getJSONObject(i);
          int response = jElement.getInt("purchaseState");
          PurchaseState purchaseState = PurchaseState.valueOf(response);
          String productId = jElement.getString("productId");
          long purchaseTime = jElement.getLong("purchaseTime");
          String orderId = jElement.optString("orderId", "");
          String notificationId = null;
          if (jElement.has("notificationId")) {
            notificationId = jElement.getString("notificationId");
          }
          String developerPayload = jElement.optString("developerPayload", null);

          // Entries not in PURCHASED state are kept without an order check, while a PURCHASED
          // entry is kept only if the provider registered its orderId. Example: the provider
          // registers order "A" only; a PURCHASED "B" is dropped, but a non-PURCHASED "B" is kept.
          if (purchaseState != PurchaseState.PURCHASED || verificationResult.containsOrderId(orderId)) {
            purchases.add(new PurchaseData(purchaseState, notificationId, productId, orderId, purchaseTime,
                developerPayload, verificationResult.getData(orderId)));
          }
        } catch (JSONException e) {
          // One malformed entry discards the whole batch and leaves the nonce stored.
          return null;
        }
      }

      // Removing the nonce only after a full parse means replaying the same signed data is
      // rejected at the nonce check.
      removeNonce(nonce);

      return purchases;
    }

    // Reached when the response had no "orders" array; the nonce passed but is not removed.
    return null;
  }

}
