/*
 * Binds an Activity to a remote service through an AIDL interface and gives callers the
 * client-side proxy. The constructor builds the ServiceConnection, and bindServiceInternal asks
 * the system to bind with it. The connection's callbacks store the proxy, call the optional
 * ConnectedListener and set isBound. getObvatoService ties these together: when no proxy is held
 * it waits until ServiceUtils.isServiceRunning reports true, drops any old binding, rebinds and
 * polls isBound before returning. The proxy and isBound are written in the callbacks and read by
 * the polling caller.
 */
package com.obvato.commissioningServiceLib.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obvato.commissioningServiceLib.aidl.IRemoteService;

public class ObvatoServiceConnection   {
    private ServiceConnection connection;
    private IRemoteService obvatoService = null;
    /**
     * Becomes true only in onServiceConnected; being volatile, the polling loop in
     * getObvatoService sees that write from the callback thread.
     */
    private volatile boolean isBound;
    private ConnectedListener connectedListener;
    private Activity activity;

    public interface ConnectedListener {
        public void connected();
    }

    /**
     * Creates the connection object but does not bind; bindServiceInternal or getObvatoService
     * must follow. The calling thread then sleeps 200 ms, and any exception from that sleep is
     * ignored.
     */
    public ObvatoServiceConnection(Activity activity) {
        this.activity = activity;
        createNewConnection();
        try {
            Thread.sleep(200);
        }
        catch (Exception e) {

        }
    }

    private void createNewConnection() {
        connection = new ServiceConnection() {

            public void onServiceConnected(ComponentName className,
                                           IBinder service) {
                // This is called when the connection with the service has been
                // established, giving us the service object we can use to
                // interact with the service.  We are communicating with our
                // service through an IDL interface, so get a client-side
                // representation of that from the raw service object.
                obvatoService = IRemoteService.Stub.asInterface(service);
                // The listener runs before isBound is set, so a listener that calls isBound() at
                // this point still sees false.
                if(connectedListener != null)
                    connectedListener.connected();
                isBound = true;
            }

            // Only the proxy is cleared and isBound stays true, so a later unBoundService still
            // unbinds, and the next getObvatoService sees null and rebinds.
            public void onServiceDisconnected(ComponentName className) {
                // This is called when the connection with the service has been
                // unexpectedly disconnected -- that is, its process crashed.
                obvatoService = null;
            }

        };
    }


    public void bindServiceInternal()
    {
        Intent intent = new Intent("com.obvato.commissioningService.RemoteService");
        // Setting the package makes the intent explicit, which Android 5.0 and later require for
        // bindService; BIND_AUTO_CREATE creates the service if it is not already running.
        intent.setPackage("com.obvato.commissioningService");
        activity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }



    /**
     * Does nothing until onServiceConnected has set isBound, so a bind request still waiting for
     * its callback is not undone here. It must be passed the same connection object that was
     * bound.
     */
    public void unBoundService() {
        if (isBound) {
            if (obvatoService != null) {
            }
            // Detach our existing connection.
            activity.unbindService(connection);
            isBound = false;
        }
    }

    /**
     * Blocks the calling thread with no timeout: it retries every second until the service reports
     * running, then rebinds and waits in 500 ms steps for the connected callback. When a proxy is
     * already held it returns at once.
     */
    public IRemoteService getObvatoService(){
        if(obvatoService == null)
        {
            while(!ServiceUtils.isServiceRunning(activity)) {
                try {
                    Thread.sleep(1000);
                }
                catch (Exception e) {

                }
            }

            unBoundService();
            bindServiceInternal();

            while(!isBound) {
                try {
                    Thread.sleep(500);
                }
                catch (Exception e) {

                }
            }
        }
        return obvatoService;
    }

    /**
     * These setters bypass the callbacks; replacing the connection after binding makes
     * unBoundService pass a different object from the one that was bound.
     */
    public void setObvatoService(IRemoteService obvatoService) {
        this.obvatoService = obvatoService;
    }

    public boolean isBound() {
        return isBound;
    }

    public void setIsBound(boolean isBound) {
        this.isBound = isBound;
    }

    public ServiceConnection getConnection() {
        return connection;
    }

    public void setConnection(ServiceConnection connection) {
        this.connection = connection;
    }

    public ConnectedListener getConnectedListener() {
        return connectedListener;
    }

    public void setConnectedListener(ConnectedListener connectedListener) {
        this.connectedListener = connectedListener;
    }

    public Activity getActivity() {
        return activity;
    }
}
