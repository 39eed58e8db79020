package com.obsatro.navui.api;

/**
 * Contains the error codes IApiSession.{@link com.obsatro.navui.api.IApiSession.Listener#onError onError(NavAppErrorCode, String)}
 * calls with.
 */
public enum NavAppErrorCode {
    /**
     * The connection to NavApp timed out.
     */
    CONNECTION_TIMED_OUT(1),

    /**
     * The connection to NavApp was interrupted.
     */
    INTERRUPTED(2),

    /**
     * The connection to NavApp was lost.
     */
    LOST_CONNECTION(3),

    /**
     * The context on the NavApp side has been lost.
     */
    LOST_CONTEXT(4);

    /**
     * The integer value associated with this error code.<br/>
     */
    private final int mValue;

    /**
     * Sets initial error code data.<br/>
     *
     * @param value the value associated with this error code.
     */
    private NavAppErrorCode(final int value) {
        // These numbers, not the ordinals, identify each code across processes. They must stay
        // unique and unchanged.
        mValue = value;
    }

    /**
     * Returns the value associated with this error code.<br/>
     *
     * @return the value associated with this error code.
     */
    public int getValue() {
        return mValue;
    }

    /**
     * Get the error code based on the value.
     *
     * @param value The integer value of the error code.
     * @return The error code or null if not found.
     */
    public static NavAppErrorCode getErrorCode(final int value) {
        // Linear search over the constants. A value with no matching code, such as 0, returns
        // null, so callers must handle null.
        NavAppErrorCode result = null;
        for (NavAppErrorCode requestValue : values()) {
            if (requestValue.getValue() == value) {
                result = requestValue;
                break;
            }
        }
        return result;
    }
}
