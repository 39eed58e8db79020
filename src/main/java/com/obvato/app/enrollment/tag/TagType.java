package com.obvato.app.enrollment.tag;

/**
 * Kind of tag that was scanned, as returned in TagInfoResponse.tagType.
 */
public enum TagType {
    /**
     * These are the official a-tags or self built ones.
     */
    A_TAG,
    /**
     * These are the A-Track ones, that require intermediairy linking
     */
    A_TRACK,
    /**
     * These are codes owned by the customer.
     */
    CODE
}
