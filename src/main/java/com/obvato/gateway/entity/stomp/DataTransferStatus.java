/*
 * String constants, each equal to its own name, for a status string such as the one held by
 * DataTransferReceipt. The final class with a private constructor cannot be subclassed or
 * instantiated.
 */
package com.obvato.gateway.entity.stomp;

public final class DataTransferStatus {

    public static final String OK = "OK";
    public static final String NOT_FOUND = "NOT_FOUND";
    public static final String FORBIDDEN = "FORBIDDEN";
    public static final String SERVER_ERROR = "SERVER_ERROR";
    public static final String NO_HANDLER_FOUND = "NO_HANDLER_FOUND";
    public static final String RESPONSE_SENT = "RESPONSE_SENT";
    public static final String BAD_REQUEST = "BAD_REQUEST";
    public static final String APP_NOT_ALLOWED = "APP_NOT_ALLOWED";

    private DataTransferStatus() {
        // private constructor to prevent instance creation
    }
}
