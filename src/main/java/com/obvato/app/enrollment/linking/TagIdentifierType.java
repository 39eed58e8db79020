package com.obvato.app.enrollment.linking;

/**
 * The kind of unique identifier of a tag
 */
public enum TagIdentifierType {
    /**
     * Ordinal order is fixed by declaration; adding a constant before these shifts any stored
     * ordinals.
     */
    OBVATO,
    BOSCH
}
