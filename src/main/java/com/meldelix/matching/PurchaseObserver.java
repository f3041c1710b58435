package com.meldelix.matching;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;

import com.meldelix.core.util.Log;

/**
 * Receives billing callbacks. Only onPurchaseStateChanged goes through the handler.
 * PurchaseDispatcher calls the other two directly on its caller's thread.
 */
public abstract class PurchaseObserver {
  private static final String tag = PurchaseObserver.class.getSimpleName();
  private final Activity activity;
  private final Handler handler;

  /**
   * Constructor
   *
   * @param activity
   *          the parent Activity
   * @param handler
   *          a class whose post method executes a Runnable in the Activity
   *          thread
   */
  public PurchaseObserver(Activity activity, Handler handler) {
    this.activity = activity;
    this.handler = handler;
  }

  /**
   * Starts the given PendingIntent from the parent Activity
   *
   * @param intent
   *          the Intent to start
   * @param requestIntent
   *          the Intent used to send any requests or responses
   */
  void startIntent(PendingIntent intent, Intent requestIntent) {
    try {
      // The request intent serves as the fill-in intent, and all three flag arguments are zero.
      // Failures are only logged, so the caller gets no sign that nothing started.
      activity.startIntentSender(intent.getIntentSender(), requestIntent, 0, 0, 0);
    } catch (Exception e) {
      Log.e(tag, "error starting activity", e);
    }
  }

  /**
   * Posts a runnable through the handler that calls the abstract method
   * {@link #onPurchaseStateChanged(PurchaseState, String, int, long, String, Object)}.
   *
   * @param purchaseState
   *          the new {@link PurchaseState} of the purchased item
   * @param productId
   *          the product ID string of the purchased item
   * @param purchaseTime
   *          the time of the purchase
   * @param developerPayload
   *          the developer-specified string given with the purchase
   */
  void postPurchaseState(PurchaseState purchaseState, String productId, int quantity, long purchaseTime,
      String developerPayload, Object verificationData) {
    // The notifier captures the arguments now and calls onPurchaseStateChanged later on the
    // handler's thread, so the caller never waits for it. quantity is passed through unchanged.
    handler.post(new PurchaseNotifier(this, purchaseState, productId, quantity, purchaseTime, developerPayload, verificationData));
  }

  /**
   * Called to report whether billing is supported.
   *
   * @param supported
   *          true if in-app billing is supported.
   */
  abstract public void onBillingSupported(boolean supported);

  /**
   * Called when a response code is received for a particular request.
   *
   * @param request
   *          the {@link BillingRequest} object
   * @param responseCode
   *          the {@link ResponseCode} object describing the result
   */
  abstract public void onPurchaseResponse(BillingRequest request, ResponseCode responseCode);

  /**
   * Called on the handler's thread when the purchase state of a particular item
   * changes.
   *
   * @param purchaseState the {@link PurchaseState} object describing the state of the
   * purchase
   * @param productId
   *          the product ID for the item that was purchased
   * @param purchaseTime
   * the time of the purchase
   * @param developerPayload
   *          the string supplied when the purchase was requested
   * @param verificationData
   *          an object used to verify data received from the server
   */
  abstract public void onPurchaseStateChanged(PurchaseState purchaseState, String productId, int quantity,
      long purchaseTime, String developerPayload, Object verificationData);
}
