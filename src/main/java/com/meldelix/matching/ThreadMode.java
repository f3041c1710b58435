package com.meldelix.matching;

/**
 * Where a request runs and where its callback is called.
 */
public enum ThreadMode
{
   /** The request and its callback run on the calling thread. */
   CurrentThread,
   /** The request and its callback run on a background thread. */
   BackgroundThread,
   /** The request runs on a background thread, its callback on the UI thread. */
   BackgroundThreadCallbackToUI
}
