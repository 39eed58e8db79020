// Stand-in for the TomTom NavApp SDK's static-analysis SuppressWarnings annotation, not the vendor's code.
package com.obsatro.navui.api.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the static-analysis warnings that are accepted on the annotated element.
 */
@Retention(RetentionPolicy.CLASS)
public @interface SuppressWarnings {

    String[] value();
}
