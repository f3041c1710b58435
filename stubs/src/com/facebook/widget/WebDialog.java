// Stand-in for the Facebook SDK (com.facebook.widget.WebDialog): a sign-in service that can't be had, so no web
// page is shown. On show() the stand-in user sends the dialog at once: an app request goes to the ids in "to"
// (or else in "suggestions") and a feed story is posted; the result comes on the main looper.
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.StandInFacebook;

/**
 * show() posts a task that reads the session's access token and the builder's params, and passes
 * the outcome to the listener if one is set. The SDK's WebDialog is an Android Dialog, but this
 * class extends nothing, so there is no window to dismiss or cancel.
 */
public class WebDialog {

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    private static class Builder<T extends Builder<T>> {
        final Session session;
        final Bundle params;
        OnCompleteListener listener;

        Builder(Session session, Bundle params) {
            this.session = session;
            this.params = params == null ? new Bundle() : params;
        }

        @SuppressWarnings("unchecked")
        public T setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return (T) this;
        }
    }

    public static class RequestsDialogBuilder extends Builder<RequestsDialogBuilder> {
        /**
         * The context is ignored here. The SDK builder uses it to create the dialog's window.
         */
        public RequestsDialogBuilder(Context context, Session session, Bundle params) {
            super(session, params);
        }

        public WebDialog build() {
            return new WebDialog(this, true);
        }
    }

    public static class FeedDialogBuilder extends Builder<FeedDialogBuilder> {
        public FeedDialogBuilder(Context context, Session session, Bundle params) {
            super(session, params);
        }

        public WebDialog build() {
            return new WebDialog(this, false);
        }
    }

    private final Builder<?> builder;
    private final boolean request;

    private WebDialog(Builder<?> builder, boolean request) {
        this.builder = builder;
        this.request = request;
    }

    public void show() {
        StandInFacebook.post(new Runnable() {
            @Override
            public void run() {
                Bundle values = null;
                FacebookException error = null;
                String token = builder.session == null ? null : builder.session.getAccessToken();
                if (token == null) {
                    error = new FacebookException("No open Facebook session");
                } else if (request) {
                    String to = builder.params.getString("to");
                    if (to == null) {
                        to = builder.params.getString("suggestions");
                    }
                    if (to == null || to.isEmpty()) {
                        error = new FacebookOperationCanceledException("No friend was chosen");
                    } else {
                        values = StandInFacebook.sendAppRequest(token, to.split(","),
                                builder.params.getString("message"), builder.params.getString("data"));
                    }
                } else {
                    values = StandInFacebook.postFeed(token, builder.params);
                }
                if (values == null && error == null) {
                    error = new FacebookException("The Facebook session is no longer valid");
                }
                if (builder.listener != null) {
                    builder.listener.onComplete(values, error);
                }
            }
        });
    }
}
