package com.obvato.app.common.asset;

/**
 * The type of identifier that was scanned.
 */
public enum ScanType {
    /**
     * Values of the type of identifier that was scanned; names are used as they stand.
     */
    QR,
    NFC,
    BLE
}
