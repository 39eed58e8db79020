package com.obvato.app.common;

/**
 * This enum lists the possible orderings for data retrieval.
 *
 */
public enum SortOrder {
    /**
     * Order by alphabet
     */
    ALPHABETICAL,

    /**
     * Order reverse by alphabet
     */
    ALPHABETICAL_REVERSE,

    /**
     * Order by distance
     */
    DISTANCE,

    /**
     * Order by best match
     */
    BEST_MATCH,

    /**
     * Order by newest first
     */
    NEWEST_FIRST,

    /**
     * Order by oldest first
     */
    OLDEST_FIRST,

    /**
     * Order by highest value
     */
    HIGHEST,

    /**
     * Order by lowest value
     */
    LOWEST
}
