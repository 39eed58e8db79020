/*
 * Wraps the serial port named "tty0_raw" as an FmiClientConnection and sets it to 115200 baud, 8
 * data bits, no parity, 1 stop bit. doOpen and doClose move the shared state to OPENING or
 * CLOSING, then run the blocking open or close on a new thread. The status listener sets the final
 * OPEN, CLOSED or NOT_AVAILABLE state and keeps the availability flag. It also broadcasts a
 * "com.obvato.SERVICE" intent whenever the port appears or disappears.
 */
package com.obvato.commissioningService.portTransfer.connection;

import android.content.Context;
import android.content.Intent;

import com.garmin.android.comm.PortInUseException;
import com.garmin.android.comm.PortNotAvailableException;
import com.garmin.android.comm.SerialPort;
import com.garmin.android.comm.SerialPortReleaseCallback;
import com.garmin.android.comm.SerialPortStatusListener;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.device.DeviceConnection;
import com.obvato.commissioningService.util.FileLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FmiClientRawConnection extends FmiClientConnection {
	private static final FileLogger logger = new FileLogger(FmiClientRawConnection.class);

	private static final SerialPort.DataBits SP_RAW_DATA_BITS 		= SerialPort.DataBits.DATA_BITS_8;
	private static final SerialPort.Parity SP_RAW_PARITY 			= SerialPort.Parity.PARITY_NONE;
	private static final SerialPort.StopBits SP_RAW_STOP_BITS		= SerialPort.StopBits.STOP_BITS_1;
	private static final SerialPort.BaudRate RAW_PORT_BAUDRATE 		= SerialPort.BaudRate.BAUD_RATE_115200;

	/* serial port */
	private SerialPort rawPort;

	/**
	 * Set by the status listener, this flag makes failures and closes end in NOT_AVAILABLE instead
	 * of CLOSED or OWNED_BY_OTHER.
	 */
	private boolean rawPortNotAvailable = false;

	private Runnable rawPortOpenRunner = new Runnable() {
		public void run() {
			// This is set only after open returns, so the generic catch closes the port only when
			// open succeeded, for example when setConfiguration throws.
			boolean portOpen = false;
			try {
				int options = 1;
				rawPort.open("Obvato Pilot", 3000, rawReleaseCallback, options);
				portOpen = true;
				rawPort.setConfiguration(RAW_PORT_BAUDRATE, SP_RAW_DATA_BITS, SP_RAW_PARITY, SP_RAW_STOP_BITS);
				consoleAppendString("[tty0_raw Opened]:");
				try {
					// The runner never sets OPEN itself; that comes from the listener's
					// serialPortOpened, and the runner only pauses 2000 ms after configuring.
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			catch (PortNotAvailableException e) {
				logger.logError("Exception opening RAW port (not available).",e);
				signalPortOpenFailure(e);
				// A not-available failure while the flag is still false is reported as the port
				// being owned by another holder.
				if(rawPortNotAvailable)
					setState(State.NOT_AVAILABLE);
				else
					setState(State.OWNED_BY_OTHER);
			}
			catch (PortInUseException e) {
				logger.logError("Exception opening RAW port (in use).",e);
				signalPortOpenFailure(e);
				setState(State.OWNED_BY_OTHER);
			}catch (Exception e) {
				logger.logError("Exception opening RAW port.",e);
				signalPortOpenFailure(e);
				if (portOpen) {
					try {
						rawPort.close();
					} catch (IOException closeError) {
						logger.logError("Exception closing RAW port.",closeError);
					}
				}
				setState(State.CLOSED);
			}
		}
	};

	private Runnable rawPortCloseRunner = new Runnable() {
		public void run() {
			if (rawPort != null) {
				try {
					rawPort.close();
				}
				catch (IOException e) {
					logger.logError("Exception closing RAW port.",e);
				}
			}
			// CLOSED is set first and then replaced by NOT_AVAILABLE if the port has gone, so both
			// transitions reach setState.
			setState(State.CLOSED);
			if(rawPortNotAvailable)
				setState(State.NOT_AVAILABLE);
			consoleAppendString("[tty0_raw Closed]:");
		}
	};

	private SerialPortReleaseCallback rawReleaseCallback = new SerialPortReleaseCallback() {

		@Override
		public void serialPortReleaseRequested(SerialPort port, String requestingAppName) {
			try {
				rawPort.close();
			}
			catch (IOException e) {
				logger.logError("Exception closing/releasing RAW port.",e);
			}
		}

	};

	private SerialPortStatusListener rawStatusListener = new SerialPortStatusListener() {
		@Override
		public void serialPortAvailable(SerialPort port) {
			rawPortNotAvailable = false;
			setState(State.CLOSED);
			signalAvailableUpdate(true);

			// Both broadcasts set error_message true, and cable_error tells receivers whether the
			// port went away (true) or came back (false).
			Intent localIntent = new Intent("com.obvato.SERVICE");

			// Indicate the type of update that this broadcast represents
			localIntent.putExtra("error_message", true);
			localIntent.putExtra("cable_error", false);

			// Broadcast whatever event occurred

			ObvatoServiceApplication.getContext().sendBroadcast(localIntent);

		}

		@Override
		public void serialPortClosed(SerialPort port, String ownerName) {
			setState(State.CLOSED);
			if(rawPortNotAvailable)
				setState(State.NOT_AVAILABLE);
		}

		@Override
		public void serialPortNotAvailable(SerialPort port) {
			// The flag is set before doClose so that the close runner ends in NOT_AVAILABLE rather
			// than staying CLOSED.
			rawPortNotAvailable = true;
			if(state==State.OPEN||state==State.OPENING)
				doClose();
			setState(State.NOT_AVAILABLE);
			signalAvailableUpdate(false);

			Intent localIntent = new Intent("com.obvato.SERVICE");

			// Indicate the type of update that this broadcast represents
			localIntent.putExtra("error_message", true);
			localIntent.putExtra("cable_error", true);

			// Broadcast whatever event occurred

			ObvatoServiceApplication.getContext().sendBroadcast(localIntent);


		}

		@Override
		public void serialPortOpened(SerialPort port, String ownerName) {
			try {
				// OPEN is set only when the opened port exposes an input stream.
				if(port!=null && port.getInputStream()!=null)
					setState(State.OPEN);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	};

	public FmiClientRawConnection(Context context, String identifier) {
		super(context, identifier );
		// On other devices rawPort stays null and state is not set here.
		if( DeviceConnection.getInstance().isGarmin()) {
			rawPort = SerialPort.getSerialPort(context, "tty0_raw");
			rawPort.addStatusListener(rawStatusListener);
			state = State.CLOSED;
		}
	}

	@Override
	public void doOpen() {
		// A repeated open request while already opening or open is ignored.
		if (state == State.OPENING || state == State.OPEN)
			return;

		setState(State.OPENING);

		new Thread(rawPortOpenRunner).start();
	}

	@Override
	public void doClose() {
		// Only a close already in progress is skipped; closing from CLOSED still runs the close
		// runner.
		if (state == State.CLOSING) {
			return;
		}

		setState(State.CLOSING);

		new Thread(rawPortCloseRunner).start();
	}

	@Override
	public InputStream getInputStream() throws IOException {
		// Callers get null rather than an exception when the port is not opened.
		return isOpened() ? rawPort.getInputStream() : null;
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		return isOpened() ? rawPort.getOutputStream() : null;
	}


	/**
	 * Only the baud rate changes, and the 8N1 framing is kept; failures are logged, not thrown.
	 */
	public void setBaudRate(SerialPort.BaudRate baudrate) {
		try {
			rawPort.setConfiguration(baudrate, SP_RAW_DATA_BITS, SP_RAW_PARITY, SP_RAW_STOP_BITS);
		} catch (Exception e) {
			logger.logError("Exception setting baud rate on tty0_raw serial port.",e);
		}
	}

}
