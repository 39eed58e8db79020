// Stand-in for the TomTom NavApp SDK's NavAppInternalException, not the vendor's code.
package com.obsatro.navui.api;

/**
 * An error inside the NavApp client library (malformed message, reflection failure).
 */
public class NavAppInternalException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public NavAppInternalException(final String message) {
        super(message);
    }

    public NavAppInternalException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public NavAppInternalException(final Throwable cause) {
        super(cause);
    }
}
