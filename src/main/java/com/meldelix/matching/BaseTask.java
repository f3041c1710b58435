/*
 * Sends one game-server call and reports how it went. run drives send, which builds the
 * HttpURLConnection from the BaseRequest, and then deliver passes the result or the error to the
 * callback. A failure from any step (an IOException, a RuntimeException, a non-2xx status or a
 * parse hook's reportError) is kept in reportedError and reportedMessage. deliver reads those
 * fields to choose between onComplete and onError.
 */
package com.meldelix.matching;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs one game-server request over HttpURLConnection: createRequest() says what to send, the
 * parseResponse hooks turn a 2xx answer into the result, mapErrorCode any other status into an
 * ApiErrorCode. The result or the error goes to the RequestCallback on the thread the ThreadMode
 * names; an ApiCallback's processResult runs first, on the thread that ran the request.
 */
public abstract class BaseTask<T>
{
    /**
     * Shared by every task in the process; incrementAndGet makes ids unique and rising, and the
     * first task gets 1.
     */
    private static final AtomicInteger lastRequestId = new AtomicInteger();

    protected final Context context;
    final RequestCallback<T> callback;
    /**
     * Passed to every callback method, so a caller with several requests in flight can tell their
     * answers apart.
     */
    final int requestId = lastRequestId.incrementAndGet();

    /**
     * Non-null means the request failed, and deliver then calls onError even when a result was
     * parsed; a later reportError overwrites an earlier one.
     */
    private ApiErrorCode reportedError;
    private String reportedMessage;

    protected BaseTask(Context context, RequestCallback<T> callback)
    {
        this.context = context;
        this.callback = callback;
    }

    protected abstract BaseRequest createRequest();

    /**
     * send calls exactly one parse hook, chosen by the request's response type; a hook that isn't
     * overridden yields a null result.
     */
    protected T parseResponse(JsonMap json)
    {
        return null;
    }

    protected T parseResponse(JsonArray json)
    {
        return null;
    }

    protected T parseResponse(String html)
    {
        return null;
    }

    /**
     * Called only for a 2xx status and before the body is read, so headers can be read even when
     * no body is expected.
     */
    protected void readResponseHeaders(HttpURLConnection conn)
    {
    }

    protected ApiErrorCode mapErrorCode(int statusCode)
    {
        // For example, 401 gives Unauthorized, which makes run sign the app out, while 403 or 500
        // give UnknownServerFailure.
        return statusCode == 401 ? ApiErrorCode.Unauthorized : ApiErrorCode.UnknownServerFailure;
    }

    /** Makes the request fail with this error instead of the parsed result. */
    protected void reportError(ApiErrorCode errorCode, String message)
    {
        reportedError = errorCode;
        reportedMessage = message;
    }

    /**
     * A subclass that returns true must also override decrypt, because the default decrypt returns
     * null instead of the body text.
     */
    protected boolean usesEncryption()
    {
        return false;
    }

    protected String decrypt(byte[] bytes)
    {
        return null;
    }

    public String getGameType()
    {
        return String.valueOf(AppSettings.getInstance().getGameTypeId());
    }

    /** server + "/" + path + "?" + the URL-encoded parameters (none when params is null). */
    public String buildUrl(String server, String path, Map<String, String> params)
    {
        StringBuilder url = new StringBuilder(server.replaceAll("/+$", "")).append('/').append(path.replaceAll("^/+", ""));
        char separator = '?';
        if (params != null)
        {
            // Parameters follow the map's iteration order, which a HashMap does not fix; {a=1, b=x
            // y} ends the URL with "?a=1&b=x+y", since URLEncoder turns a space into "+".
            for (Map.Entry<String, String> param : params.entrySet())
            {
                url.append(separator).append(encode(param.getKey())).append('=').append(encode(param.getValue()));
                separator = '&';
            }
        }
        return url.toString();
    }

    public String join(List<String> values, String delimiter)
    {
        // TextUtils.join uses each element's toString; ids 3 and 7 with "," give "3,7".
        return TextUtils.join(delimiter, values);
    }

    public String joinIds(List<Long> ids, String delimiter)
    {
        return TextUtils.join(delimiter, ids);
    }

    /** Puts the parameter unless its value is null. */
    public void putParam(Map<String, String> params, String name, String value)
    {
        if (value != null)
            params.put(name, value);
    }

    /** Runs the request on the calling thread or on a background thread, as mode says. */
    public void execute(final ThreadMode mode)
    {
        // The caller blocks until the request and its delivery are done, and the callbacks run on
        // its thread.
        if (mode == ThreadMode.CurrentThread)
        {
            run(mode);
            return;
        }
        UiThread.getPooledExecutorService().execute(new Runnable()
        {
            @Override
            public void run()
            {
                BaseTask.this.run(mode);
            }
        });
    }

    private void run(ThreadMode mode)
    {
        T result = null;
        try
        {
            result = send(createRequest());
        }
        catch (IOException e)
        {
            // Connection failures and timeouts arrive as an IOException and become NoConnection; a
            // RuntimeException, for instance from building the request or parsing the body,
            // becomes UnknownServerFailure. In both cases result stays null.
            reportError(ApiErrorCode.NoConnection, e.getMessage());
        }
        catch (RuntimeException e)
        {
            reportError(ApiErrorCode.UnknownServerFailure, e.getMessage());
        }
        // Only the first 401 since sign-in gets past this check; deauthorize returns false for the
        // rest, so tasks that fail together do not each repeat the broadcast.
        if (reportedError == ApiErrorCode.Unauthorized && deauthorize())
        {
            // The open screens close on the broadcast; one login screen takes their place.
            context.sendBroadcast(new Intent(ServerRequest.getDeauthAction(context)));
            // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an activity, and
            // starting an activity from such a context requires the flag.
            context.startActivity(new Intent(context, ActivityRegistry.getInstance().getLoginActivity()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        deliver(mode, result);
    }

    /** Marks the app deauthorized; true only for the first 401 since the last sign-in. */
    private static synchronized boolean deauthorize()
    {
        // Static and synchronized, so two tasks failing at once cannot both see the flag unset.
        boolean first = !BaseFragmentActivity.deauthorized;
        BaseFragmentActivity.deauthorized = true;
        return first;
    }

    private T send(BaseRequest request) throws IOException
    {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try
        {
            // Connecting and each read give up after 30 seconds, which surfaces as an IOException.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod(request.getMethod());
            ConnectionConfigurator headers = ManagerRegistry.getAuthHeaderProvider();
            // Headers must be set before the body is written, since writing starts the request.
            headers.configure(conn);
            if (request.getBodyType() == DataFormat.JSON || request.getBodyType() == DataFormat.Form)
            {
                // Encoding the body first gives the exact byte count that
                // setFixedLengthStreamingMode needs, and that count must match what is written.
                byte[] body = String.valueOf(request.getBody()).getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", request.getBodyType() == DataFormat.JSON ? "application/json; charset=utf-8" : "application/x-www-form-urlencoded; charset=utf-8");
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = conn.getResponseCode();
            // Integer division keeps only the first digit, so 200 and 204 pass while 302, 404 and
            // 500 go to mapErrorCode.
            if (status / 100 != 2)
            {
                reportError(mapErrorCode(status), conn.getResponseMessage());
                return null;
            }
            readResponseHeaders(conn);
            DataFormat responseType = request.getResponseType();
            // With no expected response the body isn't read, and onComplete gets null.
            if (responseType == null || responseType == DataFormat.None)
                return null;
            byte[] bytes = read(conn.getInputStream());
            String text = usesEncryption() ? decrypt(bytes) : new String(bytes, "UTF-8");
            switch (responseType)
            {
            case JSON:
                // JSON requires a top-level object and JSONArray requires an array; any other
                // format hands the raw text to the String hook.
                return parseResponse(new JsonParser().parse(text).getAsJsonMap());
            case JSONArray:
                return parseResponse(new JsonParser().parse(text).getAsJsonArray());
            default:
                return parseResponse(text);
            }
        }
        finally
        {
            // Runs on every path, including exceptions thrown while writing or parsing.
            conn.disconnect();
        }
    }

    private void deliver(ThreadMode mode, final T result)
    {
        // With no callback the request still runs, but nothing is reported and processResult is
        // skipped.
        if (callback == null)
            return;
        // Captured here so the Runnable sees the outcome even when it runs later on the UI thread.
        final ApiErrorCode error = reportedError;
        // Skipped on error; on success it blocks this thread until it returns, before onComplete
        // is queued or run.
        if (error == null && callback instanceof ApiCallback)
            ((ApiCallback<T, ?>) callback).processResult(requestId, result);
        Runnable delivery = new Runnable()
        {
            @Override
            public void run()
            {
                if (error == null)
                    callback.onComplete(requestId, result);
                else
                    callback.onError(requestId, error, reportedMessage);
            }
        };
        // Only BackgroundThreadCallbackToUI posts to the UI thread; BackgroundThread and
        // CurrentThread deliver on the thread that ran the request.
        if (mode == ThreadMode.BackgroundThreadCallbackToUI)
            UiThread.runOnUiThread(delivery);
        else
            delivery.run();
    }

    private static String encode(String value)
    {
        try
        {
            // A null key or value is sent as empty text, so a null value gives "name=".
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop, and each pass appends
        // only the n bytes it read.
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
