package com.obvato.commissioningService.sender;

import org.acra.ACRA;

/**
 * Static helpers that attach custom key/value data to ACRA crash reports.
 */
public class LogHelper {

public static final String ACRA_CUSTOM_INTERNAL = "CUSTOM_INTERNAL";

public static final String ACRA_CUSTOM_INCOMMING = "CUSTOM_INCOMMING";

public static final String ACRA_CUSTOM_OUTGOING = "CUSTOM_OUTGOING";

/**
 * This value will be used for additional information in the crashreport.
 */
public static final String ACRA_EXTRA = "CUSTOM_EXTRA_DATA";

/**
 * Each call replaces the value previously stored under ACRA_EXTRA.
 */
public static void logExtra (String data) {
	logCustom(ACRA_EXTRA, data);
}

/**
 * a extra data-pair which will be send and used in the crashreports
 *
 * @param key
 * 	the key of the custom data pair.
 * @param data
 * 	the value of the custom data pair.
 */
public static void logCustom (String key, String data) {
	ACRA.getErrorReporter().putCustomData(key, data);
}

}
