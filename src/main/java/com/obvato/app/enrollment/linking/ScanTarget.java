package com.obvato.app.enrollment.linking;

/**
 * The target that is actually scanned
 */

public enum ScanTarget {
    /**
     * A bar or QR-code
     */
    CODE,

    /**
     * An RFID-tag
     */
    TAG
}
