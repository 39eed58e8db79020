package com.obvato.app.enrollment.linking;

/**
 * Failure reasons when linking item just scanned
 */
public enum LinkFailureReason {
    /**
     * License soft limit reached
     */
    SOFT_LIMIT_REACHED,
    /**
     * License hard limit reached
     */
    HARD_LIMIT_REACHED,
    /**
     * Linking not allowed by license
     */
    NOT_ALLOWED,
    /**
     * Not all required request parameters are present
     */
    MISSING_PARAM
}
