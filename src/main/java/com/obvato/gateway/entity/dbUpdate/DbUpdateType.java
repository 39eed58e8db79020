package com.obvato.gateway.entity.dbUpdate;

/**
 * Which data set a DB update request asks for.
 */
public enum DbUpdateType {

    /**
     * Names overlap with GroupType constants, but these are separate types.
     */
    PERSON,
    UNIT,
    ENTITY_TYPE,
    CUSTOM_FIELD,
    COMMENT,
    SITE

}
