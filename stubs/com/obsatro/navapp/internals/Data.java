// Stand-in for the TomTom NavApp SDK's internal Data marker, not the vendor's code.
package com.obsatro.navapp.internals;

/**
 * Marker of the data types that cross the client/service boundary as JSON-backed proxies
 * (see DataObjectInvocationHandler).
 */
public interface Data {
}
