package com.obvato.operator.status;

/**
 * Whether a code is not allowed, optional or required with a status.
 */
public enum CodeBehavior {

    /**
     * Reordering changes ordinal() and values(); now NONE is 0, OPTIONAL 1, REQUIRED 2.
     */
    NONE,
    OPTIONAL,
    REQUIRED

}
