package com.obvato.gateway.entity.customFields;

/**
 * Value type of a custom field.
 */
public enum CustomFieldTypeDto {

    BOOLEAN,
    TEXT,
    NUMERIC,
    RICH_TEXT,
    /**
     * SELECT and MULTI_SELECT are the types whose choices come from CustomFieldDefinitionDto
     * values.
     */
    SELECT,
    MULTI_SELECT,
    ATTACHMENT,
    DATE,
    UNIT,
    PERSON,
    LOCATION

}
