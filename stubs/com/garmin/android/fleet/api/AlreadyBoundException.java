// Stand-in for the Garmin fleet API's AlreadyBoundException, not the vendor's code.
package com.garmin.android.fleet.api;

/**
 * Thrown by BaseProvider.bindService when the provider is already bound.
 */
public class AlreadyBoundException extends Exception {

    private static final long serialVersionUID = 0L;

    public AlreadyBoundException() {
        super();
    }

    public AlreadyBoundException(String detailedMessage) {
        super(detailedMessage);
    }
}
