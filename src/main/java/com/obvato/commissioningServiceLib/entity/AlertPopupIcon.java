package com.obvato.commissioningServiceLib.entity;

/**
 * Icon of an FMI alert popup; the value is the Garmin icon number.
 */
public enum AlertPopupIcon {
    /**
     * getValue, not the ordinal, carries the icon number. INFORMATION has ordinal 1 but value 17.
     */
    NO_ICON(0),
    INFORMATION(17);

    private final int value;

    AlertPopupIcon(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
