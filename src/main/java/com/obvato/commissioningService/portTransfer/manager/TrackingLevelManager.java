/*
 * Answers which tracking level is in effect by re-reading the default shared preferences on every
 * call, so a change made elsewhere shows up at the next check with nothing cached.
 */
package com.obvato.commissioningService.portTransfer.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obvato.commissioningService.R;

/**
 * The tracking level that the server set, stored in the preference "tracking_level" as
 * "0" (none / event only), "1" (periodic) or "2" (full).
 */
public class TrackingLevelManager {

    private final Context context;

    public TrackingLevelManager(Context context) {
        this.context = context;
    }

    private int getTrackingLevel() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // A stored value outside 0 to 2 makes all three predicates false, and a non-numeric one
        // throws NumberFormatException here.
        return Integer.parseInt(sharedPref.getString("tracking_level",
                String.valueOf(context.getResources().getInteger(R.integer.set_tracking_level_default))));
    }

    public boolean getIsTrackingNone() {
        return getTrackingLevel() == 0;
    }

    public boolean getIsTrackingPeriodic() {
        return getTrackingLevel() == 1;
    }

    public boolean getIsTrackingFull() {
        return getTrackingLevel() == 2;
    }
}
