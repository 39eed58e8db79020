package com.obvato.commissioningServiceLib.entity.fmiMessaging;

/**
 * Status of an FMI stop (task); the code is the Garmin stop status.
 */
public enum FmiTaskStatus {
    ACTIVE(100),
    DONE(101),
    UNREAD_INACTIVE(102),
    READ_INACTIVE(103),
    DELETED(104);

    /**
     * Codes run from 100 to 104 in declaration order.
     */
    private final int code;

    FmiTaskStatus(int code) {
        this.code = code;
    }

    /**
     * Returns the constant with the given code, null if no constant has it.
     */
    public static FmiTaskStatus get(int code) {
        // Linear scan over five constants. For example, get(101) returns DONE and get(99) returns
        // null.
        for (FmiTaskStatus constant : values()) {
            if (constant.getCode() == code) {
                return constant;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }
}
