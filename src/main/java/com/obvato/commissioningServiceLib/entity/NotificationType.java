package com.obvato.commissioningServiceLib.entity;

/**
 * Type of a notification badge counter. The key is stored and sent as the int extra
 * "type" of NOTIFICATION_UPDATE.
 */
public enum NotificationType {
    /**
     * Keys equal ordinals, 0 to 5.
     */
    INFO(0),
    MESSAGE(1),
    TASK(2),
    TRANSPORT_TRIP(3),
    TRANSPORT_DRIVE(4),
    WORKORDERS(5);

    private final int key;

    NotificationType(int key) {
        this.key = key;
    }

    /**
     * Returns the constant with the given key, null if no constant has it.
     */
    public static NotificationType get(int key) {
        for (NotificationType constant : values()) {
            if (constant.getKey() == key) {
                return constant;
            }
        }
        // Unlike IdentifierType.get there is no fallback: get(9) returns null, so callers must
        // check before use.
        return null;
    }

    public int getKey() {
        return key;
    }
}
