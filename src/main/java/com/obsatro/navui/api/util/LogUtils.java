/*
 * Switches the static boolean flags of Log on or off at runtime by naming them, through
 * reflection. setupLogs looks in a fixed directory for marker files and turns on each of eight
 * flags whose file is present, by way of enableLogFromFilePresence. enableLog sets one named flag
 * to either value, and logEnabled reads one back. A missing or inaccessible field is reported
 * through Log.e only while Log.E is set; otherwise it passes silently.
 */
package com.obsatro.navui.api.util;

import android.annotation.SuppressLint;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Utility class for modifying log verbosity at runtime.
 */
public class LogUtils {
    private static final String LOG_ENABLE_DIR = "/NavAppLogEnable/";
    private static final String TAG = "LogUtils";

    /**
     * Enables a log field when a file named after the class and the field exists in the given
     * directory.
     * @param clazz log class
     * @param fieldName log field name
     * @param dir location where to look for files used for log enablement
     */
    public static void enableLogFromFilePresence(final Class<?> clazz, final String fieldName, final File dir) {
        // The marker name joins the simple class name and the field name: for Log and "V" the
        // method checks for a file "Log.V" inside dir.
        final File filename = new File(dir, clazz.getSimpleName() + "." + fieldName);
        if (filename.exists()) {
            try {
                Field field;
                field = clazz.getDeclaredField(fieldName);
                // The receiver is null because the flags are static fields; a marker file can only
                // set a flag to true, never clear it.
                field.setBoolean(null, true);
            } catch (NoSuchFieldException e) {
                // The check on Log.E comes first because Log.e reports a call made while E is off
                // as an invalid use.
                if (Log.E) {
                    Log.e(TAG, "Cannot enable log field: " + fieldName + "in class: " + clazz.getSimpleName()
                    + ". Field does not exist.");
                }
            } catch (IllegalAccessException e) {
                if (Log.E) {
                    Log.e(TAG, "Cannot enable log field: " + fieldName + "in class: " + clazz.getSimpleName()
                    + ". Field cannot be modified due to IllegalAccessException.");
                }
            }
        }
    }

    /**
     * Sets the named flag of {@link Log}.
     */
    public static void enableLog(final String fieldName, final boolean enable) {
        final Class<?> clazz = Log.class;
        try {
            final Field field = clazz.getDeclaredField(fieldName);
            // Unlike the file-based path, this can also turn a flag off when enable is false.
            field.setBoolean(null, enable);
        } catch (NoSuchFieldException e) {
            if (Log.E) {
                Log.e(TAG, "Cannot enable log field: " + fieldName + "in class: " + clazz.getSimpleName()
                + ". Field does not exist.");
            }
        } catch (IllegalAccessException e) {
            if (Log.E) {
                Log.e(TAG, "Cannot enable log field: " + fieldName + "in class: " + clazz.getSimpleName()
                + ". Field cannot be modified due to IllegalAccessException.");
            }
        }
    }

    /**
     * Reads the named flag of {@link Log}; <code>false</code> if it cannot be read.
     */
    public static boolean logEnabled(final String fieldName) {
        final Class<?> clazz = Log.class;
        // Stays false when the field is missing or cannot be read, so an unknown name reads as
        // disabled.
        boolean ret = false;
        try {
            final Field field = clazz.getDeclaredField(fieldName);
            ret = field.getBoolean(null);
        } catch (NoSuchFieldException e) {
            if (Log.E) {
                Log.e(TAG, "Cannot enable log field: " + fieldName + "in class: " + clazz.getSimpleName()
                + ". Field does not exist.");
            }
        } catch (IllegalAccessException e) {
            if (Log.E) {
                Log.e(TAG, "Cannot enable log field: " + fieldName + "in class: " + clazz.getSimpleName()
                + ". Field cannot be modified due to IllegalAccessException.");
            }
        }
        return ret;
    }

    @SuppressLint("SdCardPath")
    private static String getDataFilesDir() {
        final String dir = "/mnt/sdcard/ttndata/files/";
        return dir;
    }

    public static void setupLogs() {
        final File logEnableDir = new File(getDataFilesDir() , LOG_ENABLE_DIR);
        if (logEnableDir != null) {
            // Only these eight flags, which all start false, are checked. D, I, W, E and MSC keep
            // their defaults. Enabling INVALID_LOG_EXCEPTION makes any later call at a disabled
            // level throw IllegalStateException instead of logging an error.
            enableLogFromFilePresence(Log.class, "V", logEnableDir);
            enableLogFromFilePresence(Log.class, "P", logEnableDir);
            enableLogFromFilePresence(Log.class, "MEM", logEnableDir);
            enableLogFromFilePresence(Log.class, "ENTRY", logEnableDir);
            enableLogFromFilePresence(Log.class, "EXIT", logEnableDir);
            enableLogFromFilePresence(Log.class, "INVALID_LOG_EXCEPTION", logEnableDir);
            enableLogFromFilePresence(Log.class, "JSON", logEnableDir);
            enableLogFromFilePresence(Log.class, "REFLECTION_VERBOSE", logEnableDir);
        }
    }
}
