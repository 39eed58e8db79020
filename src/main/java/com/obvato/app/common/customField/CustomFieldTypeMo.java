/*
 * Lists the eleven kinds of custom field a definition can have.
 */
package com.obvato.app.common.customField;

/**
 * CustomFieldTypeMo
 */
public enum CustomFieldTypeMo {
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
