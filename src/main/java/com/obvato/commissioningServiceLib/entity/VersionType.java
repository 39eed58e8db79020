package com.obvato.commissioningServiceLib.entity;

/**
 * Master data set a version is kept for. Stored by key.
 */
public enum VersionType {
    PERSON(1L),
    UNIT(2L),
    WORKORDER_TEMPLATES(3L);

    private final long key;

    VersionType(long key) {
        this.key = key;
    }

    /**
     * Returns the constant with the given key, null if no constant has it.
     */
    public static VersionType get(long key) {
        // Calls values(), which returns a new array on each call. The first match wins, so keys
        // must stay unique.
        for (VersionType constant : values()) {
            if (constant.getKey() == key) {
                return constant;
            }
        }
        // For example get(2) returns UNIT, while get(0) and get(4) return null.
        return null;
    }

    public long getKey() {
        return key;
    }
}
