/*
 * Reacts to screen on/off broadcasts by pausing and resuming the tracker and device connection of
 * the service it was built with. The screen state lives in the service through setWasScreenOn, and
 * the screen-on branch reads it before updating it, so it can tell whether the earlier screen-off
 * stopped anything.
 */
package com.obvato.commissioningService.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obvato.commissioningService.ObvatoService;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.R;
import com.obvato.commissioningService.constant.MyConstant;
import com.obvato.commissioningService.device.DeviceConnection;
import com.obvato.commissioningService.util.FileLogger;

/**
 * Screen on/off: with the screen off, no power and no screen-off tracking allowed, tracking and
 * the device link stop; with the screen on again they start.
 */
public class ScreenReceiver extends BroadcastReceiver {

    private static final FileLogger logger = new FileLogger(ScreenReceiver.class);

    private ObvatoService service;

    public ScreenReceiver(ObvatoService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
        // Read on every broadcast, so a changed setting takes effect at the next screen change.
        boolean screenOffTracking = sharedPref.getBoolean(MyConstant.PREFS_SCREEN_OFF_TRACKING,
                ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_user_screen_off_tracking_default));

        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            logger.logDebug("Screen off");
            service.setWasScreenOn(false);
            if (!service.isPowerConnected() && !screenOffTracking) {
                service.stopTracker();
                DeviceConnection.getInstance().destroy();
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            logger.logDebug("Screen on");
            // Evaluated before setWasScreenOn(true) overwrites the flag; e.g. a second screen-on
            // with no off between sees wasScreenOn true and starts nothing.
            boolean wasStopped = !service.isWasScreenOn() && !service.isPowerConnected() && !screenOffTracking;
            service.setWasScreenOn(true);
            if (wasStopped) {
                // Hands the service to the connection singleton again before the tracker starts.
                DeviceConnection.getInstance().setService(service);
                service.startTracker();
            }
        }
    }
}
