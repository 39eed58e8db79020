package com.obvato.app.enrollment.linking;

/**
 * Remark giving extra information for failed linking of last scanned item
 */
public enum LinkFailureRemark {

    /**
     * The scanned value is not allowed
     */
    NOT_ALLOWED,
    /**
     * The scanned value is already linked
     */
    ALREADY_LINKED,
    /**
     * Only assets can be linked
     */
    ONLY_ASSETS,
    /**
     * The scanned value is already linked to another tag
     */
    ALREADY_TAGGED,
    /**
     * The scanned value, for example a tag-uuid is not recognized
     */
    NOT_FOUND,
    /**
     * The available scan value
     */
    SCAN_VALUE
}
