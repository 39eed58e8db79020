package com.obvato.gateway.entity.customFields;

/**
 * Kind of entity a custom field definition applies to.
 */
public enum CustomFieldTargetDto {

    /**
     * Some names overlap with GroupType, but these are separate enum types and never compare
     * equal.
     */
    UNIT,
    LOCATION,
    PERSON,
    CONTAINER_PAYLOAD,
    TRAILER_PAYLOAD,
    GOODS_PAYLOAD,
    CONCRETE_PAYLOAD

}
