// Stand-in for the TomTom NavApp SDK's internal Callback marker, not the vendor's code.
package com.obsatro.navapp.internals;

/**
 * Marker of the listener types that ClientInvocationHandler registers as request callbacks.
 */
public interface Callback {
}
