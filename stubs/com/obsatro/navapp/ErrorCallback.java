// Stand-in for the TomTom NavApp SDK's ErrorCallback (com.obsatro.navapp), not the vendor's code.
package com.obsatro.navapp;

/**
 * Receives errors of the NavApp client library, on the main thread.
 */
public interface ErrorCallback {

    void onError(NavAppError error);
}
