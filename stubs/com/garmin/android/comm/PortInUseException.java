// Stand-in for the Garmin comm SDK's PortInUseException, not the vendor's code.
package com.garmin.android.comm;

/**
 * Thrown by SerialPort.open when a higher priority owner holds the port. Deliberately not a
 * PortNotAvailableException, which callers catch first.
 */
public class PortInUseException extends Exception {

	private static final long serialVersionUID = 1L;

	public PortInUseException() {
		super();
	}

	public PortInUseException(final String detailMessage) {
		super(detailMessage);
	}
}
