package com.garmin.android.fleet.api;

/**
 * Exception explaining that FMI is not enabled
 */
public class FMINotEnabledException extends APICallException {              
	/**
	 * Thrown when an FMI-dependent call is made while FMI is off. It adds no state to
	 * APICallException.
	 */
	private static final long serialVersionUID = 0;
	
	/**
	 * Constructs a new FMINotEnabledException without a detail message.
	 */
	public FMINotEnabledException() {
		// Builds the exception with no detail message.
		super();
	}

	/**
	 * Constructs a new FMINotEnabledException with the current stack trace and
	 * the specified detail message.
	 *
	 * @param detailedMessage the detail message for this exception.
	 */
	public FMINotEnabledException(String detailedMessage) {
		super(detailedMessage);
	}


}
