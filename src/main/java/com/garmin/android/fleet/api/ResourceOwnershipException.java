package com.garmin.android.fleet.api;

/**
 * This exception indicates that a particular resource cannot be updated
 * because it is owned by someone else.
 *
 */
public class ResourceOwnershipException extends APICallException {
    /**
     * Serialization id; keep it fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 0L;
    
    public ResourceOwnershipException() {
        super();
    }
    
    public ResourceOwnershipException(String detailedMessage) {
        super(detailedMessage);
    }
}
