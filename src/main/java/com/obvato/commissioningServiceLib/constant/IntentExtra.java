package com.obvato.commissioningServiceLib.constant;

/**
 * List of intent extra key strings.
 */
@SuppressWarnings({ "nls", "PMD.FieldNamingConventions" })
public final class IntentExtra
{
    /**
     * DataWedge scan data string.
     */
    public static final String DATA_WEDGE = "com.symbol.datawedge.data_string";

    /**
     * NFC Value.
     */
    public static final String NFC_VALUE = "nfcValue";

    /**
     * Constructor.
     */
    private IntentExtra()
    {
    }
}
