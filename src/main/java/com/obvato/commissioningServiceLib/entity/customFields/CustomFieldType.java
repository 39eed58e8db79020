package com.obvato.commissioningServiceLib.entity.customFields;

/**
 * Value type of a custom field. Stored by ordinal: add new constants at the end.
 */
public enum CustomFieldType {
    /**
     * Inserting a constant mid-list would shift the ordinals of all later constants.
     */
    BOOLEAN,
    TEXT,
    NUMERIC,
    RICH_TEXT,
    SELECT,
    MULTI_SELECT,
    ATTACHMENT,
    DATE,
    UNIT,
    PERSON,
    LOCATION
}
