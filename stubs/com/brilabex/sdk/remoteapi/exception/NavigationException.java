// Stand-in for the Brilabex SDK's NavigationException, not the vendor's code.
package com.brilabex.sdk.remoteapi.exception;

import android.os.Bundle;

/**
 * A failed navigation or routing call.
 */
public class NavigationException extends GeneralException
{
    private static final long serialVersionUID = 1L;

    public NavigationException(Throwable cause)
    {
        super(cause);
    }

    public NavigationException(Bundle bundle)
    {
        super(bundle);
    }
}
