// Stand-in for the Garmin comm SDK's serial port implementations (shared part of tty0_raw and fmi0),
// not the vendor's code. Ports live in-process: the app's writes go to received(), the device side
// answers with feedInput().
package com.garmin.android.comm;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;

/**
 * A serial port that is present ("cable plugged") from the start, can be opened by one owner at a
 * time, and keeps its streams across open and close. Reads block until the device side sends data.
 */
public abstract class StandInSerialPort extends SerialPort {

	/** Receives every chunk the app writes, after the port has handled it. */
	public interface WriteListener {
		void onWrite(StandInSerialPort port, byte[] data);
	}

	protected final Context context;
	private final List<SerialPortStatusListener> listeners = new CopyOnWriteArrayList<SerialPortStatusListener>();
	private final List<byte[]> written = new ArrayList<byte[]>();
	private final PortInputStream input = new PortInputStream();
	private final OutputStream output = new PortOutputStream();
	private volatile boolean available = true;
	private volatile boolean opened = false;
	private volatile String ownerName = null;
	private volatile WriteListener writeListener;
	private BaudRate baudRate = BaudRate.BAUD_RATE_115200;
	private DataBits dataBits = DataBits.DATA_BITS_8;
	private Parity parity = Parity.PARITY_NONE;
	private StopBits stopBits = StopBits.STOP_BITS_1;

	protected StandInSerialPort(final Context context, final String portName) {
		super(portName);
		this.context = context;
	}

	/**
	 * Clears SerialPort's static port cache, so the next getSerialPort creates fresh stand-ins
	 * (for tests that build the app more than once in one JVM).
	 */
	@SuppressWarnings("unchecked")
	public static void resetPorts() {
		try {
			Field field = SerialPort.class.getDeclaredField("PORTS");
			field.setAccessible(true);
			Map<String, SerialPort> ports = (Map<String, SerialPort>) field.get(null);
			synchronized (ports) {
				for (Map.Entry<String, SerialPort> entry : ports.entrySet()) {
					entry.setValue(null);
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Called with each chunk the app writes while the port is open. */
	protected abstract void received(byte[] data);

	/** Called when the port closes, so the device side can drop half-read input. */
	protected void portClosed() {
	}

	/** Device side: makes bytes readable from the app's input stream. */
	public void feedInput(final byte[] data) {
		input.feed(data);
	}

	/** Every chunk the app wrote, oldest first. */
	public List<byte[]> getWritten() {
		synchronized (written) {
			return new ArrayList<byte[]>(written);
		}
	}

	public void setWriteListener(final WriteListener writeListener) {
		this.writeListener = writeListener;
	}

	/**
	 * Plugs (true) or unplugs (false) the port: listeners get serialPortAvailable or
	 * serialPortNotAvailable; unplugging an open port closes it first.
	 */
	public void setAvailable(final boolean available) {
		this.available = available;
		if (!available && opened) {
			closePort();
		}
		for (SerialPortStatusListener listener : listeners) {
			if (available) {
				listener.serialPortAvailable(this);
			} else {
				listener.serialPortNotAvailable(this);
			}
		}
	}

	public boolean isOpened() {
		return opened;
	}

	@Override
	public void addStatusListener(final SerialPortStatusListener statusListener) {
		listeners.add(statusListener);
		if (available) {
			statusListener.serialPortAvailable(this);
		} else {
			statusListener.serialPortNotAvailable(this);
		}
	}

	@Override
	public void removeStatusListener(final SerialPortStatusListener statusListener) {
		listeners.remove(statusListener);
	}

	@Override
	public void open(final String ownerName, final int openOptions, final SerialPortReleaseCallback releaseCallback,
			final int msTimeout) throws PortInUseException, PortNotAvailableException, IOException, TimeoutException {
		synchronized (this) {
			if (!available) {
				throw new PortNotAvailableException("Port " + getPortName() + " is not available");
			}
			if (opened && this.ownerName != null && !this.ownerName.equals(ownerName)) {
				throw new PortInUseException("Port " + getPortName() + " is owned by " + this.ownerName);
			}
			this.ownerName = ownerName;
			opened = true;
		}
		for (SerialPortStatusListener listener : listeners) {
			listener.serialPortOpened(this, ownerName);
		}
	}

	@Override
	public void close() throws IOException {
		if (opened) {
			closePort();
		}
	}

	private void closePort() {
		String owner;
		synchronized (this) {
			owner = ownerName;
			opened = false;
			ownerName = null;
		}
		portClosed();
		for (SerialPortStatusListener listener : listeners) {
			listener.serialPortClosed(this, owner);
		}
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return input;
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		return output;
	}

	@Override
	public String getOwnerName() {
		return ownerName;
	}

	@Override
	public boolean isOwned() {
		return opened;
	}

	@Override
	public synchronized void setConfiguration(final BaudRate baudRate, final DataBits dataBits, final Parity parity,
			final StopBits stopBits) throws UnsupportedOperationException, IOException {
		this.baudRate = baudRate;
		this.dataBits = dataBits;
		this.parity = parity;
		this.stopBits = stopBits;
	}

	@Override
	public synchronized BaudRate getBaudRate() throws IOException {
		return baudRate;
	}

	@Override
	public synchronized DataBits getDataBits() {
		return dataBits;
	}

	@Override
	public synchronized Parity getParity() {
		return parity;
	}

	@Override
	public synchronized StopBits getStopBits() {
		return stopBits;
	}

	@Override
	protected void checkPermissions() throws SecurityException {
	}

	/** Bytes from the device to the app; read blocks while none are pending. */
	private static final class PortInputStream extends InputStream {

		private byte[] data = new byte[0];
		private int pos = 0;

		synchronized void feed(final byte[] bytes) {
			byte[] joined = Arrays.copyOfRange(data, pos, data.length + bytes.length);
			System.arraycopy(bytes, 0, joined, data.length - pos, bytes.length);
			data = joined;
			pos = 0;
			notifyAll();
		}

		@Override
		public int read() throws IOException {
			byte[] one = new byte[1];
			return read(one, 0, 1) < 0 ? -1 : one[0] & 0xFF;
		}

		@Override
		public synchronized int read(final byte[] b, final int off, final int len) throws IOException {
			if (len == 0) {
				return 0;
			}
			try {
				while (pos >= data.length) {
					wait();
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new InterruptedIOException("read interrupted");
			}
			int n = Math.min(len, data.length - pos);
			System.arraycopy(data, pos, b, off, n);
			pos += n;
			return n;
		}

		@Override
		public synchronized int available() {
			return data.length - pos;
		}
	}

	/** Bytes from the app to the device; refused while the port is closed. */
	private final class PortOutputStream extends OutputStream {

		@Override
		public void write(final int b) throws IOException {
			write(new byte[] { (byte) b }, 0, 1);
		}

		@Override
		public void write(final byte[] b, final int off, final int len) throws IOException {
			if (!opened) {
				throw new IOException("Port " + getPortName() + " is not open");
			}
			byte[] chunk = Arrays.copyOfRange(b, off, off + len);
			synchronized (written) {
				written.add(chunk);
			}
			received(chunk);
			WriteListener listener = writeListener;
			if (listener != null) {
				listener.onWrite(StandInSerialPort.this, chunk);
			}
		}
	}
}
