package com.obsatro.navapp.internals;

import android.annotation.SuppressLint;

import com.obsatro.navui.api.NavAppInternalException;
import com.obsatro.navui.api.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * This class will store a unique identifier for the Client Callback that was used when
 * invoking the service side API, and can be used to differentiate for which API the 
 * Client Callback was invoked. The same Callback can be used for different invocations of an API.
 */
@SuppressLint("UseSparseArrays")
public class ClientCallbackRegistry
{

    private static final String TAG = "ClientCallbackRegistry";
    /**
     * Shared by every registry in the process, so request ids are unique across instances; it is
     * not synchronized.
     */
    private static int sRequestId = 0;
    private final Map<Integer, Callback> mCallbacks = new HashMap<Integer, Callback>();

    public ClientCallbackRegistry() {}

    void close() {
        mCallbacks.clear();
    }

    /**
     * This will add a new Callback to the registry.
     *
     * @param type What {@link ApiType} the user provided callback is
     * @param callback The user provided callback
     * @return The new requestId for the provide callback. If there was already a matching Callback, the current requestID will be returned
     * @throws NavAppInternalException if the callback is null
     */
    int registerCallback(final ApiType type, final Object callback)
    {
        final ApiType.Type typeValue = type.value();
        if (Log.V) { Log.v(TAG, "> registerCallback() type["+typeValue+"]"); }
        // Only these three kinds are accepted; any other value fails before the map is touched.
        if (!ApiType.Type.ONESHOT.equals(typeValue) &&
            !ApiType.Type.REGISTER.equals(typeValue) &&
            !ApiType.Type.UNREGISTER.equals(typeValue)) {
            throw new NavAppInternalException("Unkown ApiType["+typeValue+"]");
        }

        // 0 means "not found" in the search below, which is why getNewRequestId never hands out 0.
        int requestId = 0;
        if (!ApiType.Type.ONESHOT.equals(typeValue))
        {
            boolean isRemove = ApiType.Type.UNREGISTER.equals(typeValue);

            // we only want to look for a callback if this is a multishot call
            for (Map.Entry<Integer, Callback> entry : mCallbacks.entrySet()){
                Callback callbackEntry = entry.getValue();
                // Matched by identity, not equals, so two equal but distinct listeners get
                // separate ids.
                if (callbackEntry.mCallback == callback && !ApiType.Type.ONESHOT.equals(callbackEntry.mType))
                {
                    requestId = entry.getKey();
                    if (Log.V) { Log.v(TAG, "  found existing callback requestId["+requestId+"]"); }
                    break;
                }
            }
            // A REGISTER for a listener already present returns its existing id without adding a
            // duplicate entry.
            if (requestId == 0) {
                if (isRemove) {
                    throw new IllegalArgumentException("Trying to unregister Listener that hasn't been registered");
                }
                requestId = getNewRequestId();
                if (Log.V) { Log.v(TAG, "  adding callback for REGISTER requestId["+requestId+"]"); }
                mCallbacks.put(requestId, new Callback(typeValue, callback));
            } else {
                if (isRemove) {
                    if (Log.V) { Log.v(TAG, "  removing callback for UNREGISTER requestId["+requestId+"]"); }
                    mCallbacks.remove(requestId);
                }
            }
        } else {
            // Oneshot callbacks are never looked up; the same listener used twice gets two ids,
            // each dropped on its reply.
            requestId = getNewRequestId();
            if (Log.V) { Log.v(TAG, "  adding oneshot callback requestId["+requestId+"]"); }
            mCallbacks.put(requestId, new Callback(typeValue, callback));
        }

        if (Log.V) {
            Log.v(TAG, "< registerCallback() type["+typeValue+"] requestId["+requestId+
                       "] mCallbacks-size["+mCallbacks.size()+"]");
        }
        return requestId;
    }

    /**
     * This will get a previously registered Callback from the registry based on its associated requestId
     *
     * @param requestId The requestId the Service Callback is associated with.
     * @return The previously registered Client Callback. If requestId was not provided when registering the Callback, this will return null
     */
    Object getCallback(final int requestId)
    {
        if (Log.V) { Log.v(TAG, "> getCallback() requestId["+requestId+"]"); }
        final Object clientCallback;
        Callback callback = mCallbacks.get(requestId);
        if (callback != null) {
            if (Log.V) { Log.v(TAG, "  Called API was '"+callback.mType+"'"); }
            // A oneshot entry is dropped once its reply is read; a second reply with the same id
            // gets null.
            if (ApiType.Type.ONESHOT.equals(callback.mType)) {
                if (Log.V) { Log.v(TAG, "  removing ONESHOT callback requestId["+requestId+"]"); }
                mCallbacks.remove(requestId);
            } else if (ApiType.Type.UNREGISTER.equals(callback.mType)) {
                throw new NavAppInternalException("An 'unregister' API should not reply - callback:"+callback.mCallback.toString());
            }
            if (Log.V) { Log.v(TAG, "< getCallback() requestId["+requestId+"] mCallbacks-size["+mCallbacks.size()+"]"); }
            clientCallback = callback.mCallback;
        } else {
            clientCallback = null;
        }
        return clientCallback;
    }

    private static int getNewRequestId()
    {
        sRequestId++;
        // 0 means "no request id", so skip it on wrap-around
        if (sRequestId == 0) {
            sRequestId++;
        }
        return sRequestId;
    }

    private static class Callback {
        final ApiType.Type mType;
        final Object mCallback;
        public Callback(final ApiType.Type type, final Object callback) {
            if (type == null) {
                throw new NavAppInternalException("Callback must have a type");
            }
            if (callback == null) {
                throw new NavAppInternalException("Callback must have a callback");
            }
            mType = type;
            mCallback = callback;
        }
    }
}
