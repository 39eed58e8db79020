// Stand-in for the TomTom NavApp SDK's internal ApiType annotation, not the vendor's code.
package com.obsatro.navapp.internals;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How an API method's listener is kept by ClientCallbackRegistry.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ApiType {

    Type value();

    enum Type {
        /** Answered once; the listener is dropped after the reply. */
        ONESHOT,
        /** Registers a listener that receives replies until unregistered. */
        REGISTER,
        /** Unregisters a listener; gets no reply. */
        UNREGISTER
    }
}
