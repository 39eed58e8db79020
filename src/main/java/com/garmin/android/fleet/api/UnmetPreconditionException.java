package com.garmin.android.fleet.api;

/**
 * Exception thrown when an API user calls a method and preconditions that are
 * required to call the method are not satisfied.
 */
public class UnmetPreconditionException extends Exception {

    /**
     * Fixed serialization id for this checked exception; changing it breaks deserializing
     * instances written with the current value.
     */
    private static final long serialVersionUID = 6873542152492237867L;

    /**
     * Constructor that sets the detail message of this exception.
     *
     * @param detailMsg the message
     */
    public UnmetPreconditionException(final String detailMsg) {

        // The message is passed straight to Exception and comes back from getMessage().
        super(detailMsg);

    }

}
