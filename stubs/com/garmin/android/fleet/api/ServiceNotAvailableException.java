// Stand-in for the Garmin fleet API's ServiceNotAvailableException, not the vendor's code.
package com.garmin.android.fleet.api;

/**
 * Thrown by BaseProvider.bindService when the provider's service cannot be bound.
 */
public class ServiceNotAvailableException extends Exception {

    private static final long serialVersionUID = 0L;

    public ServiceNotAvailableException() {
        super();
    }

    public ServiceNotAvailableException(String detailedMessage) {
        super(detailedMessage);
    }
}
