package com.obsatro.navui.api;

/**
 * Contains the request codes IApiSession.{@link com.obsatro.navui.api.IApiSession.Listener#onInternalRequest onInternalRequest(String, NavAppInternalRequest, String)}
 * calls with.
 */
public enum NavAppInternalRequest {
    /**
     * NavUi requests the NavApp to store the code coverage data.
     */
    SAVE_CODE_COVERAGE(1);

    /**
     * The integer value associated with this request.<br/>
     */
    private final int mValue;

    /**
     * Sets initial request data.<br/>
     *
     * @param value The value associated with this request.
     */
    private NavAppInternalRequest(final int value) {
        // The number identifies the request across processes. Keep it unique and stable when
        // adding requests.
        mValue = value;
    }

    /**
     * Returns the value associated with this request.<br/>
     *
     * @return the value associated with this request.
     */
    public int getValue() {
        return mValue;
    }

    /**
     * Get the request based on the value.
     *
     * @param value The integer value of the request.
     * @return The request or null if not found.
     */
    public static NavAppInternalRequest getInternalRequest(final int value) {
        // An unknown value returns null rather than throwing, so callers must check for null.
        NavAppInternalRequest result = null;
        for (NavAppInternalRequest requestValue : values()) {
            if (requestValue.getValue() == value) {
                result = requestValue;
                break;
            }
        }
        return result;
    }
}
