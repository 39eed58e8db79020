/*
 * Returns true unless isDate is set and now lies outside the optional window: a start after now,
 * or an end before now, fails; null bounds stay open.
 */
package com.obvato.commissioningServiceLib.validator;

import java.util.Date;

public class DateValidator {

    public static boolean isValid(boolean isDate, Date from, Date till) {
        boolean result = true;

        if (isDate) {
            Date now = new Date();
            if (from != null && from.after(now)) {
                result = false;
            } else if (till != null && till.before(now)) {
                result = false;
            }
        }

        return result;
    }
}
