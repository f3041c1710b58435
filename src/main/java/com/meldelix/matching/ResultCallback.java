package com.meldelix.matching;

/**
 * Callback told only whether an operation succeeded.
 */
public interface ResultCallback
{
   public void onSuccess();

   public void onFailure();
}
