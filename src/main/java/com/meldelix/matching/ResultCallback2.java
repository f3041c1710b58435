package com.meldelix.matching;

/**
 * Callback receiving the result of an asynchronous operation.
 * @param <Result> result object to return
 */
public interface ResultCallback2<Result>
{
    /**
     * Called when the operation completes successfully.
     * @param result the value that is returned
     */
    public void onComplete(Result result);

    /**
     * Called when an error occurs.
     * @param errorCode Error Code associated to the error condition.
     * @param errorMessage Error Message describing what the exception was that caused the error.
     */
    public void onError(ErrorCode errorCode, String errorMessage);
}
