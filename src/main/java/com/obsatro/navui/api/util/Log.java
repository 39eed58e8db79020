package com.obsatro.navui.api.util;

/**
 * Application Log. This should be a drop-in replacement for {@link android.util.Log}.
 * Callers are expected to check the matching static flag before logging; a log call made
 * while its flag is disabled is reported as an invalid use of this class.
 */
@SuppressWarnings("NAVUI_NO_CLASS_USE_ANDROID_UTIL_LOG")
public final class Log {
    /**
     * The log tag.
     */
    public static final String LOG_INTERNAL_TAG = "Log";
    /**
     * Verbose log flag. Callers check it before sending verbose log messages.
     */
    @SuppressWarnings({ "MS_SHOULD_BE_FINAL", "MS_CANNOT_BE_FINAL" })
    public static boolean V = false;
    /**
     * Debug log flag. Callers check it before sending debug log messages.
     */
    @SuppressWarnings({ "MS_SHOULD_BE_FINAL", "MS_CANNOT_BE_FINAL" })
    public static boolean D = true;
    /**
     * Information log flag. Callers check it before sending information log messages.
     */
    @SuppressWarnings({ "MS_SHOULD_BE_FINAL", "MS_CANNOT_BE_FINAL" })
    public static boolean I = true;
    /**
     * Warning log flag. Callers check it before sending warning log messages.
     */
    @SuppressWarnings({ "MS_SHOULD_BE_FINAL", "MS_CANNOT_BE_FINAL" })
    public static boolean W = true;
    /**
     * Error log flag. Callers check it before sending error log messages.
     */
    @SuppressWarnings({ "MS_SHOULD_BE_FINAL", "MS_CANNOT_BE_FINAL" })
    public static boolean E = true;
    /**
     * Entry log flag. Callers check it before sending entry log messages.
     */
    @SuppressWarnings({ "MS_SHOULD_BE_FINAL", "MS_CANNOT_BE_FINAL" })
    public static boolean ENTRY = false;
    /**
     * Exit log flag. Callers check it before sending exit log messages.
     */
    @SuppressWarnings({ "MS_SHOULD_BE_FINAL", "MS_CANNOT_BE_FINAL" })
    public static boolean EXIT = false;
    /**
     * Memory log flag. Callers check it before sending memory related log messages.
     */
    @SuppressWarnings({ "MS_SHOULD_BE_FINAL", "MS_CANNOT_BE_FINAL" })
    public static boolean MEM = false;
    /**
     * MSC log flag. Callers check it before sending msc log messages.
     */
    @SuppressWarnings({ "MS_SHOULD_BE_FINAL", "MS_CANNOT_BE_FINAL" })
    public static boolean MSC = D;
    /**
     * Programming error log flag. Callers check it before sending programming error log
     * messages.
     */
    @SuppressWarnings({ "MS_SHOULD_BE_FINAL", "MS_CANNOT_BE_FINAL" })
    public static boolean P = false;
    /**
     * Incorrect usage of log methods.
     */
    @SuppressWarnings({ "MS_SHOULD_BE_FINAL", "MS_CANNOT_BE_FINAL" })
    public static boolean INVALID_LOG_EXCEPTION = false;
    /**
     * Enables logging of JSON data.
     */
    @SuppressWarnings({ "MS_SHOULD_BE_FINAL", "MS_CANNOT_BE_FINAL" })
    public static boolean JSON = false;
    /**
     * Enables logging of reflection logs.
     */
    @SuppressWarnings({ "MS_SHOULD_BE_FINAL", "MS_CANNOT_BE_FINAL" })
    public static boolean REFLECTION_VERBOSE = false;
    /**
     * Private constructor: prevents instantiation.
     */
    private Log() {
        // Throwing here also blocks instantiation through reflection, which would bypass the
        // private access.
        throw new AssertionError();
    }
    /**
     * Sends a {@link android.util.Log} <code>V</code> (verbose) message. This method checks
     * if verbose is enabled.
     *
     * @param tag
     *        The log tag.
     * @param msg
     *        Message that is logged.
     */
    public static void v(final String tag, final String msg) {
        // The check reports misuse but does not suppress the message: unless INVALID_LOG_EXCEPTION
        // is set, the verbose line is still written.
        if (!V) {
            failedValidityCheck("Trying to log when VERBOSE is disabled");
        }
        android.util.Log.v(tag, msg);
    }
    /**
     * Sends a {@link android.util.Log} <code>V</code> (verbose) message. This method checks
     * if verbose is enabled.
     *
     * @param tag The log tag.
     * @param msg The message that is logged.
     * @param ex The exception to be logged.
     */
    public static void v(final String tag, final String msg, final Throwable ex) {
        if (!V) {
            failedValidityCheck("Trying to log when VERBOSE is disabled");
        }
        android.util.Log.v(tag, msg, ex);
    }
    /**
     * Sends a {@link android.util.Log} <code>D</code> (debug) message. This method checks
     * if debug is enabled.
     *
     * @param tag The log tag.
     * @param msg The message that is logged.
     */
    public static void d(final String tag, final String msg) {
        if (!D) {
            failedValidityCheck("Trying to log when DEBUG is disabled");
        }
        android.util.Log.d(tag, msg);
    }
    /**
     * Sends a {@link android.util.Log} <code>D</code> (debug) message. This method checks
     * if debug is enabled.
     *
     * @param tag The log tag.
     * @param msg The message that is logged.
     * @param ex The exception to be logged.
     */
    public static void d(final String tag, final String msg, final Throwable ex) {
        if (!D) {
            failedValidityCheck("Trying to log when DEBUG is disabled");
        }
        android.util.Log.d(tag, msg, ex);
    }
    /**
     * Sends a {@link android.util.Log} <code>I</code> (information) message. This method checks
     * if information is enabled.
     *
     * @param tag The log tag.
     * @param msg The message that is logged.
     */
    public static void i(final String tag, final String msg) {
        if (!I) {
            failedValidityCheck("Trying to log when INFO is disabled");
        }
        android.util.Log.i(tag, msg);
    }
    /**
     * Sends a {@link android.util.Log} <code>I</code> (information) message. This method checks
     * if information is enabled.
     *
     * @param tag The log tag.
     * @param msg The message that is logged.
     * @param ex The exception to be logged.
     */
    public static void i(final String tag, final String msg, final Throwable ex) {
        if (!I) {
            failedValidityCheck("Trying to log when INFO is disabled");
        }
        android.util.Log.i(tag, msg, ex);
    }
    /**
     * Sends a {@link android.util.Log} <code>W</code> (warning) message. This method checks
     * if warning is enabled.
     *
     * @param tag The log tag.
     * @param msg The message that is logged.
     */
    public static void w(final String tag, final String msg) {
        if (!W) {
            failedValidityCheck("Trying to log when WARNING is disabled");
        }
        android.util.Log.w(tag, msg);
    }
    /**
     * Sends a {@link android.util.Log} <code>W</code> (warning) message. This method checks
     * if warning is enabled.
     *
     * @param tag The log tag.
     * @param msg The message that is logged.
     * @param ex The exception to be logged.
     */
    public static void w(final String tag, final String msg, final Throwable ex) {
        if (!W) {
            failedValidityCheck("Trying to log when WARNING is disabled");
        }
        android.util.Log.w(tag, msg, ex);
    }
    /**
     * Sends a {@link android.util.Log} <code>E</code> (error) message. This method checks
     * if error is enabled.
     *
     * @param tag The log tag.
     * @param msg The message that is logged.
     */
    public static void e(final String tag, final String msg) {
        if (!E) {
            failedValidityCheck("Trying to log when ERROR is disabled");
        }
        android.util.Log.e(tag, msg);
    }
    /**
     * Sends a {@link android.util.Log} <code>E</code> (error) message. This method checks
     * if error is enabled.
     *
     * @param tag The log tag.
     * @param msg The message that is logged.
     * @param ex The exception to be logged.
     */
    public static void e(final String tag, final String msg, final Throwable ex) {
        if (!E) {
            failedValidityCheck("Trying to log when ERROR is disabled");
        }
        android.util.Log.e(tag, msg, ex);
    }
    /**
     * Dumps an entry of a called method to be used for the message sequence generation. This
     * method checks if entry is enabled.
     *
     * @param tag The log tag.
     * @param msg The message that is logged.
     */
    public static void entry(final String tag, final String msg) {
        // The entry, exit, mem and msc variants all write at debug level, so the platform logcat
        // filter sees them as debug regardless of their own flag.
        if (!ENTRY) {
            failedValidityCheck("Trying to log when ENTRY is disabled");
        }
        /*
         * The [>] will discriminate between entry and exit prints in a text dump.
         */
        android.util.Log.d(tag, "[>] " + msg);
    }
    /**
     * Dumps exit of a called method to be used for the message sequence generation. This
     * method checks if exit is enabled.
     *
     * @param tag The log tag.
     * @param msg The message that is logged.
     */
    public static void exit(final String tag, final String msg) {
        if (!EXIT) {
            failedValidityCheck("Trying to log when EXIT is disabled");
        }
        /*
         * The [<] will discriminate between entry and exit prints in a text dump.
         */
        android.util.Log.d(tag, "[<] " + msg);
    }
    /**
     * Dumps the data to be used for the message sequence generation. This
     * method checks if MSC is enabled.
     *
     * @param tag The tag of the log statement.
     * @param src The source process.
     * @param dest The destination process.
     * @param msg The log message, could be a count for a messageQueue, for example.
     */
    public static void msc(final String tag, final String src, final String dest, final String msg) {
        // MSC takes the value D has at class initialisation; changing D later does not change MSC.
        if (!MSC) {
            failedValidityCheck("Trying to log when MSC is disabled");
        }
        final Thread current = Thread.currentThread();
        // The thread id and name are appended inside the quoted label so a sequence diagram built
        // from the dump can tell which thread sent each message.
        android.util.Log.d(tag, "msc: " + src + " => " + dest + " [label=\"" + msg + "["
                + current.getId() + "," + current.getName() + "]\"];");
    }
    /**
     * Sends a programming error log message. This method checks
     * if programming error is enabled.
     *
     * @param tag The log tag.
     * @param msg The message that is logged.
     */
    public static void p(final String tag, final String msg) {
        if (!P) {
            failedValidityCheck("Trying to log when PROGRAMMING ERROR is disabled");
        }
        // Programming errors are written at warning level, independent of the W flag.
        android.util.Log.w(tag, msg);
    }
    /**
     * Sends a memory related log message. This method checks
     * if memory log is enabled.
     *
     * @param tag The log tag.
     * @param msg The message that is logged.
     */
    public static void mem(final String tag, final String msg) {
        if (!MEM) {
            failedValidityCheck("Trying to log when MEM is disabled");
        }
        // Memory lines carry the same marker as exit lines, so a text dump cannot tell them apart
        // by prefix alone.
        android.util.Log.d(tag, "[<] " + msg);
    }
    /**
     * Should the driver print the log message?
     *
     * @param count
     *        Number of tries; its sign bit is ignored.
     * @param threshold
     *        Counts up to this value are always shown.
     * @param power
     *        Above the threshold, counts below this value are shown only when they are a
     *        power of two; from this value on, only multiples of it are shown.
     * @return <code>true</code> if the count should be included in the log message.
     *         Otherwise <code>false</code>.
     */
    public static boolean logWithBackoff(final int count, final int threshold,
            final int power) {
        // Clearing the sign bit keeps the value non-negative.
        final int value = count & 0x7fffffff;
        // The mask above guarantees this; it documents that a negative count such as -5 is treated
        // as 2147483643, not as 5.
        assert value >= 0 : value;
        // Counts at or below the threshold always pass, so a threshold below zero means every
        // masked value takes the backoff branches.
        if (value > threshold) {
            if (value < power) {
                // Clearing the lowest set bit leaves zero only for a power of two: with threshold
                // 3 and power 100, counts 4, 8, 16, 32 and 64 pass while 5 or 12 do not.
                if (((value - 1) & value) != 0) {
                    return false;
                }
            } else if (value % power != 0) {
                return false;
            }
        }
        return true;
    }
    /**
     * The method is responsible for dealing with a wrong use of log methods.
     * Behavior depends on the preference: the exception will be thrown if INVALID_LOG_EXCEPTION is
     * <code>true</code>.
     * The message will be logged as {@link android.util.Log} <code>E</code> (error) message,
     * if INVALID_LOG_EXCEPTION is <code>false</code>.
     *
     * @param message Message to be thrown or logged.
     */
    private static void failedValidityCheck(final String message) {
        // With this flag set, a logging call made while its level flag is off throws before the
        // message is written; otherwise an error line is written under the internal tag and the
        // original message is still logged.
        if (INVALID_LOG_EXCEPTION) {
            throw new IllegalStateException(message);
        } else {
            // Reporting goes straight to the platform log, not through e(), so it never consults E
            // and cannot recurse into this check.
            android.util.Log.e(LOG_INTERNAL_TAG, message);
        }
    }
}
