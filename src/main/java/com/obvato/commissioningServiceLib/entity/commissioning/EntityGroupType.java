package com.obvato.commissioningServiceLib.entity.commissioning;

/**
 * Group of entities (persons, units, ...). Stored by key.
 */
public enum EntityGroupType {
    UNDEFINED(0L),
    UNIT(1L),
    LOCATION(2L),
    PERSON(3L),
    SITE(4L),
    WORK_ORDER_TEMPLATE(5L),
    PERSON_STATUS(6L),
    ADVANCED_ID_CODES(7L),
    ENTITY_TYPES(8L),
    CUSTOM_FIELD_DEFINITIONS(9L);

    private final long key;

    EntityGroupType(long key) {
        this.key = key;
    }

    /**
     * Returns the constant with the given key, UNDEFINED if no constant has it.
     */
    public static EntityGroupType get(long key) {
        for (EntityGroupType constant : values()) {
            if (constant.getKey() == key) {
                return constant;
            }
        }
        // An unknown key and key 0 both give UNDEFINED, so the result alone cannot tell them
        // apart. For example, get(10) returns UNDEFINED.
        return UNDEFINED;
    }

    public long getKey() {
        return key;
    }
}
