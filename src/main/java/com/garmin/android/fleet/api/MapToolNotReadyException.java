package com.garmin.android.fleet.api;

/**
 * Exception explaining that the map tool is not ready
 */
public class MapToolNotReadyException extends APICallException {                       
    /**
     * Thrown when a map tool call is made before the map tool is ready. It adds no state to
     * APICallException.
     */
    private static final long serialVersionUID = 0;
    
    /**
     * Constructs a new MapToolNotReadyException without a detail message.
     */
    public MapToolNotReadyException() {
        // Builds the exception with no detail message.
        super();
    }

    /**
     * Constructs a new MapToolNotReadyException with the current stack trace and
     * the specified detail message.
     *
     * @param detailedMessage the detail message for this exception.
     */
    public MapToolNotReadyException(String detailedMessage) {
        super(detailedMessage);
    }
}
