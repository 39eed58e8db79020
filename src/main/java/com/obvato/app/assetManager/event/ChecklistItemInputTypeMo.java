/*
 * Holds the same nine constants as ChecklistInputType and serves as the input type of
 * ChecklistItemMo.
 */
package com.obvato.app.assetManager.event;

/**
 * Checklist item input type.
 */
public enum ChecklistItemInputTypeMo {

    CHECKBOX,
    SELECT,
    TEXT,
    NUMERIC,
    DATE,
    UNIT,
    PERSON,
    LOCATION,
    ATTACHMENT

}
