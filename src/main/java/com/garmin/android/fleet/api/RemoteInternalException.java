package com.garmin.android.fleet.api;

import android.os.RemoteException;

/**
 * This exception indicates that an unexpected internal error has occurred while servicing
 * an API call.
 *
 */
public class RemoteInternalException extends RemoteException {
  /**
   * Fixed serialization id; changing it breaks deserialization of instances stored with the old
   * value.
   */
  private static final long serialVersionUID = 5685625874984622327L;
  
    public RemoteInternalException(String detailedMessage) {
        super(detailedMessage);
    }
}
