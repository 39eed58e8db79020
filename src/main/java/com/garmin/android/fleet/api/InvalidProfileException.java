package com.garmin.android.fleet.api;

/** 
 * Vehicle has an invalid vehicle profile.
 */
public class InvalidProfileException extends Exception {                       
    /**
     * Thrown from validate when a vehicle profile breaks a rule, for example a BusProfile whose
     * type is not BUS.
     */
    private static final long serialVersionUID = 0;

    /**
     * Constructs a new InvalidProfileException without a detail message.
     */
    public InvalidProfileException() {
        // Builds the exception with no detail message.
        super();
    }

    /**
     * Constructs a new InvalidProfileException with the current stack trace and
     * the specified detail message.
     *
     * @param message the detail message for this exception.
     */
    public InvalidProfileException(String message) {
        super(message);
    }
    
}
