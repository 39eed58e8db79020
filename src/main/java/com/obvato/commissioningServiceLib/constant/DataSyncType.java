package com.obvato.commissioningServiceLib.constant;

/**
 * A list of data types that belongs to the synchronization.
 */
public enum DataSyncType
{
    /**
     * Person sync.
     */
    PERSONS,

    /**
     * Unit sync.
     */
    UNITS,

    /**
     * Fence sync.
     */
    FENCES
}
