package com.meldelix.matching;

/**
 * Callback of a game-server request.
 * @param <T> the parsed result
 */
public abstract class RequestCallback<T>
{
   /**
    * Called with the parsed result of request requestId.
    */
   public abstract void onComplete(int requestId, T result);

   public abstract void onCompleteWithMeta(int requestId, int page, int pagesToShow, boolean loadingConfig, boolean cached, T result);

   public abstract void onError(int requestId, ApiErrorCode errorCode, String errorMessage);
}
