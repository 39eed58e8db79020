/*
 * Connects to a remote NavApp service through Android binding and relays JSON requests, replies
 * and errors between it and one registered ClientRequestCallback. init binds with the
 * subclass-supplied intent. When the connection arrives, a session is opened at this library's API
 * level, the reply callback is attached, and waiting dispatchers are released through the bound
 * lock and condition. serviceRequest hands each message to a single-thread executor whose
 * Dispatcher blocks until bound (up to ten seconds) and then forwards it to the session. Replies
 * and errors come in on binder threads and are re-posted to the main looper, so the callbacks run
 * on the UI thread; the mClosed flag makes teardown happen once and drops later traffic.
 */
package com.obsatro.navapp.internals;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.obsatro.navapp.Build;
import com.obsatro.navapp.ErrorCallback;
import com.obsatro.navui.api.ApiException;
import com.obsatro.navui.api.ApiMessage;
import com.obsatro.navui.api.IApiService;
import com.obsatro.navui.api.IApiServiceCallback;
import com.obsatro.navui.api.IApiSession;
import com.obsatro.navui.api.NavAppErrorCode;
import com.obsatro.navui.api.NavAppInternalException;
import com.obsatro.navui.api.NavAppInternalRequest;
import com.obsatro.navui.api.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ServiceClient is a {@link RequestClient} representing a single remote NavApp instance, and handles all
 * communication with that NavApp.
 *
 */
abstract public class ServiceClient implements RequestClient {

    /**
     * Longest time, in milliseconds, that a Dispatcher waits for onServiceConnected before it
     * reports a timeout and closes the client; 10000 is ten seconds.
     */
    private static final int MAX_WAIT_FOR_BIND_MSECS = 10000;
    private final ErrorCallback mErrorCallback;
    protected final String TAG;
    /**
     * A single worker thread runs Dispatchers one at a time, so requests reach the session in the
     * order serviceRequest submitted them.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    /**
     * Guards mIsBound; Dispatchers wait on mIsBoundCondition while holding this lock, and
     * onServiceConnected signals the condition under it.
     */
    private final Lock mIsBoundLock = new ReentrantLock();
    private final Condition mIsBoundCondition = mIsBoundLock.newCondition();
    private boolean mIsBound = false;

    /** Flag if the client is dead and shouldn't process any more requests */
    protected final AtomicBoolean mClosed = new AtomicBoolean(false);
    protected final Context mContext;
    /**
     * Set when the connection arrives and cleared on disconnect; it stays null when getSession2
     * returns null.
     */
    private IApiSession mApiSession = null;
    /**
     * Holds at most one callback; both close paths reset it to null, so replies after teardown
     * find no receiver.
     */
    private ClientRequestCallback mClientRequestCallback = null;
    /**
     * Handler on the main looper, used so that replies and error notifications reach callbacks on
     * the UI thread rather than on binder or executor threads.
     */
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        
        // Reports that this library is newer than the service and tears the client down through
        // close(), which also unbinds.
        private void versionMismatchError(){
            if(Log.E){
                Log.e(TAG, "Client application compiled against newer version of the API - forwards compatibility not guaranteed.");
            }
            notifyErrorCallbackListeners(new NavAppErrorImpl("Client library newer than NavApp."));
            ServiceClient.this.close();
        }
        
        @Override
        @com.obsatro.navui.api.util.SuppressWarnings("NO_NOTIFY_NOT_NOTIFYALL")
        public void onServiceConnected(final ComponentName className, final IBinder service) {
            if (Log.D)
                Log.d(TAG, "onServiceConnected()");
            final IApiService apiService = IApiService.Stub.asInterface(service);
            try {
				// getSession2 receives this library's API level; a null result is treated as the
				// service refusing a client built against a newer API.
				mApiSession = apiService.getSession2(Build.Version.API_LEVEL);
				if(mApiSession==null){
				    versionMismatchError();
				    return;
				}
				// The reply callback is attached before the bound flag is raised, so replies to
				// the first dispatched request can already be received.
				mApiSession.addCallback(mIApiServiceCallback);
            } catch (final RemoteException e) {
                if (Log.E)
                    Log.e(TAG, "Failed to create session with Service", e);
            }

            // Raising the flag and signalling under the lock releases any Dispatcher blocked in
            // await inside call().
            mIsBoundLock.lock();
            try {
                mIsBound = true;
                mIsBoundCondition.signalAll();
            } finally {
                mIsBoundLock.unlock();
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName className) {
            if (Log.W) // This will happen when the remote service dies - thus a WARNING
                Log.w(TAG, "onServiceDisconnected()");

            // The remote service is gone - don't bother closing the session.
            mApiSession = null;
            // With the flag cleared, a Dispatcher that runs later would wait again instead of
            // using the dropped session.
            mIsBoundLock.lock();
            try {
                mIsBound = false;
            } finally {
                mIsBoundLock.unlock();
            }
            notifyErrorCallbackListeners(new NavAppErrorImpl("Disconnected from NavApp"));
            // The remote side is gone, so only the executor, the callback and the binding are
            // released here.
            closeWithoutClosingSession();
        }
    };

    private IApiServiceCallback mIApiServiceCallback = new IApiServiceCallback.Stub() {

        @Override
        public void reply(final ApiMessage message) throws RemoteException {
            if (Log.ENTRY) {
                final JSONObject json = message.getObject();
                // Request id, interface and method are read back from the reply JSON only for this
                // log line.
                Log.entry(TAG, "reply   << [" + ReflectionUtils.getRequestId(json) + "][" + ReflectionUtils.getInterfaceName(json) + "#"
                        + ReflectionUtils.getMethodName(json) + "]");
            }

            if (Log.JSON && Log.V) {
                Log.v(TAG, "reply << dumping JSON reply object");
                try {
                    Log.v(TAG, message.getObject().toString(2));
                } catch (final JSONException e) {
                    Log.v(TAG, "Failed formatting JSON reply object");
                    e.printStackTrace();
                }
            }

            // Delivery moves to the main thread, and the closed check runs there, so a reply still
            // queued when close runs is dropped instead of delivered.
            mUIHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (!mClosed.get()) {
                        if (mClientRequestCallback != null) {
                            mClientRequestCallback.onReply(message);
                        } else if (Log.E) {
                            Log.e(TAG, "received reply without a ClientRequestCallback registered");
                        }
                    } else {
                        if (Log.D)
                            Log.d(TAG, "received reply after being closed");
                    }
                }
            });
        }

        @Override
        public void onError(final int requestId, final int errorCode) throws RemoteException {

            if (Log.E)
                Log.e(TAG, "Error detected Service side requestId[" + requestId + "] errorCode["
                        + NavAppErrorCode.getErrorCode(errorCode) + "]");
            // getErrorCode turns the integer code from the service into a NavAppErrorCode for the
            // logged and reported message.
            notifyErrorCallbackListeners(new NavAppErrorImpl("Service side error[" + NavAppErrorCode.getErrorCode(errorCode) + "]"));

            // Any service-side error ends this client, without calling close on the session.
            closeWithoutClosingSession();
        }

        @Override
        public void onException(final int requestId, final ApiException apiException) throws RemoteException {
            final Exception e = apiException.getException();
            if (Log.E)
                Log.e(TAG, "Exception detected Service side requestId[" + requestId + "] [" + e.getMessage() + "]");
            // The exception rebuilt from the ApiException is passed on, and
            // notifyErrorCallbackListeners wraps it in a NavAppErrorImpl.
            notifyErrorCallbackListeners(e);

            closeWithoutClosingSession();
        }

        @Override
        public void internalReply(int request, ApiMessage message) throws RemoteException {

            // Maps the integer code to a known internal request; only an unknown code, which gives
            // null, is acted on here, by logging it.
            final NavAppInternalRequest req = NavAppInternalRequest.getInternalRequest(request);

            if (Log.V)
                Log.v(TAG, "internalReply[" + req + "]");

            if (req == null)  {
                if (Log.E)
                    Log.e(TAG, "Unknown reply for request[" + request + "]");
            }
                   
        }
    };

    public ServiceClient(final Context context, final ErrorCallback errorCallback, final String logTag) {
        mContext = context;
        mErrorCallback = errorCallback;
        // The tag supplied by the subclass is used for every log line of this client.
        TAG = logTag;
    }

    @Override
    public void init() {
        if (Log.I) {
            Log.i(TAG, "API_LEVEL[" + Build.Version.API_LEVEL + "]");
        }
        // bindService throws if the platform refuses the binding; the connection itself arrives
        // later, in onServiceConnected.
        bindService(getServiceIntent());
    }


    @Override
    public void close() {
        if (Log.ENTRY)
            Log.entry(TAG, "close()");
        // getAndSet lets only the first of close and closeWithoutClosingSession tear down; any
        // later call only logs.
        if (!mClosed.getAndSet(true)) {
            // let dispatcher threads die
            mExecutor.shutdownNow();
            mClientRequestCallback = null;

            try {
                if (mApiSession != null) {
                    // The session is closed on the service side before the binding is dropped.
                    mApiSession.close();
                }
            } catch (final RemoteException e) {
                if (Log.W)
                    Log.w(TAG, "Failed to remove callback on session with Service", e);
            }
            unbindService();
        } else {
            if (Log.D)
                Log.d(TAG, "close() - already closed");
        }
        if (Log.EXIT)
            Log.exit(TAG, "close()");
    }

    /**
     * Used after a disconnect or a service-reported error: the same teardown as close, but with no
     * call on the session.
     */
    private void closeWithoutClosingSession() {

        if (Log.ENTRY)
            Log.entry(TAG, "closeWithoutClosingSession()");
        if (!mClosed.getAndSet(true)) {
            // let dispatcher threads die
            mExecutor.shutdownNow();
            mClientRequestCallback = null;

            unbindService();
        } else {
            if (Log.D)
                Log.d(TAG, "closeWithoutClosingSession() - already closed");
        }
        if (Log.EXIT)
            Log.exit(TAG, "closeWithoutClosingSession()");
    }


    private void unbindService() {
        try {
            // unbindService throws IllegalArgumentException when the connection is no longer
            // registered; this is ignored so that repeated teardown does not fail.
            mContext.unbindService(mServiceConnection);
        } catch (final IllegalArgumentException e) {
            // This happens if the binding was lost already
        }
    }

    private void bindService(final Intent intent) {
        if (Log.ENTRY)
            Log.entry(TAG, "bindService() [" + intent.toString() + "]");
        // bindService returns false when the service cannot be found or bound, which is turned
        // into a NavAppErrorImpl.
        if (!mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)) {
            throw new NavAppErrorImpl("ServiceClient cannot bind to remote NavApp Service");
        }
    }

    /**
     * Errors reach two listeners on the main thread: first the request callback's onError, then
     * the ErrorCallback, which receives the exception wrapped in a NavAppErrorImpl.
     */
    private void notifyErrorCallbackListeners(final Exception e) {

        // Take copy of mClientRequestCallback to avoid possible race condition with these being set to null on disconnect
        final ClientRequestCallback clientRequestCallbackCopy = mClientRequestCallback;

        mUIHandler.post(new Runnable() {

            @Override
            public void run() {
                // Call onError on the client request callback before notifying the error callback
                if (clientRequestCallbackCopy != null) {
                    clientRequestCallbackCopy.onError();
                }

                mErrorCallback.onError(new NavAppErrorImpl(e));

            }
        });

    }

    @Override
    public void registerClientRequestCallback(final ClientRequestCallback callback) {
        // A second registration throws NavAppInternalException, because replies are routed to a
        // single callback.
        if (mClientRequestCallback != null) {
            throw new NavAppInternalException("Only one callback allowed - check that there's only one ClientInvocationHandler.");
        }

        if (Log.V)
            Log.v(TAG, "registerClientRequestCallback");
        mClientRequestCallback = callback;
    }


    /**
     * Submit a request to the service side, logging it first.
     * 
     * @param request
     *            {@link ApiMessage} encoding the request to the remote NavApp service
     */
    @com.obsatro.navui.api.util.SuppressWarnings("RV_RETURN_VALUE_IGNORED_BAD_PRACTICE")
    @Override
    public void serviceRequest(final ApiMessage request) {

        // Once the client is closed, the request is only logged as an error and dropped; the
        // caller is not told.
        if (!mClosed.get()) {
            if (Log.ENTRY) {
                final JSONObject json = request.getObject();
                Log.entry(TAG, "request >> [" + ReflectionUtils.getRequestId(json) + "][" + ReflectionUtils.getInterfaceName(json)
                        + "#" + ReflectionUtils.getMethodName(json) + "]");
            }

            if (Log.JSON && Log.V) {
                Log.v(TAG, "request >> dumping JSON request object");
                try {
                    Log.v(TAG, request.getObject().toString(2));
                } catch (final JSONException e) {
                    Log.v(TAG, "Failed formatting JSON request object");
                    e.printStackTrace();
                }
            }

            // Returns at once and ignores the Future; the Dispatcher does the waiting and the
            // binder call on the executor thread.
            mExecutor.submit(new Dispatcher(request));
            
        } else {
            if (Log.E) {
                final JSONObject json = request.getObject();
                Log.e(TAG, "Attempted request on dead ServiceClient >> [" + ReflectionUtils.getRequestId(json) + "]["
                        + ReflectionUtils.getInterfaceName(json) + "#" + ReflectionUtils.getMethodName(json) + "]");
            }
        }
    }

    /**
     * Get an intent which connects us to the service we're a client of.
     * 
     * @return intent for binding to the service.
     */
    protected abstract Intent getServiceIntent();

    /**
     * Worker class dispatching the request to the remote service
     */
    private class Dispatcher implements Callable<Integer> {

        private final ApiMessage mRequest;
        private final int mReqId;

        /**
         * Constructor
         * 
         * @param request
         *            used for dispatching
         */
        Dispatcher(final ApiMessage request) {
            mRequest = request;
            // The request id is read once from the message JSON and used only in log messages.
            mReqId = ReflectionUtils.getRequestId(mRequest.getObject());
        }

        @Override
        @com.obsatro.navui.api.util.SuppressWarnings("WA_NOT_IN_LOOP")
        public Integer call() throws Exception {

            // Wait until the ServiceClient is bound
            mIsBoundLock.lock();
            try {
                // When already bound, no wait happens. await returns false if the timeout elapses
                // without a signal; that case and an interruption both notify the error listeners,
                // close the client and return without sending.
                if (!mIsBound) {
                    try {
                        if (Log.D)
                            Log.d(TAG, "Dispatcher: not bound yet, waiting...");
                        if (!mIsBoundCondition.await(MAX_WAIT_FOR_BIND_MSECS, TimeUnit.MILLISECONDS)) {
                            if (Log.E) {
                                Log.e(TAG, "Dispatcher: Timed out when binding to NavApp requestId[" + mReqId + "]");
                            }
                            mIsBoundLock.unlock();
                            notifyErrorCallbackListeners(new NavAppErrorImpl("Timed out when connecting to NavApp"));
                            ServiceClient.this.close();
                            return null;
                        }
                    } catch (final InterruptedException e) {
                        if (Log.E) {
                            Log.e(TAG, "Dispatcher: Interrupted when binding to NavApp requestId[" + mReqId + "]", e);
                        }
                        mIsBoundLock.unlock();
                        notifyErrorCallbackListeners(new NavAppErrorImpl("Interrupted when connecting to NavApp", e));
                        ServiceClient.this.close();
                        // Restores the interrupt status that was cleared when await threw, so the
                        // executor thread still sees it.
                        Thread.currentThread().interrupt();
                        return null;
                    }
                }
            } finally {
                mIsBoundLock.unlock();
            }

            if (Log.V)
                Log.v(TAG, "Dispatcher: making call for requestId[" + mReqId + "]");

            // Re-checked after the wait, because close may have run while this Dispatcher was
            // blocked.
            if (!mClosed.get()) {
                try {
                    // A failure of the binder call is reported to the error listeners but, unlike
                    // a bind timeout, does not close the client.
                    mApiSession.request(mRequest);
                } catch (final Exception e) {
                    if (Log.E) {
                        Log.e(TAG, "Dispatcher: request failed requestId[" + mReqId + "]", e);
                    }
                    notifyErrorCallbackListeners(e);
                }
            } else {
                if(Log.E) Log.e(TAG, "Dispatcher: client dead...");
            }
            return null;
        }
    }

}
