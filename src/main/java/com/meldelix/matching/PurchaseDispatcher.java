/*
 * Keeps one static observer and forwards each billing callback to it, doing nothing while none is
 * registered.
 */
package com.meldelix.matching;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Static class that forwards billing callbacks to the registered
 * PurchaseObserver
 */
public class PurchaseDispatcher{
  private static final String tag = PurchaseDispatcher.class.getSimpleName();
  private static PurchaseObserver observer;

  public synchronized static void setObserver(PurchaseObserver appObserver){
    observer = appObserver;
  }

  /**
   * Clears only if the caller is still the registered observer, so an older observer's teardown
   * cannot remove a newer one set since.
   */
  public synchronized static void clearObserver(PurchaseObserver current){
    if(observer == current){
      observer = null;
    }
  }

  public static void notifyBillingSupported(boolean supported){
      if(observer != null){
        observer.onBillingSupported(supported);
      }
    }

  public static void startIntent(PendingIntent intent, Intent request){
      if(observer != null){
        observer.startIntent(intent, request);
      }
    }

  /**
   * Holds the class lock so the observer cannot be swapped mid-call; it passes a quantity of 1,
   * and orderId and context are not forwarded.
   */
  public static void notifyPurchaseState(Context context, PurchaseState purchaseState, String productId, String orderId, long purchaseTime, String developerPayload, Object verificationData){
    synchronized(PurchaseDispatcher.class)
    {
      if(observer != null)
      {
        // postPurchaseState only posts to the observer's handler, so the observer's callback runs
        // later on that handler's thread.
        observer.postPurchaseState(purchaseState, productId, 1, purchaseTime, developerPayload, verificationData);
      }
    }
  }

  public static void notifyResponse(Context context, BillingRequest request, ResponseCode responseCode){
      if(observer != null){
        observer.onPurchaseResponse(request, responseCode);
      }
    }

}
