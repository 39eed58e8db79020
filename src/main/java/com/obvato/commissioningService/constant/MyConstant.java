/*
 * String keys shared by the service: two intent action names, preference entry names, and setting
 * names. Code elsewhere is expected to look values up by these exact strings, so changing a value
 * here stops any entry already stored under the old string from being found. The private
 * constructor keeps the class from being instantiated.
 */
package com.obvato.commissioningService.constant;

public final class MyConstant {

    //Preferences

    private MyConstant(){}

    /**
     * Intent action name. Receivers match it character for character, including case.
     */
    public static final String ACTION_LOCATOR_PRIVACY_UPDATE = "com.obvato.commissioningService.LOCATOR_PRIVACY_UPDATE";

    public static final String ACTION_LOCATOR_PRIVACY_SWITCH = "com.obvato.commissioningService.Locator_PRIVACY_SWITCH";
    public static final String INITIAL_STARTUP = "INITIAL_STARTUP";
    public static final String PREFS_PRIVATE_MODE = "PRIVATE_MODE";
    public static final String PREFS_COPY_LOGS = "COPY_LOGS";
    public static final String PREFS_NOTIFICATION = "NOTIFICATION";
    public static final String PREFS_NOTIFICATION_SOUND = "NOTIFICATION_SOUND";
    public static final String PREFS_TEXT_TO_SPEECH = "TEXT_TO_SPEECH";
    public static final String PREFS_SUPPRESS_DISCLAIMER = "SUPPRESS_DISCLAIMER";
    public static final String PREFS_SCREEN_OFF_TRACKING = "SCREEN_OFF_TRACKING";

    /**
     * The stored key carries the PREFS_ prefix itself, unlike most neighbouring keys, so code
     * reading it must use this constant rather than a literal such as "BLOCK_CRASH_REPORTS".
     */
    public static final String PREFS_BLOCK_CRASH_REPORTS = "PREFS_BLOCK_CRASH_REPORTS";
    public static final String PREFS_ADMIN = "ADMIN_LOCK";
    public static final String PREFS_BRILABEX = "BRILABEX";
    public static final String UPDATE_PREFS = "ObvatoUpdates";
    public static final String UPDATE_LATER = "LaterTime";
    public static final String SETTING_DEFAULT = "default";


    /**
     * Names of the entries holding the device configuration credentials, not the credentials
     * themselves.
     */
    public static final String PREFS_AUTH_USER = "DEVICE_CONFIGURATION_AUTH_USER";
    public static final String PREFS_AUTH_PASS = "DEVICE_CONFIGURATION_AUTH_PASS";

    //tracking_config_id
    public static final String TRACKING_CONFIG_ID = "TRACKING_CONFIG_ID";

    public static final String COMMISSIONG_CODE = "commissioning_code";

    /**
     * These three keys share the UPDATE_SETTINGS_BLOCK_ prefix, so each stays distinct from the
     * lowercase setting names below.
     */
    public static final String SETTING_BLOCK_TRANSPORT = "UPDATE_SETTINGS_BLOCK_TRANSPORT";
    public static final String SETTING_BLOCK_SERVICE = "UPDATE_SETTINGS_BLOCK_SERVICE";
    public static final String SETTING_BLOCK_WORKORDER = "UPDATE_SETTINGS_BLOCK_WORKORDER";
    public static final String SETTING_TRACKING_LEVEL="tracking_level";
    public static final String SETTING_ALLOW_PRIVATE="allow_private";
    public static final String SETTING_SERIALPORT="serialport";
    public static final String SEND_LOGS="send_logs";
    /**
     * Uppercase value, unlike the other setting names here, so lookups must use this exact casing.
     */
    public static final String SETTING_TASK_ORDER="TASK_ORDER";
    public static final String SETTING_LOGGING = "log_level";
    public static final String SETTING_WEBSOCKET_COMMUNICATION = "websocketcommunication";
    public static final String SETTING_TCPCOMMUNICATION = "tcpcommunication";
}
