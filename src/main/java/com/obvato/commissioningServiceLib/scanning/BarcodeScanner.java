package com.obvato.commissioningServiceLib.scanning;

/**
 * Barcode scanner.
 *
 * @deprecated no longer used.
 */
@Deprecated
public class BarcodeScanner {
}
