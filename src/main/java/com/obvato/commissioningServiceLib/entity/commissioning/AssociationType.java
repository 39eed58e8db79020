package com.obvato.commissioningServiceLib.entity.commissioning;

/**
 * Lock type of an association. Stored by key.
 */
public enum AssociationType {
    NOT_LOCKED(0L),
    CLIENT_LOCKED(1L),
    PHYSICAL_LOCKED(2L),
    SERVER_LOCKED(3L);

    private final long key;

    AssociationType(long key) {
        this.key = key;
    }

    /**
     * Returns the constant with the given key, null if no constant has it.
     */
    public static AssociationType get(long key) {
        // Keys 0 to 3 are taken, so get(4) returns null. Callers must handle a missing type.
        for (AssociationType constant : values()) {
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
