package com.garmin.android.comm;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * SerialPort provides access to a local serial port.
 * <p>A serial port has several configurable options and a specific
 * owner.</p>
 * <p>Specific permissions are required for access to SerialPort data.
 * The hosting Activity (or application Manifest) must have the
 * {@code <uses-permission>} element included:</p>
 * {@code <uses-permission android:name="com.garmin.android.comm.permission.SERIAL_PORT" />}
 */
public abstract class SerialPort {

	/**
	 * OpenOption for {@linkplain #open(String, int, SerialPortReleaseCallback, int)}
	 */
	public static final int OPEN_OPTIONS_NONE = 0;
	/**
	 * OpenOption for {@linkplain #open(String, int, SerialPortReleaseCallback, int)}
	 * <p>Forces the FMI port closed.</p>
	 */
	public static final int OPEN_OPTION_FORCE_FMI_CLOSED = 0x1;
	/**
	 * Port name for the RAW serial port (tty0_raw)
	 */
	public static final String SERIAL_PORT_RAW_0 = "tty0_raw";
	/**
	 * Port name for the CDT serial port (tty0_cdt)
	 */
	public static final String SERIAL_PORT_CDT_0 = "tty0_cdt";
	/**
	 * Port name for the FMI serial port (fmi0)
	 */
	public static final String SERIAL_PORT_FMI_CLIENT = "fmi0";
	/**
     * Port name for TCP port 6000 (tcp_port_6000)
     */
	public static final String SERIAL_PORT_TCP_6000 = "tcp_port_6000";
	/**
	 * Permission require for access of the SerialPort related APIs
	 * <p>The hosting Activity (or application Manifest) must have a
	 * {@code <uses-permission>} element with this permission specified
	 * in order for object instances returned by the {@link #getSerialPort}
	 * function to operate as desired.</p>
	 */
	public static final String PERMISSION_SERIAL_PORT = "com.garmin.android.comm.permission.SERIAL_PORT";
	
	private static final String TAG = "comm.serialport";
	private static final String UNCHECKED = "unchecked";
	/**
	 * Keys are the only supported port names; a null value means the port has not been created
	 * yet. Guarded by synchronizing on the map itself.
	 */
	private static final Map<String, SerialPort> PORTS = new HashMap<String, SerialPort>();

	static {
		// Registering every name up front lets getSerialPort reject unknown names before locking
		// and lets getAllPortNames list ports that were never created.
		PORTS.put(SERIAL_PORT_RAW_0, null);
		PORTS.put(SERIAL_PORT_CDT_0, null);
		PORTS.put(SERIAL_PORT_FMI_CLIENT, null);
		PORTS.put(SERIAL_PORT_TCP_6000, null);
	}
	
	/**
	 * Supported baud rates for configuring the serial port.
	 */
	public enum BaudRate { BAUD_RATE_1200, BAUD_RATE_2400,
			BAUD_RATE_4800, BAUD_RATE_9600, BAUD_RATE_19200, BAUD_RATE_38400, BAUD_RATE_57600,
			BAUD_RATE_115200 };
	
	/**
	 * Supported number of data bits for configuring the serial port.
	 */
	public enum DataBits { DATA_BITS_7, DATA_BITS_8 };
	
	/**
	 * Supported parity for configuring the serial port.
	 */
	public enum Parity { PARITY_NONE, PARITY_EVEN, PARITY_ODD };
	
	/**
	 * Supported number of stop bits for configuring the serial port.
	 */
	public enum StopBits { STOP_BITS_1, STOP_BITS_2 };
	
	/**
	 * Supported flow control for configuring the serial port.
	 * @hide
	 */
	private enum FlowControl { FLOW_CONTROL_NONE, FLOW_CONTROL_RTS_CTS, FLOW_CONTROL_XON_XOFF };
	
	private FlowControl flowControl = FlowControl.FLOW_CONTROL_NONE;
	private String portName = null;
	
	/**
	 * Protected constructor.
	 * @param portName The name of the serial port reported by getPortName()
	 */
	protected SerialPort(final String portName) {
		this.portName = portName;
	}
	
	/**
	 * Gets an instance of the serial port indicated.
	 * Throws {@link SecurityException} if the hosting Activity (and/or application Manifest) doesn't have
	 * the required {@link #PERMISSION_SERIAL_PORT Permissions}.
	 * @param context An instance of a class derived from {@link android.content.Context}.
	 * @param portName The name of the port to open.
	 * @return An instance of {@link SerialPort}.
	 * @throws UnsupportedOperationException If the port is not supported.
	 * @throws SecurityException If the hosting Activity doesn't have the required Permissions.
	 */
	@SuppressWarnings({ UNCHECKED })
	public static SerialPort getSerialPort(final Context context, final String portName)
			throws UnsupportedOperationException, SecurityException {
		// This check runs outside the lock; it is sound only because the key set is fixed in the
		// static block and never changes afterwards.
		if (PORTS.containsKey(portName) == false) {
			throw new UnsupportedOperationException("Port: " + portName + " is not supported.");
		}
		// Creation and caching happen under one lock so two callers asking for the same name
		// always share a single instance.
		synchronized (PORTS) {
			SerialPort port = PORTS.get(portName);
			if (port == null) {
				if (SERIAL_PORT_CDT_0.equals(portName)) {
					// Dynamically load the CDT port implementation
					try {
						// Loaded by name so each implementation can be left out of a build; any
						// failure here surfaces as NoClassDefFoundError rather than an
						// IOException.
						Class<SerialPort> clazz = (Class<SerialPort>) Class.forName("com.garmin.android.comm.cdt.SerialPortCdtImpl");
						Constructor<SerialPort> constructor = clazz.getConstructor(Context.class, String.class);
				     	// Every implementation must expose a public (Context, String) constructor
				     	// or loading fails.
				     	port = constructor.newInstance(context, portName);
					} catch (Exception e) {
						Log.e(TAG, "getInstance() - failure to load the CDT SerialPort implementation", e);
						throw new NoClassDefFoundError("Missing CDT serial port implementation");
					}
				} else if (SERIAL_PORT_RAW_0.equals(portName)) {
					// Dynamically load the RAW port implementation
					try {
						Class<SerialPort> clazz = (Class<SerialPort>) Class.forName("com.garmin.android.comm.raw.SerialPortRawImpl");
						Constructor<SerialPort> constructor = clazz.getConstructor(Context.class, String.class);
				     	port = constructor.newInstance(context, portName);
					} catch (Exception e) {
						Log.e(TAG, "getInstance() - failure to load the RAW SerialPort implementation", e);
						throw new NoClassDefFoundError("Missing RAW serial port implementation");
					}
				} else if (SERIAL_PORT_FMI_CLIENT.equals(portName)) {
					// Dynamically load the FMI port implementation
					try {
						Class<SerialPort> clazz = (Class<SerialPort>) Class.forName("com.garmin.android.comm.fmi.SerialPortFmiImpl");
						Constructor<SerialPort> constructor = clazz.getConstructor(Context.class, String.class);
				     	port = constructor.newInstance(context, portName);
					} catch (Exception e) {
						Log.e(TAG, "getInstance() - failure to load the FMI SerialPort implementation", e);
						throw new NoClassDefFoundError("Missing FMI serial port implementation");
					}
				} else if (SERIAL_PORT_TCP_6000.equals(portName)) {
				    // Dynamically load the TCP port implementation
                    try {
                        Class<SerialPort> clazz = (Class<SerialPort>) Class.forName("com.garmin.android.comm.tcp.SerialPortTcpImpl");
                        Constructor<SerialPort> constructor = clazz.getConstructor(Context.class, String.class);
                        port = constructor.newInstance(context, portName);
                    } catch (Exception e) {
                        Log.e(TAG, "getInstance() - failure to load the TCP SerialPort implementation", e);
                        throw new NoClassDefFoundError("Missing TCP serial port implementation");
                    }
				} else {
					// Only reachable if a name is added to PORTS without a matching branch here.
					throw new UnsupportedOperationException("Port: " + portName + " is not supported.");
				}
				// Permissions are checked only when the port is first created; a later caller with
				// a different context gets the cached instance without a check. A
				// SecurityException here leaves the entry null, so the next call tries again.
				port.checkPermissions();
				PORTS.put(portName, port);
			}
			return port;
		}
	}

	/**
	 * Gets a String array of all of the port names available on this device.
	 * @return A {@linkplain SerialPort} formatted String array of all available
	 * and known port names.
	 */
	public static String[] getAllPortNames() {
		// Lists every known name, including ports never created; order follows the HashMap and is
		// not stable.
		return PORTS.keySet().toArray(new String[PORTS.size()]);
	}

	/**
	 * Adds a listener for unowned events for the serial port.
	 * @param statusListener The listener which will handle events for this serial port.
	 */
	public abstract void addStatusListener(SerialPortStatusListener statusListener);

	/**
	 * Closes the port and release ownership.
	 */
	public abstract void close() throws IOException;

	/**
	 * Gets the baud rate of the serial port without modifying it.
	 * @return The baud rate of the serial port.
	 * @throws IOException If an IO Exception occurs.
	 */
	public abstract BaudRate getBaudRate() throws IOException;

	/**
	 * Gets the data bits of the serial port without modifying it.
	 * @return The data bits of the serial port.
	 */
	public abstract DataBits getDataBits();

	/**
	 * Flow control is kept only in this field and is never passed to setConfiguration.
	 */
	private FlowControl getFlowControl() {
	    return flowControl;
	}
	
	/**
	 * Gets an instance of the InputStream which provides access
	 * to input data on the serial port.
	 * @return An InputStream for the serial port.
	 * @throws IOException If an IO Exception occurs.
	 */
	public abstract InputStream getInputStream() throws IOException;

	/**
	 * Gets an instance of the OutputStream which provides access
	 * to output data on the serial port.
	 * @return An OutputStream for the serial port.
	 * @throws IOException If an IO Exception occurs.
	 */
	public abstract OutputStream getOutputStream() throws IOException;
	
	/**
	 * Returns the name of the current owner of the serial port
	 * @return The name of the current owner of the serial port
	 */
	public abstract String getOwnerName();
	
	/**
	 * Gets the parity of the serial port without modifying it.
	 * @return The parity of the serial port.
	 */
	public abstract Parity getParity();
	
	/**
	 * Gets the current port name.
	 * @return The name of the port.
	 */
	public String getPortName() {
		return portName;
	}

	/**
	 * Gets the number of stop bits of the serial port without modifying it.
	 * @return The number of stop bits of the serial port.
	 */
	public abstract StopBits getStopBits();

	/**
	 * Checks to see if the SerialPort is already owned.
	 * @return True if the SerialPort is already owned, False if the port is not owned by anyone.
	 */
	public abstract boolean isOwned();

	/**
	 * Opens a serial port for I/O.
	 * @param ownerName A name representing the requesting application.
	 * @param openOptions Open options for this open request from {@linkplain SerialPort#OPEN_OPTIONS_NONE} or
	 * zero or more options OR'd together from {@linkplain SerialPort#OPEN_OPTION_FORCE_FMI_CLOSED}.
	 * @param releaseCallback A callback interface that will be triggered whenever a higher priority application is requesting
	 * ownership of the port.
	 * @param msTimeout The time in milliseconds to attempt to open the port.
	 * @throws PortInUseException If the port is already in use by a higher priority application.
	 * @throws IOException If an IO Exception occurs.
	 * @throws PortNotAvailableException If the port is not available.
	 * @throws TimeoutException If the port could not be opened in time.
	 */
	public abstract void open(final String ownerName, final int openOptions, final SerialPortReleaseCallback releaseCallback,
			final int msTimeout) throws PortInUseException, PortNotAvailableException, IOException, TimeoutException;

	/**
	 * Removes a listener to be notified of events that have occured this port.
	 * @param statusListener The listener which should be removed from this port.
	 */
	public abstract void removeStatusListener(SerialPortStatusListener statusListener);

	/**
	 * Sets the baud rate of the serial port without modifying any other configuration settings.
	 * @param baudRate The baud rate to set for the serial port.
	 * @throws UnsupportedOperationException If the port does not support functionality required for requested operation.
	 * @throws IOException If an IO Exception occurs.
	 */
	public void setBaudRate(final BaudRate baudRate) throws UnsupportedOperationException, IOException {
		// Reads the other three settings first so changing only the baud rate keeps them; if a
		// getter fails, nothing is set.
		this.setConfiguration(baudRate, this.getDataBits(), this.getParity(), this.getStopBits());
	}

	/**
	 * Sets the configuration parameters for the serial port.
	 * @param baudRate The baud rate to set for the serial port.
	 * @param dataBits The data bits to set for the serial port.
	 * @param parity The parity to set for the serial port.
	 * @param stopBits The stop bits to set for the serial port.
	 * @throws UnsupportedOperationException If the port does not support functionality required for requested operation.
	 * @throws IOException If an IO Exception occurs.
	 */
	public abstract void setConfiguration(final BaudRate baudRate, final DataBits dataBits, final Parity parity,
			final StopBits stopBits) throws UnsupportedOperationException, IOException;

	/**
	 * Sets the flow control for the serial port.
	 * @param flowControl The flow control to set for the serial port.
	 * @throws UnsupportedOperationException If the port does not support functionality required for requested operation.
	 */
	private void setFlowControl(final FlowControl flowControl) throws UnsupportedOperationException {
	    this.flowControl = flowControl;
	}

	/**
	 * Checks if we are allowed to use the serial port.
	 * Throws an exception if we are not allowed to use the port.
	 * @throws SecurityException If the caller is not allowed to use the port.
	 */
	protected abstract void checkPermissions() throws SecurityException;
	
	/**
	 * Gets all of the managed port objects
	 */
	@SuppressWarnings({ UNCHECKED })
	static <T extends SerialPort> Iterable<T> getManagedPorts(final Class<T> type) {
		// Reads PORTS without the lock, so it may race with getSerialPort filling in an entry.
		final List<T> managedPorts = new ArrayList<T>(PORTS.size());
		for (final Map.Entry<String, SerialPort> port : PORTS.entrySet()) {
			// Skips ports not yet created; a null type matches every created port.
			if (port.getValue() != null && ((type == null) || (type.isInstance(port.getValue())))) {
				managedPorts.add((T)port.getValue());
			}
		}
		return managedPorts;
	}
}
