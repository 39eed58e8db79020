// Stand-in for the TomTom NavApp SDK's NavAppError, not the vendor's code.
package com.obsatro.navapp;

/**
 * An error reported through {@link ErrorCallback}.
 */
public interface NavAppError {

    String getErrorMessage();

    String getStackTraceString();
}
