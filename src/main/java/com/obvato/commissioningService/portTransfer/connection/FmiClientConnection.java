package com.obvato.commissioningService.portTransfer.connection;

import android.content.Context;
import android.content.Intent;

import com.obvato.commissioningService.portTransfer.PortStatusListener;
import com.obvato.commissioningService.util.FileLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base class for a port connection that tracks its state and notifies a listener.
 */
public abstract class FmiClientConnection {
    /**
     * Timeout used for port open requests.
     */
    public static final int OPEN_TIMEOUT_MS = 3000;

    /**
     * Port owner name used in opening ports.
     */
    public static final String PORT_OWNER_NAME = "Obvato Pilot";

    private static final FileLogger logger = new FileLogger(FmiClientConnection.class);

    /**
     * NOT_AVAILABLE is the initial state until a subclass decides otherwise.
     */
    public static enum State {
        NOT_AVAILABLE,
        OWNED_BY_OTHER, CLOSED, OPENING, OPEN, CLOSING
    }

    protected boolean opened = false;

    private String name;

    protected State state;

    /**
     * Context of the client.
     */
    protected Context context;

    /**
     * Listener used to tell the app if the port is available.
     */
    protected PortStatusListener listener;

    /**
     * Constructor.
     *
     * @param context Context of client.
     * @param name Name of port.
     */
    public FmiClientConnection(Context context, String name) {
        this.context = context;
        this.name = name;
        this.state = State.NOT_AVAILABLE;
    }

    /**
     * Keeps opened in step with the state and notifies the listener while holding its lock.
     * Subclasses that assign state directly skip both.
     */
    protected void setState(State newState) {
        this.state = newState;
        opened = state.equals(State.OPEN);
        if (listener != null) {
            synchronized (listener) {
                listener.onPortStatusChanged(this, newState);
            }
        }
    }

    /**
     * Synchronizes on the new listener, so a null argument throws NullPointerException.
     */
    public void setListener(PortStatusListener l) {
        synchronized (l) {
            listener = l;
        }
    }

    public State getState() {
        return state;
    }

    public abstract InputStream getInputStream() throws IOException;

    public abstract OutputStream getOutputStream() throws IOException;

    public abstract void doOpen();

    public abstract void doClose();

    /**
     * Broadcasts whether this port is available.
     *
     * @param available true if the port is available, false otherwise.
     */
    protected void signalAvailableUpdate(boolean available) {
        Intent iReadUpdate = new Intent("com.obvato.READ_STATE");
        iReadUpdate.putExtra("port", name);
        if (available) {
            iReadUpdate.putExtra("available", true);
        }
        else {
            iReadUpdate.putExtra("available", false);
        }

        context.sendBroadcast(iReadUpdate);
    }

    /**
     * Logs a status message.
     *
     * @param string Message to log
     */
    protected void consoleAppendString(final String string) {
        logger.logInfo(string);
    }

    /**
     * Called when the serial port could not be successfully opened. Marks the
     * port as not opened and tries to re-open it after 10 seconds.
     *
     * @param e Exception thrown during open.
     */
    protected void signalPortOpenFailure(Exception e) {

        // Each failure starts its own retry thread. Repeated failures therefore keep retrying
        // every 10 seconds, with no limit.
        opened = false;

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(10000); // Sleep 10 sec before we try to open
                                         // the port again
                } catch (InterruptedException e) {
                    logger.logError("Error openening port ", e);
                    e.printStackTrace();
                }
                logger.logDebug(FmiClientConnection.class.getName() + " Will try to reopen port " + name);
                // Retries even if the sleep was interrupted.
                doOpen();
            }
        }).start();
    }

    public boolean isOpened() {
        return this.opened;
    }

}
