/*
 * Maps an entered code to an admin level by comparing it against the two PINs stored in default
 * shared preferences, read again on each call.
 */
package com.obvato.commissioningService.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.entity.AdminLevel;

/**
 * Admin PIN check. The PINs are the device's preferences ADMIN_PINCODE and SUPER_ADMIN_PINCODE;
 * while a PIN is not set, no code grants that level.
 */
public class PincodeUtil {

    public static final String PREFS_ADMIN_PINCODE = "ADMIN_PINCODE";
    public static final String PREFS_SUPER_ADMIN_PINCODE = "SUPER_ADMIN_PINCODE";

    public static AdminLevel getAdminLevel(String pincode) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
        // The super admin PIN is checked first, so if both PINs are equal the higher level wins.
        if (matches(pincode, sharedPref.getString(PREFS_SUPER_ADMIN_PINCODE, null))) {
            return AdminLevel.SUPER_ADMIN;
        } else if (matches(pincode, sharedPref.getString(PREFS_ADMIN_PINCODE, null))) {
            return AdminLevel.ADMIN;
        }
        return AdminLevel.NONE;
    }

    public static boolean isSuperAdmin(String pincode) {
        return getAdminLevel(pincode) == AdminLevel.SUPER_ADMIN;
    }

    private static boolean matches(String pincode, String expected) {
        // Only the entered code is trimmed: " 1234 " matches a stored "1234", but a stored PIN
        // with outer spaces never matches; an empty stored PIN matches nothing.
        return pincode != null && expected != null && !expected.isEmpty() && expected.equals(pincode.trim());
    }
}
