/*
 * Captures one purchase-state update; PurchaseObserver.postPurchaseState posts it to the
 * observer's handler, and run then calls onPurchaseStateChanged on that thread with the captured
 * values.
 */
package com.meldelix.matching;

class PurchaseNotifier implements Runnable {
  final PurchaseObserver observer;
  final PurchaseState state;
  final String productId;
  /**
   * Delivered as the quantity argument; PurchaseDispatcher passes 1.
   */
  final int code;
  final long purchaseTime;
  final String developerPayload;
  final Object extra;

  PurchaseNotifier(PurchaseObserver observer, PurchaseState state, String productId, int code, long purchaseTime,
      String developerPayload, Object extra) {
    this.observer = observer;
    this.state = state;
    this.productId = productId;
    this.code = code;
    this.purchaseTime = purchaseTime;
    this.developerPayload = developerPayload;
    this.extra = extra;
  }

  @Override
  public void run() {
    observer.onPurchaseStateChanged(state, productId, code, purchaseTime, developerPayload, extra);
  }
}
