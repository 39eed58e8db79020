package com.brilabex.sdk.remoteapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.brilabex.sdk.aidl.IRemoteServiceCallback;
import com.brilabex.sdk.aidl.IRemoteBrilabexService;
import com.brilabex.sdk.remoteapi.exception.GeneralException;
import com.brilabex.sdk.remoteapi.model.ApiVersion;
import com.brilabex.sdk.remoteapi.model.NaviVersion;

/**
 *
 * The main class, to get access to Brilabex GPS Navigation. Its access is established through
 * its instance. For instantiating {@link #init(Context, String, String, ApiCallback)} method have to be used.
 *
 * init(Context, String, String, ApiCallback) method can be called multiple times from any context,
 * application as well as activity.
 */
public class Api
{
    /**
     * CLASS_AURA and CLASS_TRUCK hold the same class name; only the package passed to init tells
     * them apart.
     */
    public static final String CLASS_AURA = "com.brilabex.aura.BrilabexService";
    public static final String CLASS_TRUCK = "com.brilabex.aura.BrilabexService";
    public static final String CLASS_DRIVE = "com.brilabex.drive.BrilabexService";
    public static final String INTENT_ACTION_MINIMIZE_REMOTE = "com.brilabex.intent.action.minimize_remote";


    private static final String INTENT_ACTION_BIND_BRILABEX = "com.brilabex.intent.action.BIND_REMOTE";
    private static final String LOG_TAG = Api.class.getCanonicalName();
    /**
     * Guards sInstance only; the instance's own fields are not locked.
     */
    private static final Object sLock = new Object();

    private static Api sInstance;
    private static final String SDK_VERSION = "4.2.3";
    /**
     * Returned with SDK_VERSION by getSdkVersion.
     */
    private static String mBuildSdkNum = "BA-1636";

    private IRemoteBrilabexService mService = null;
    private boolean mDisconnected = true;
    private final Context mCtx;
    private final Intent mBindIntent;
    private ApiCallback mCallback;
    private OnSoundListener mSoundListener;
    private OnTtsListener mTtsListener;

    private Api(Context ctx, String project, String remoteApiClass, ApiCallback callback)
    {
        mCtx = ctx;
        mBindIntent = new Intent(INTENT_ACTION_BIND_BRILABEX);
        mBindIntent.setClassName(project, remoteApiClass);
        mCallback = callback;

    }

    /**
     * Initializes {@link Api} class. For using API this method have to be used firstly. It can be used multiple time to renew instance.
     * @param ctx application or activity context
     * @param remoteApiProject package where is {@link Class} implementation of {@link IRemoteBrilabexService}
     * @param remoteApiClass {@link Class} implementation of {@link IRemoteBrilabexService}
     * @param callback {@link ApiCallback} which is used to receiving messages from Brilabex, can be null
     * @return new {@link Api} instance
     */
    public static Api init(Context ctx, String remoteApiProject, String remoteApiClass, ApiCallback callback)
    {
        // Each call replaces the singleton, so an earlier instance keeps its own binding and is no
        // longer reached through getInstance.
        synchronized (sLock) {
            Api.sInstance = new Api(ctx, remoteApiProject, remoteApiClass, callback);
            return Api.getInstance();
        }
    }

    public static Api getInstance()
    {
        synchronized (sLock) {
            if (Api.sInstance == null) {
                // Thrown by every static helper in this package when init was never called.
                throw new IllegalStateException("Api class was not instanciated, call init(..) first");
            }
            return Api.sInstance;
        }
    }

    IRemoteBrilabexService getService()
    {
        // Throws instead of returning null, so callers' null checks on the result never fail; a
        // missing connection surfaces as IllegalStateException.
        if (mService == null) {
            throw new IllegalStateException("You are not connected to service, call connect() first.");
        }
        return mService;
    }

    /**
     * Allows other applications to mute Brilabex Navigation speech. Call this method with true value what allows application to mute navigation speech.
     * To enable navigation speech again call same method again with false value.
     * @param mutex enable or disable navigation speech mute
     * @throws RemoteException
     */
    public void setSoundMutex(boolean mutex) throws RemoteException
    {
        // getService already throws when disconnected, so this check always passes when reached.
        if (Api.getInstance().getService() != null) {
            Api.getInstance().getService().soundMutex(mutex);
        }
    }

    /**
     * Sets {@link OnSoundListener} with will receive informations about soundMutex state.
     * @param onSoundListener
     */
    public void setOnSoundListener(OnSoundListener onSoundListener)
    {
        mSoundListener = onSoundListener;
    }

    /**
     * Set {@link OnTtsListener} with will receive informations about situation when TTS data are inbound
     * @param onTtsListener
     */
    public void setOnTtsListener(OnTtsListener onTtsListener)
    {
        mTtsListener = onTtsListener;
    }

    private ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder boundService)
        {
            Log.d(LOG_TAG, "The service is now connected!");
            // asInterface returns null for a null binder, so the connected callback only fires
            // with a usable service.
            mService = IRemoteBrilabexService.Stub.asInterface(boundService);
            if (Api.this.mService != null && Api.this.mCallback != null) {
                Api.this.mCallback.onServiceConnected();
            }


            // Cleared so a later disconnect unbinds again after a reconnect.
            mDisconnected = false;
        }

        // Called only when the remote process dies, not after unbindService; the binding stays and
        // the system may reconnect later.
        public void onServiceDisconnected(ComponentName className)
        {
            Log.d(LOG_TAG, "The connection to the service got disconnected unexpectedly!");
            if (mCallback != null) {
                mCallback.onServiceDisconnected();
            }
            mService = null;
        }
    };

    /**
     * Connects to the Brilabex service.
     */
    public void connect()
    {
        // BIND_AUTO_CREATE starts the service if needed; mService stays null until
        // onServiceConnected runs later, so calls made straight after connect fail.
        mCtx.bindService(mBindIntent, mConnection, Context.BIND_AUTO_CREATE);
        mDisconnected = false;
    }


    /**
     * Disconnects from the Brilabex service.
     */
    public void disconnect()
    {
        // Unbinding twice throws IllegalArgumentException, hence the flag; the binding is released
        // even if the service has not connected yet or dropped unexpectedly.
        if (!mDisconnected) {
            mCtx.unbindService(mConnection);
            mDisconnected = true;
            mService = null;
        }
    }

    /**
     * Opens the application window, with flag true starts in background.
     * @param startOnBackground
     * @throws RemoteException
     */

    public void show(boolean startOnBackground) throws RemoteException
    {
        Api.getInstance().getService().startNavi(startOnBackground);
    }

    /**
     * Fire-and-forget broadcast; it works without a service connection.
     */
    public void bringApplicationToBackground()
    {
        Intent intent = new Intent();
        intent.setAction(INTENT_ACTION_MINIMIZE_REMOTE);
        mCtx.sendBroadcast(intent);
    }

    /**
     * This method causes that you get notifications, which are sent by Brilabex Application, to get this notification reciever have to be invoked.
     * @throws RemoteException
     */

    public void registerCallback() throws RemoteException
    {
        // Routes remote events to mCallback, mSoundListener and mTtsListener; those listeners may
        // be changed at any time after registering.
        Api.getInstance().getService().registerCallback(mRemoteCallback);
    }

    public void unregisterCallback() throws RemoteException
    {
        Api.getInstance().getService().unregisterCallback(mRemoteCallback);
    }

    /**
     * Determines whether application is started and running.
     * @throws RemoteException
     */

    public boolean isAppRunning() throws RemoteException
    {
        return Api.getInstance().getService().isAppRunning();
    }

    /**
     * maxTime is passed through to the service; the reply Bundle carries "value" on success or
     * "exception" on failure.
     */
    public static boolean isApplicationRunning(int maxTime) throws GeneralException
    {
        boolean running = false;
        Bundle bundle = new Bundle();
        try {
            bundle = Api.getInstance().getService().isApplicationRunning(maxTime);
        } catch (RemoteException e) {
            throw new GeneralException(e);
        }
        // A remote failure comes back as a Bundle with an "exception" key instead of a thrown
        // error.
        if (bundle.containsKey("exception")) {
            throw new GeneralException(bundle);
        }
        running = bundle.getBoolean("value");

        return running;
    }

    /**
     * Ends Brilabex Application service.
     * @param maxTime
     * @throws GeneralException
     */

    public static void endApplication(int maxTime) throws GeneralException
    {
        Bundle bundle = new Bundle();
        try {
            // A RemoteException is swallowed here, unlike the other helpers, so a service that
            // dies while ending reports no error.
            bundle = Api.getInstance().getService().endApplication(maxTime);
        } catch (RemoteException e) {
            // exceptio=server is gone
        }
        if (bundle.containsKey("exception")) {
            throw new GeneralException(bundle);
        }
    }

    /**
     * Determines whether the application is running in foreground.
     * @param maxTime
     * @return boolean
     * @throws GeneralException
     */

    public static boolean isApplicationInForeground(int maxTime) throws GeneralException
    {
        boolean running = false;
        Bundle bundle = new Bundle();
        try {
            bundle = Api.getInstance().getService().isApplicationInForeground(maxTime);
        } catch (RemoteException e) {
            throw new GeneralException(e);
        }
        if (bundle.containsKey("exception")) {
            throw new GeneralException(bundle);
        }
        running = bundle.getBoolean("value");

        return running;
    }

    public void stopBrilabexService()
    {
        // Uses the same explicit intent as binding; the service keeps running while any client is
        // still bound.
        mCtx.stopService(mBindIntent);
    }

    /**
     * Gets unique device identifier.
     * @param maxTime
     * @return device identifier
     * @throws GeneralException
     */

    public static String getUniqueDeviceId(int maxTime) throws GeneralException
    {
        String deviceID = null;
        Bundle bundle = new Bundle();

        try {
            bundle = Api.getInstance().getService().getUniqueDeviceId(maxTime);
        } catch (RemoteException e) {
            throw new GeneralException(e);
        }
        if (bundle.containsKey("exception")) {
            throw new GeneralException(bundle);
        }
        deviceID = bundle.getString("value");
        return deviceID;
    }

    public static String getMapVersion(String maptype, int maxTime) throws GeneralException
    {
        String mapVer = null;
        Bundle bundle = new Bundle();
        try {
            bundle = Api.getInstance().getService().getMapVersion(maptype, maxTime);
        } catch (RemoteException e) {
            throw new GeneralException(e);
        }
        if (bundle.containsKey("exception")) {
            throw new GeneralException(bundle);
        }
        mapVer = bundle.getString("value");


        return mapVer;
    }


    public static NaviVersion getApplicationVersion(int maxTime) throws GeneralException
    {
        NaviVersion naviVer = null;
        Bundle bundle = new Bundle();
        try {
            bundle = Api.getInstance().getService().getApplicationVersion(maxTime);
        } catch (RemoteException e) {
            throw new GeneralException(e);
        }
        if (bundle.containsKey("exception")) {
            throw new GeneralException(bundle);
        }
        // Expects at least two entries; a shorter array throws ArrayIndexOutOfBoundsException.
        String[] arr = bundle.getStringArray("value");
        naviVer = new NaviVersion(arr[0], arr[1]);

        return naviVer;
    }


    public static ApiVersion getSdkVersion()
    {
        return new ApiVersion(mBuildSdkNum, SDK_VERSION);
    }

    /**
     * Runs on a binder thread, not the main thread, so listeners must hand UI work off themselves.
     */
    private IRemoteServiceCallback mRemoteCallback = new IRemoteServiceCallback.Stub() {

        @Override
        public void sendEvent(int eventID, String msg) throws RemoteException
        {
            if (mCallback != null) {
                mCallback.onEvent(eventID, msg);
            }
        }

        @Override
        public void soundMutex(boolean mutex) throws RemoteException
        {
            if (mSoundListener != null) {
                mSoundListener.onSound(mutex);
            }
        }

        @Override
        public void ttsData(String data) throws RemoteException
        {
            if (mTtsListener != null) {
                mTtsListener.onTts(data);
            }
        }
    };
}
