/*
 * Converts between boolean and int, with only 1 counting as true.
 */
package com.obvato.commissioningServiceLib.util;

public class ContentUtils {

    public static boolean intToBoolean(int integ) {
        return integ == 1;
    }

    public static int booleanToInt(boolean bool) {
        return bool ? 1 : 0;
    }
}
