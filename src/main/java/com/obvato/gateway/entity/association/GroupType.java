package com.obvato.gateway.entity.association;

/**
 * Group of the entity an association or entity type refers to.
 */
public enum GroupType {

    /**
     * Used both as the entity group of an AssociationUpdate and as the group of an EntityTypeDto.
     */
    PERSON,
    UNIT,
    LOCATION,
    SITE,
    WORK_ORDER_TEMPLATE,
    PERSON_STATUS,
    ADVANCED_ID_CODES,
    ENTITY_TYPES,
    CUSTOM_FIELD_DEFINITIONS

}
