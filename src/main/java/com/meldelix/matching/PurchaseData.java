/*
 * Holds one parsed order as built by PurchaseVerifier, with public mutable fields and no checks on
 * them.
 */
package com.meldelix.matching;

public class PurchaseData {
  public PurchaseData(PurchaseState purchaseState, String notificationId, String productId, String orderId,
      long purchaseTime, String developerPayload, Object verificationData) {
    super();
    state = purchaseState;
    // The notificationId argument is stored in the signature field; no other field receives it.
    signature = notificationId;
    this.productId = productId;
    this.orderId = orderId;
    this.purchaseTime = purchaseTime;
    this.developerPayload = developerPayload;
    this.verificationData = verificationData;
  }

  public PurchaseState state;
  public String signature;
  public String productId;
  public String orderId;
  public long purchaseTime;
  public String developerPayload;
  public Object verificationData;

}
