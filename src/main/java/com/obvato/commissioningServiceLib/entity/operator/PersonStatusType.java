package com.obvato.commissioningServiceLib.entity.operator;

/**
 * Type of a person status
 */
public enum PersonStatusType {
    /**
     * Keys are looked up by value in get, so each constant needs a distinct key.
     */
    UNDEFINED(0L),
    DRIVE(1L),
    STOP(2L),
    STOP_REASON(3L),
    FUEL(4L);

    private long key;

    PersonStatusType(long key) {
        this.key = key;
    }

    /**
     * Returns the enum object matching the key
     *
     * @param key the key
     * @return the enum object, UNDEFINED if no match found
     */
    public static PersonStatusType get(long key) {
        // Linear scan over the five constants; an unknown key falls back to UNDEFINED rather than
        // throwing, unlike SendStatus.get.
        for (PersonStatusType value : values()) {
            if (value.getKey() == key) {
                return value;
            }
        }

        return UNDEFINED;
    }

    public long getKey() {
        return key;
    }

}
