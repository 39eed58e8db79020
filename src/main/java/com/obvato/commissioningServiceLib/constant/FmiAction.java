package com.obvato.commissioningServiceLib.constant;

/**
 * Actions available in FMI messages.
 *
 */
public final class FmiAction
{

    /** Action to set CDT protocol version. */
    public static final String CDT_PROTOCOL_SUPPORT = "cdtProtocolSupport";

    /** Action to change the ETA of a specific transport order. */
    public static final String ETA = "eta";

    /** Action to popup a specific alert. */
    public static final String ALERT_POPUP = "alertPopup";

    /** Action to refresh a message template. */
    public static final String REFRESH_CANNED_MESSAGES = "refreshCannedMessages";

    /** Constructor */
    private FmiAction()
    {
        // Empty Implementation
    }

}
