package com.meldelix.sdk;

import android.text.TextUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model class representing an individual method call from the Meldelix REST API. This class can be
 * subclassed to provide custom API call behavior.
 */
public class ApiCall extends BaseApiCall implements Serializable {
    private static final int SERIALIZE_VERSION_1 = 0x00000001;

    private static final long serialVersionUID = 5945669263199051270L;

    private String mMethod;
    private JSONObject mParameters;

    /**
     * Constructs a Meldelix API call.
     * 
     * @param method
     *            The API method to make (e.g. photos.addAlbum)
     * @param parameters
     *            The parameters used to make the API call
     * @param session
     *            The session object that this API call is related to
     */
    public ApiCall(String method, JSONObject parameters, Session session) {
        // A null or empty method name is rejected here. The parameters and the session may be
        // null.
        if (TextUtils.isEmpty(method))
            throw new IllegalArgumentException("method used to make Meldelix API call cannot be null");

        this.mMethod = method;
        this.mParameters = parameters;
        this.mSession = session;
    }

    /**
     * Returns the method that will be run when this ApiCall is executed.
     */
    public String getMethod() {
        return mMethod;
    }

    /**
     * Returns the parameters that will be passed to {@link #getMethod()} when this ApiCall is executed.
     */
    public JSONObject getParameters() {
        return mParameters;
    }

    /**
     * Builds the request body {"method": ..., "args": ...}. Returns null if a put fails. Under
     * org.json, putting a null value removes the key, so null parameters leave out "args".
     */
    protected JSONObject constructCall() {
        JSONObject call = new JSONObject();

        try {
            call.put("method", mMethod);
            call.put("args", mParameters);
        } catch (JSONException e) {
            call = null;
        }

        return call;
    }

    /**
     * Sends a batch holding exactly this one call. The listener then runs on the calling thread
     * while this instance's lock is still held.
     */
    protected synchronized TaskResult<JSONObject> executeWithResult(ResponseListener<JSONObject> listener) {
        JSONObject call = constructCall();
        List<JSONObject> calls = new ArrayList<JSONObject>();
        calls.add(call);
        TaskResult<JSONObject> callResult = executeCalls(calls);
        // The batch holds only this call, so its response sits at index 0.
        JSONObject response = getCallResponse(callResult.getResult(), 0);
        TaskResult<JSONObject> result = new TaskResult<JSONObject>(response, callResult.getError());
        listener.onComplete(result);
        return result;
    }

    protected synchronized TaskResult<JSONObject> execute() {
        JSONObject call = constructCall();
        List<JSONObject> calls = new ArrayList<JSONObject>();
        calls.add(call);
        TaskResult<JSONObject> callResult = executeCalls(calls);
        JSONObject response = getCallResponse(callResult.getResult(), 0);
        return new TaskResult<JSONObject>(response, callResult.getError());
    }

    /**
     * Asynchronously executes this ApiCall on the task pool.
     * 
     * @param listener
     *            The callbacks to be executed when the ApiCall completes
     */
    public synchronized void execute(final ResponseListener<JSONObject> listener) {
        // Returns as soon as the task is queued. The pool thread takes this instance's lock again
        // inside executeWithResult.
        TaskPool.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                ApiCall.this.executeWithResult(listener);
            }
        });
    }

    /**
     * Returns null instead of throwing when the bytes can't be read back into an ApiCall.
     */
    protected static ApiCall deserialize(final byte[] data) {
        ApiCall callRecord = null;

        try {
            callRecord = (ApiCall) SerializationUtils.deserialize(data);
        } catch (IOException e) {
            // ignore
        } catch (ClassNotFoundException e) {
            // ignore
        }

        return callRecord;
    }

    /**
     * Returns null if serialization fails.
     */
    protected byte[] serialize() {
        byte[] data = null;

        try {
            data = SerializationUtils.serialize(this);
        } catch (IOException e) {
            // ignore
        }

        return data;
    }

    /**
     * The field order written here must match readObject exactly. Parameters are stored as their
     * JSON text and parsed again on read.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            out.writeInt(SERIALIZE_VERSION_1);
            out.writeObject(this.mMethod);
            if (this.mParameters != null) {
                out.writeObject(this.mParameters.toString());
            } else {
                out.writeObject(null);
            }
            out.writeObject(this.mSession);
        } catch (RuntimeException e) {
            throw new IOException("Unable to write ApiCall " + e.toString());
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        try {
            int version = in.readInt();

            // Only version 1 is accepted; any other value fails the whole read.
            switch (version) {
                case SERIALIZE_VERSION_1:
                    break;
                default:
                    throw new IOException("Unexpected object version " + version);
            }

            try {
                this.mMethod = (String) in.readObject();
                // A null entry means there were no parameters, and mParameters stays null.
                String jsonString = (String) in.readObject();
                if (jsonString != null) {
                    this.mParameters = new JSONObject(jsonString);
                }
                this.mSession = (Session) in.readObject();
            } catch (ClassNotFoundException e) {
                throw new IOException("Unable to deserialize ApiCall " + e);
            } catch (JSONException e) {
                throw new IOException("Unable to parse JSON ApiCall " + e);
            }
        } catch (RuntimeException e) {
            throw new IOException("Unable to read ApiCall " + e.toString());
        }
    }
}
