package com.garmin.android.fleet.api;

/**
 * This exception is thrown when errors occur in the format of a trip.
 */
public class TripFormatException extends APICallException
{
	/**
	 * Fixed at zero; change it only if the serialized form changes.
	 */
	private static final long serialVersionUID = 0L;

	/**
     * Constructs a new {@code TripFormatException} that includes the current stack
     * trace.
     */
	public TripFormatException()
	{
		super();
	}
	
    /**
     * Constructs a new {@code TripFormatException} with the current stack trace
     * and the specified detail message.
     * 
     * @param detailMessage
     *            the detail message for this exception.
     */
	public TripFormatException( String detailMessage )
	{
		super( detailMessage );
	}
}
