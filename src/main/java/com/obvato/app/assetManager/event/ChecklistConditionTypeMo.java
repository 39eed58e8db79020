/*
 * Comparison kinds a checklist condition applies to its string value.
 */
package com.obvato.app.assetManager.event;

public enum ChecklistConditionTypeMo {
    EQUALS,
    NOT_EQUALS,
    CONTAINS,
    LOWER_THAN,
    HIGHER_THAN
}
