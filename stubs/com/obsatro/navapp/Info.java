// Stand-in for the TomTom NavApp SDK's Info, not the vendor's code.
package com.obsatro.navapp;

/**
 * Base of the data types that carry named attributes; ReflectionUtils loads it by name.
 */
public interface Info {
}
