/*
 * Runs a serial port through open and close Runnables, each started on a new thread, plus a
 * library status listener that keeps the availability flag and the state field current. doOpen
 * sets OPENING and returns at once. The open runner then opens the port, sets OPEN, writes three
 * fixed configuration frames and only then sets opened. Open failures call signalPortOpenFailure,
 * which retries doOpen after ten seconds, and then set a state that depends on the exception type.
 * State changes here assign the inherited field directly rather than calling setState, so no
 * PortStatusListener callback fires from this class.
 */
package com.obvato.commissioningService.portTransfer.connection;

import android.content.Context;

import com.garmin.android.comm.PortInUseException;
import com.garmin.android.comm.PortNotAvailableException;
import com.garmin.android.comm.SerialPort;
import com.garmin.android.comm.SerialPortReleaseCallback;
import com.garmin.android.comm.SerialPortStatusListener;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningServiceLib.util.HexTool;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FmiClientFmiConnection extends FmiClientConnection {

    private static final FileLogger logger = new FileLogger(FmiClientFmiConnection.class);
    /**
     * FMI Port for raw comm.
     */
    SerialPort fmiPort;
    /**
     * Flag for if the port is NOT available for FMI.
     */
    boolean fmiPortNotAvailable = false;

    /**
     * Runnable used to perform port open on a separate thread.
     */
    private Runnable fmiClientOpenRunner = new Runnable() {

        @Override
        public void run() {
            // Records whether open() succeeded, so the generic catch closes the port only if it
            // was actually opened, for example when a configuration write fails.
            boolean portOpen = false;
            try {
                // Uses the base class owner name and 3000 ms timeout, and registers the release
                // callback that ignores requests.
                fmiPort.open(FmiClientConnection.PORT_OWNER_NAME, FmiClientConnection.OPEN_TIMEOUT_MS,
                  fmiReleaseCallback, 1);
                portOpen = true;

                state = State.OPEN;
                logger.logInfo("[FMI Client Open]");

                // Send the initial port configuration packets
                try {
                    // Short pauses come before the first frame and between the first and second
                    // frames. Each frame is written through a new getOutputStream() call.
                    Thread.sleep(100);
                    fmiPort.getOutputStream()
                      .write(HexTool.toByteArray("10a10200005d1003"));
                    Thread.sleep(10);
                    fmiPort.getOutputStream()
                      .write(HexTool.toByteArray("100a020e00e61003"));
                    fmiPort.getOutputStream()
                      .write(HexTool.toByteArray("10a10201005c1003"));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // opened becomes true only after the configuration writes, so isOpened() stays
                // false during them even though state is already OPEN.
                opened = true;

            } catch (PortNotAvailableException e) {
                logger.logError("Exception opening FMI port (not available).", e);
                // The retry thread is started before state is set. After its ten-second sleep it
                // calls doOpen again, which sets OPENING.
                FmiClientFmiConnection.this.signalPortOpenFailure(e);
                // The same exception maps to NOT_AVAILABLE only if the listener has reported the
                // port unavailable. Otherwise it maps to OWNED_BY_OTHER.
                if (fmiPortNotAvailable) {
                    state = State.NOT_AVAILABLE;
                }
                else {
                    state = State.OWNED_BY_OTHER;
                }
            } catch (PortInUseException e) {
                logger.logError("Exception opening FMI port (in use).", e);
                FmiClientFmiConnection.this.signalPortOpenFailure(e);
                state = State.OWNED_BY_OTHER;
            } catch (Exception e) {
                logger.logError("Exception opening FMI port.", e);
                FmiClientFmiConnection.this.signalPortOpenFailure(e);
                if (portOpen) {
                    try {
                        fmiPort.close();
                    } catch (IOException closeError) {
                        logger.logError("Exception closing FMI port.", closeError);
                    }
                }
                state = State.CLOSED;
            }
        }
    };

    /**
     * Runnable used to perform port close on a separate thread.
     */
    private Runnable fmiClientCloseRunner = new Runnable() {
        @Override
        public void run() {

            try {
                fmiPort.close();
            } catch (IOException e) {
                logger.logError("Exception closing FMI port.", e);
            }
            // After a close, the state is CLOSED unless the port was reported unavailable, in
            // which case it is NOT_AVAILABLE.
            state = State.CLOSED;
            if (fmiPortNotAvailable) {
                state = State.NOT_AVAILABLE;
            }
            consoleAppendString("[FMI Client Closed]:");
        }
    };

    /**
     * Callback for port release requests; requests are ignored.
     */
    private SerialPortReleaseCallback fmiReleaseCallback = new SerialPortReleaseCallback() {

        // The empty body means other apps asking for the port are refused, and it stays held.
        @Override
        public void serialPortReleaseRequested(SerialPort serialPort, String requestingAppName) {
        }
    };

    /**
     * Listener used to tell the app if the port is available.
     *
     */
    private SerialPortStatusListener fmiStatusListener = new SerialPortStatusListener() {

        @Override
        public void serialPortAvailable(SerialPort serialPort) {

            fmiPortNotAvailable = false;
            // Availability resets the port to CLOSED, so a later doOpen can proceed, and a
            // broadcast announces availability.
            state = State.CLOSED;

            signalAvailableUpdate(true);
        }

        @Override
        public void serialPortNotAvailable(SerialPort serialPort) {

            // The flag is set before doClose, so the asynchronous close runner ends in
            // NOT_AVAILABLE rather than CLOSED.
            fmiPortNotAvailable = true;

            // Close any open stream that we have.
            if (state == State.OPEN || state == State.OPENING) {
                FmiClientFmiConnection.this.doClose();
            }

            state = State.NOT_AVAILABLE;

            signalAvailableUpdate(false);
        }

        @Override
        public void serialPortOpened(SerialPort serialPort, String ownerName) {

            // The port is marked OPEN whatever ownerName opened it.
            state = State.OPEN;
        }

        @Override
        public void serialPortClosed(SerialPort serialPort, String ownerName) {

            state = State.CLOSED;
            if (fmiPortNotAvailable) {
                state = State.NOT_AVAILABLE;
            }
        }

    };

    /**
     * Constructor.
     *
     * @param context Application context
     * @param port Name of the connection
     */
    public FmiClientFmiConnection(Context context, String port) {
        super(context, port);

        try {
            // The device name is fixed. The port argument only names this connection in broadcasts
            // and retry logs.
            fmiPort = SerialPort.getSerialPort(context, "fmi0");
            fmiPort.addStatusListener(fmiStatusListener);
            state = State.CLOSED;
        } catch (UnsupportedOperationException e) {
            logger.logError("Unsupported Operation Exception on fmi connection setup.", e);
            state = State.NOT_AVAILABLE;
        }
    }

    /**
     * Opens the FMI device on a separate thread.
     */
    @Override
    public void doOpen() {

        // The method returns before the port opens, and state stays OPENING until the runner sets
        // its result.
        state = State.OPENING;
        new Thread(fmiClientOpenRunner).start(); // open the port on a new thread
    }

    /**
     * Closes the FMI device on a separate thread.
     */
    @Override
    public void doClose() {

        state = State.CLOSING;
        new Thread(fmiClientCloseRunner).start(); // close the port on a new thread

        // opened is cleared at once, even though the actual close finishes later on the new
        // thread.
        this.opened = false;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Both stream getters hand off directly to the serial port.
        return fmiPort.getInputStream();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return fmiPort.getOutputStream();
    }

}
