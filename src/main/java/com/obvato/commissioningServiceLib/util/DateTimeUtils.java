package com.obvato.commissioningServiceLib.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Static date helpers, in the device's default time zone.
 */
public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    /**
     * @return the first millisecond of the day of the given date (00:00:00.000)
     */
    public static Date getStartOfDay(Date date) {
        // A fresh Calendar per call keeps these static methods free of shared state; a null date
        // fails in setTime.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * @return the last millisecond of the day of the given date (23:59:59.999)
     */
    public static Date getEndOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTime();
    }

    /**
     * @return the given date moved by a number of calendar days (negative goes back)
     */
    public static Date addDays(Date date, int days) {
        // Calendar days keep the wall-clock time, so across a daylight saving change one day can
        // be 23 or 25 hours.
        return add(date, Calendar.DATE, days);
    }

    /**
     * @return the given date moved by a number of hours (negative goes back)
     */
    public static Date addHours(Date date, int hours) {
        // Hours are elapsed time, so addHours(date, 24) can differ from addDays(date, 1) across a
        // daylight saving change.
        return add(date, Calendar.HOUR_OF_DAY, hours);
    }

    /**
     * @return the given date moved by a number of minutes (negative goes back)
     */
    public static Date addMinutes(Date date, int minutes) {
        return add(date, Calendar.MINUTE, minutes);
    }

    private static Date add(Date date, int field, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Overflow carries into larger fields: 23:00 plus 90 minutes is 00:30 of the next day.
        cal.add(field, amount);
        return cal.getTime();
    }
}
