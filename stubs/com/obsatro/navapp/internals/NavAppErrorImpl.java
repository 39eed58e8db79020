// Stand-in for the TomTom NavApp SDK's internal NavAppErrorImpl, not the vendor's code.
package com.obsatro.navapp.internals;

import com.obsatro.navapp.NavAppError;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A NavAppError that can also be thrown.
 */
public class NavAppErrorImpl extends RuntimeException implements NavAppError {

    private static final long serialVersionUID = 1L;

    public NavAppErrorImpl(final String message) {
        super(message);
    }

    public NavAppErrorImpl(final String message, final Throwable cause) {
        super(message, cause);
    }

    public NavAppErrorImpl(final Exception cause) {
        super(cause.getMessage(), cause);
    }

    @Override
    public String getErrorMessage() {
        return getMessage();
    }

    @Override
    public String getStackTraceString() {
        StringWriter writer = new StringWriter();
        printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
