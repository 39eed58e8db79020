// Stand-in for the Brilabex SDK's GeneralException, not the vendor's code.
package com.brilabex.sdk.remoteapi.exception;

import android.os.Bundle;

/**
 * A failed call to the Brilabex service: either the binder call failed, or the service answered
 * with an "exception" entry.
 */
public class GeneralException extends Exception
{
    private static final long serialVersionUID = 1L;

    public GeneralException(Throwable cause)
    {
        super(cause);
    }

    /**
     * @param bundle a service answer; its "exception" entry becomes the message
     */
    public GeneralException(Bundle bundle)
    {
        super(String.valueOf(bundle.get("exception")));
    }
}
