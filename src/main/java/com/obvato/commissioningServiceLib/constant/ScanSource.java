package com.obvato.commissioningServiceLib.constant;

/**
 * Enumeration of the possible scan source types.
 */
public enum ScanSource
{
    /**
     * NFC tag.
     */
    NFC,

    /**
     * DataWedge scanner.
     */
    DATA_WEDGE,

    /**
     * Barcode.
     */
    CAMERA,

    /**
     * Scan source BLE Beacon.
     */
    BLE,

    /**
     * QR code.
     */
    QR
}
