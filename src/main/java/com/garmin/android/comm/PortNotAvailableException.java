package com.garmin.android.comm;

import java.io.IOException;

/**
 * Thrown by SerialPort.open when the named port cannot be used at all, as distinct from
 * PortInUseException when another owner holds it.
 */
public class PortNotAvailableException extends IOException {

	/**
	 * Fixed serial version so serialized instances stay compatible across builds of this class.
	 */
	private static final long serialVersionUID = -2975626131951541898L;

	/**
	 * Creates a PortNotAvailableException with no detail message.
	 * 
	 */
	public PortNotAvailableException() {
		super();
	}

	/**
	 * Creates a PortNotAvailableException with the passed in detail message.
	 * 
	 * @param detailMessage The detail message for this PortNotAvailableException
	 */
	public PortNotAvailableException(final String detailMessage) {
		super(detailMessage);
	}

}
