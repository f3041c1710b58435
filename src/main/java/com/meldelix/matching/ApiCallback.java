package com.meldelix.matching;

import android.content.Context;

/**
 * A request callback that works a raw result into what the screen's callback wants:
 * processResult runs on the thread that ran the request (storing what came back), then
 * notifyResult on the thread the ThreadMode names, which tells resultCallback. An error goes to
 * resultCallback as an ErrorCode with a message to show.
 * @param <Raw> the request's result
 * @param <Out> the result resultCallback takes
 */
public abstract class ApiCallback<Raw, Out> extends RequestCallback<Raw>
{
    protected final Context context;
    protected final ResultCallback2<Out> resultCallback;

    protected ApiCallback(Context context, ResultCallback2<Out> resultCallback)
    {
        this.context = context;
        this.resultCallback = resultCallback;
    }

    public void processResult(int requestId, Raw result)
    {
    }

    public abstract void notifyResult(int requestId, Raw result);

    @Override
    public void onComplete(int requestId, Raw result)
    {
        notifyResult(requestId, result);
    }

    @Override
    public void onCompleteWithMeta(int requestId, int page, int pagesToShow, boolean loadingConfig, boolean cached, Raw result)
    {
    }

    /** Errors without a meaning of their own for this call show the generic message. */
    @Override
    public void onError(int requestId, ApiErrorCode errorCode, String errorMessage)
    {
        switch (errorCode)
        {
        case NoConnection:
            showError(ErrorCode.NoConnection, AppStrings.error_message_remote_service_command_unknown_error);
            break;
        case Unauthorized:
            showError(ErrorCode.UnauthorizedAccess, AppStrings.error_message_remote_service_command_unknown_error);
            break;
        case AccountMergeInProgress:
            showError(ErrorCode.AccountMergeInProgress, AppStrings.error_message_remote_service_command_unknown_error);
            break;
        default:
            showError(ErrorCode.UnknownServerFailure, AppStrings.error_message_remote_service_command_unknown_error);
            break;
        }
    }

    protected void showError(ErrorCode errorCode, int messageId)
    {
        showError(errorCode, context.getString(messageId));
    }

    protected void showError(ErrorCode errorCode, String message)
    {
        if (resultCallback != null)
            resultCallback.onError(errorCode, message);
    }
}
