package com.obvato.commissioningServiceLib.entity;

/**
 * Kind of history a history request is for. Stored by ordinal: add new constants at the end.
 */
public enum HistoryRequestType {
    /**
     * Reordering or removing constants changes the meaning of stored rows.
     */
    TRIP,
    PERSON_STATUS
}
