package com.garmin.android.fleet.api;

/**
 * This exception is thrown when an error happens on the Service side
 * for any of the {@link Place} based API calls.
 */
public class APICallException extends Exception {

    /**
     * Fixed serial version so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Empty constructor.
     */
    public APICallException() {
    }

    /**
     * Constructor with a description message.
     * @param description The description of the error.
     */
    public APICallException(String description) {
        // The description becomes the exception message.
        super(description);
    }
}
