package com.obvato.commissioningServiceLib.entity.commissioning;

/**
 * Kind of the device id used for commissioning. Stored by key.
 */
public enum DeviceIdType {
    GARMIN_ID(1L),
    IMEI(2L);

    private final long key;

    DeviceIdType(long key) {
        this.key = key;
    }

    /**
     * Returns the constant with the given key, null if no constant has it.
     */
    public static DeviceIdType get(long key) {
        // Keys start at 1: get(0) returns null, as does any key above 2.
        for (DeviceIdType constant : values()) {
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
