/*
 * Serves as the dynamic-proxy handler behind the client's API interfaces. Each interface call
 * becomes a JSON request sent through a RequestClient, and replies arriving in onReply are routed
 * to the listener passed with that call. The listener is stored in a ClientCallbackRegistry under
 * a request id; the id travels in the request, and the reply's id finds the listener again. A
 * shared closed flag makes close and onError do their cleanup once and turns later invocations
 * into logged no-ops.
 */
package com.obsatro.navapp.internals;

import android.content.Context;

import com.obsatro.navapp.Build;
import com.obsatro.navapp.ErrorCallback;
import com.obsatro.navapp.NavAppClient;
import com.obsatro.navui.api.ApiMessage;
import com.obsatro.navui.api.NavAppInternalException;
import com.obsatro.navui.api.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ClientInvocationHandler
    implements InvocationHandler, RequestClient.ClientRequestCallback
{

    private static final String TAG = "ClientInvocationHandler";
    private final RequestClient mServiceClient;
    private final ClientCallbackRegistry mCallbackRegistry = new ClientCallbackRegistry();
    /**
     * Set by close or onError; getAndSet lets only the first of them release resources, and once
     * set invoke sends nothing.
     */
    private final AtomicBoolean mClosed = new AtomicBoolean(false);

    /**
     * Creates the handler with its own {@link ApiServiceClient}.
     *
     * @param context The {@link Context} to use when resolving service intents; this can be the application context.
     * @param listener An {@link ErrorCallback} for error signalling
     */
    public ClientInvocationHandler(Context context, ErrorCallback listener)
    {
        mServiceClient = new ApiServiceClient(context, listener);
        mServiceClient.init();
        // Registering this handler makes service replies arrive in onReply and service failures in
        // onError.
        mServiceClient.registerClientRequestCallback(this);
    }

    /**
     * Creates the handler with the given {@link RequestClient}.
     *
     * @param serviceInterfaceFactory The {@link RequestClient} used to send requests to the service.
     */
    public ClientInvocationHandler(final RequestClient serviceInterfaceFactory) {
        mServiceClient = serviceInterfaceFactory;
        mServiceClient.registerClientRequestCallback(this);
    }

    /**
     * Cleanup
     */
    public void close() {
        if (!mClosed.getAndSet(true)) {
            mServiceClient.close();
            mCallbackRegistry.close();
        }
    }

    /**
     * Get the method name and arguments, register the listener and send the request to the service.
     *
     * @throws IllegalArgumentException when the provided request is not well formed.
     * @throws NavAppInternalException
     */
    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args)
        throws Throwable
    {
        final String apiName = method.getName();
        // Object methods are answered locally, so they never reach the service or need a listener;
        // toString and hashCode come from the NavAppClient getter whose return type the proxy
        // implements.
        if (apiName.equals("toString")) {
            return getInterfaceNameFromProxy(proxy.getClass());
        } else if (apiName.equals("equals")) {
            // Equality is identity only: a proxy equals itself and nothing else.
            return (args[0] == proxy ? true : false);
        } else if (apiName.equals("hashCode")) {
            return getInterfaceNameFromProxy(proxy.getClass()).hashCode() + 0x020f;
        }

        if (!mClosed.get()) {
            Object callback = null;
            // The first non-null argument whose class ReflectionUtils treats as a listener becomes
            // the callback; any other API call is rejected.
            for(Object arg : args) {
                if (arg != null) {
                    Class<?> argClass = arg.getClass();
                    if (ReflectionUtils.isListenerClass(argClass)) {
                        callback = arg;
                        break;
                    }
                }
            }
            if (callback==null) {
                throw new IllegalArgumentException("Listener must not be null");
            }

            final ApiType apiType;
            if (method.isAnnotationPresent(ApiType.class)) {
                apiType = method.getAnnotation(ApiType.class);
            } else {
                throw new NavAppInternalException("API ("+apiName+") is not annotated with an ApiType");
            }

            // For REGISTER and UNREGISTER a listener already in the registry keeps its existing
            // id, so repeating the call adds no entry, while UNREGISTER also removes it; ONESHOT
            // always gets a fresh id.
            final int requestId = mCallbackRegistry.registerCallback(apiType, callback);
            final JSONObject request = ReflectionObjectBuilder.packJSONObject(requestId, method, args);
            if (Log.D) { Log.d(TAG, "serviceRequest for m["+apiName+"] requestId["+requestId+"]"); }
            // The message carries this build's API level, which is 0 when the generated
            // VersionConfig class is absent.
            mServiceClient.serviceRequest(new ApiMessage(request, Build.Version.API_LEVEL));
        } else {
            if (Log.W) { Log.w(TAG, "invoke for m["+apiName+"] called after close - doing nothing"); }
        }
        // Results reach the caller only through the listener; the proxied API method itself
        // returns null.
        return null;
    }


    /*
     * ClientRequestCallback methods.
     */

    /**
     * Retrieve the callback for the reply and invoke it with the reply content.
     */
    @Override
    public void onReply(final ApiMessage message)
    {
        final JSONObject reply = message.getObject();

        final int requestId = ReflectionUtils.getRequestId(reply);
        if (Log.D) { Log.d(TAG, "onReply requestId["+requestId+"]"); }

        try {
            // getCallback drops a ONESHOT entry on this lookup, so a second reply with the same id
            // finds nothing and is only logged.
            final Object callback = mCallbackRegistry.getCallback(requestId);
            if (callback != null) {
                try {
                    ReflectionInvoker.invokeReply(reply, callback, Build.Version.API_LEVEL);
                }
                catch (final Throwable invokeThrowable)
                {
                    if (ReflectionUtils.isInternalException(invokeThrowable.getClass())) {
                        if (Log.E) { Log.e(TAG, "Internal Error when invoking Reply", invokeThrowable); }
                    }
                    // Listener failures are rethrown wrapped with the reply and the listener's
                    // class name; an IllegalArgumentException raised anywhere in this block is
                    // caught below and only printed.
                    throw ReflectionUtils.createExceptionForInvokeError(invokeThrowable, reply,
                                                                        callback.getClass().getName());
                }
            } else {
                if (Log.E) { Log.e(TAG, "  received reply without a client callback registered requestId["+requestId+"]"); }
                if (Log.JSON) {
                    if (Log.D) { ReflectionUtils.dumpObject(TAG, reply); }
                }
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError()
    {
        // Unlike close, a service error clears only the registry and does not call close on the
        // service client.
        if (!mClosed.getAndSet(true)) {
            mCallbackRegistry.close();
        }
    }


    /* Private methods */


    private static String getInterfaceNameFromProxy(final Class<?> clazz)
    {
        // Takes the first NavAppClient method whose return type the proxy class implements, so a
        // TripManager proxy yields TripManager's name; when none matches, an exception is thrown.
        for (final Method method : NavAppClient.class.getMethods()) {
            final Class<?> parent = method.getReturnType();
            if (parent.isAssignableFrom(clazz)) {
                return parent.getName();
            }
        }
        throw new NavAppInternalException("NavAppClient does not have a method to return a '"+clazz.getName()+"'");
    }
}
