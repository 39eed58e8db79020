package com.obvato.commissioningServiceLib.entity;

/**
 * Type of an identifier (tag). Stored by key in the database; the person update
 * of the CDT protocol sends the ordinal, so key and ordinal are kept equal.
 */
public enum IdentifierType {
    /**
     * Keys equal ordinals, 0 to 6; a new constant goes last with the next key.
     */
    UNDEFINED(0L),
    IBUTTON(1L),
    RFID(2L),
    LIMOSA(3L),
    DRIVER_CARD(4L),
    RRN(5L),
    QR_CODE(6L);

    private final long key;

    IdentifierType(long key) {
        this.key = key;
    }

    /**
     * Returns the constant with the given key, UNDEFINED if no constant has it.
     */
    public static IdentifierType get(long key) {
        for (IdentifierType constant : values()) {
            if (constant.getKey() == key) {
                return constant;
            }
        }
        // Unknown keys fall back to UNDEFINED: get(99) returns the same as get(0).
        return UNDEFINED;
    }

    public long getKey() {
        return key;
    }
}
