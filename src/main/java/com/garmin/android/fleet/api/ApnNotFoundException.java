package com.garmin.android.fleet.api;

/**
 * This exception is thrown when an {@link Apn} is not found.
 */
public class ApnNotFoundException extends Exception {

    /**
     * Empty constructor.
     */
    public ApnNotFoundException() {
    }

    /**
     * Constructor with a description message.
     * @param detailedMessage The detailed message
     */
    public ApnNotFoundException(String detailedMessage) {
        // The detailed message becomes the exception message.
        super(detailedMessage);
    }
}
