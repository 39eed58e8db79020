package com.obvato.app.enrollment.license;

/**
 * The soft and hard limit policy
 */
public enum PolicyMo {

    /**
     * The hard limit is reached, this action is not allowed
     */
    HARD_LIMIT,
    /**
     * The soft limit is reached
     */
    SOFT_LIMIT,
    /**
     * There is no limit policy for this action. It should be allowed.
     */
    UNLIMITED,
    /**
     * This action is not allowed.
     */
    NOT_ALLOWED
}
