package com.obvato.commissioningServiceLib.entity;

/**
 * Kind of master data a database update request is for. Stored by ordinal: add new
 * constants at the end.
 */
public enum DbUpdateRequestType {
    /**
     * Reordering or removing constants changes the meaning of stored rows.
     */
    PERSON,
    UNIT,
    ENTITY_TYPE,
    CUSTOM_FIELD,
    COMMENT,
    SITE
}
