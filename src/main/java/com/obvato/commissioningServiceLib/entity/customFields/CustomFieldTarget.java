package com.obvato.commissioningServiceLib.entity.customFields;

/**
 * Kind of entity a custom field belongs to. Stored by ordinal: add new constants at the end.
 */
public enum CustomFieldTarget {
    /**
     * Reordering or removing a constant shifts the ordinal of every later one.
     */
    UNIT,
    LOCATION,
    PERSON,
    CONTAINER_PAYLOAD,
    TRAILER_PAYLOAD,
    GOODS_PAYLOAD,
    CONCRETE_PAYLOAD
}
