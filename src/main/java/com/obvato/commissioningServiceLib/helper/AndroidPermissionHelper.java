/*
 * Static checks of whether the app currently holds Android runtime permissions, plus a set of
 * integer request-code constants. Each check delegates to hasPermission, which asks ContextCompat
 * for the permission state and compares it with PERMISSION_GRANTED. Storage access needs both read
 * and write, and the overlay check takes a separate path on Android 6.0 and later.
 */
package com.obvato.commissioningServiceLib.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

public final class AndroidPermissionHelper {

    /**
     * Distinct constants from 900 to 906; nothing in this class reads them.
     */
    public final static int REQUEST_PERMISSIONS = 900;
    public final static int REQUEST_PHONE_STATUS = 901;
    public final static int REQUEST_FINE_LOCATION = 902;
    public final static int REQUEST_EXTERNAL_STORAGE = 903;
    public final static int REQUEST_SYSTEM_ALERT_WINDOW = 904;
    public final static int REQUEST_CAMERA = 905;
    public final static int GARMIN_PERMISSIONS = 906;

    public static boolean hasPermission(Context context, String type) {
        int permissionCheck = ContextCompat.checkSelfPermission(context, type);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when both write and read external storage are granted; either one missing gives
     * false.
     */
    public static boolean hasPermissionStorage(final Context context) {
        return hasPermissionWriteStorage(context) && hasPermissionReadStorage(context);
    }

    public static boolean hasPermissionWriteStorage(final Context context) {
        return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasPermissionReadStorage(final Context context) {
        return hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean hasPermissionLocation(final Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasPermissionPhoneState(final Context context) {
        return hasPermission(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean hasPermissionSystemAlertWindow(final Context context) {
        // From API 23 (M), drawing over other apps is a special access granted in system settings,
        // so Settings.canDrawOverlays is asked instead of the normal permission check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return hasPermission(context, Manifest.permission.SYSTEM_ALERT_WINDOW);
    }

    public static boolean hasPermissionCamera(final Context context) {
        return hasPermission(context, Manifest.permission.CAMERA);
    }
}
