package com.obvato.commissioningServiceLib.entity.commissioning;

/**
 * Reason of an association. Stored by key.
 */
public enum AssociationReason {
    CLIENT(0L),
    API(1L),
    EXTERNAL(2L),
    TACHO(3L),
    USER(4L);

    private final long key;

    AssociationReason(long key) {
        this.key = key;
    }

    /**
     * Returns the constant with the given key, null if no constant has it.
     */
    public static AssociationReason get(long key) {
        // Keys 0 to 4 are taken and the first match wins. get(5) or get(-1) returns null.
        for (AssociationReason constant : values()) {
            if (constant.getKey() == key) {
                return constant;
            }
        }
        return null;
    }

    public long getKey() {
        return key;
    }
}
