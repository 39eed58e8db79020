/*
 * Receives internal broadcasts for a running ObvatoService and turns their extras into actions on
 * that service. Four extras are checked independently, so one intent can trigger several of them.
 * Preference changes reset connection state, restart the tracker or rebuild the device connection.
 * Fmi requests forward an alert popup, an ETA or protocol support. Error messages update the
 * serial or connection status according to the TCP setting and refresh the notification, and
 * app_install advances the update manager. Any RuntimeException is logged, handed to ACRA and
 * shown as a red toast.
 */
package com.obvato.commissioningService.receiver;

import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.TextView;
import android.widget.Toast;

import com.obvato.commissioningService.R;
import com.obvato.commissioningService.ObvatoService;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.device.DeviceConnection;
import com.obvato.commissioningService.entity.DeviceConfigurationParameters;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningService.util.FmiHelper;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.entity.Eta;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

import org.acra.ACRA;

public class ServiceReceiver extends BroadcastReceiver {

    private static final FileLogger logger = new FileLogger(ServiceReceiver.class);

    /**
     * The service is supplied at construction; most branches act on its status, tracker or packet
     * dispatcher, and the error toast uses its context and resources.
     */
    private ObvatoService service;

    public ServiceReceiver (ObvatoService service) {
        this.service = service;
    }

    @Override
    public void onReceive (Context context, Intent intent) {
        try {
            if (intent.hasExtra("preference")) {
                String changedPref = intent.getStringExtra("preference");
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
                // Changing the transport mode, URL or port clears both status flags, since either
                // link may now differ; the raw port is then reinitialised in all three cases.
                if (changedPref.equals("tcpcommunication") || changedPref.equals(DeviceConfigurationParameters.DEVICE_CONFIGURATION_CONNECTION_URL.name()) || changedPref.equals(DeviceConfigurationParameters.DEVICE_CONFIGURATION_PORT_NUMBER.name())) {
                    service.getStatus().setIsStatusConnection(false);
                    service.getStatus().setIsStatusSerial(false);
                    // Only the tcpcommunication toggle stops or starts the tracker, while URL and
                    // port changes leave it as it is. Turning TCP on refreshes the notification
                    // before the tracker starts.
                    if (changedPref.equals("tcpcommunication")) {
                        boolean tcpCommunicationSetting = sharedPref.getBoolean("tcpcommunication", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_tpc_communication_default));
                        if (!tcpCommunicationSetting) {
                            service.stopTracker();
                        } else {
                            service.determineNotification();
                            service.startTracker();
                        }
                    }
                    service.getPacketDispatcher().reInitRawPort();
                } else if (changedPref.equals("serialport")) {
                    // Switching the serial port stops the tracker without restarting it, then
                    // reopens the raw port.
                    service.stopTracker();
                    service.getPacketDispatcher().reInitRawPort();
                } else if (changedPref.equals("PRIVATE_MODE")) {
                    service.sendPrivacyEvent();
                    service.startTracker();
                    Intent bootServiceIntent = new Intent(context, ObvatoService.class);
                    // From Android O a service started from the background must go through
                    // startForegroundService, which obliges it to call startForeground shortly
                    // afterwards.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(bootServiceIntent);
                    } else {
                        context.startService(bootServiceIntent);
                    }
                    Intent privacyIntent = new Intent("com.obvato.commissioningService.LOCATOR_PRIVACY_UPDATE");
                    context.sendBroadcast(privacyIntent);
                } else if (changedPref.equals("BRILABEX")) {
                    // The shared DeviceConnection is destroyed first and the service is attached
                    // afterwards; in the reverse order the new attachment would be torn down.
                    DeviceConnection.getInstance().destroy();
                    DeviceConnection.getInstance().setService(service);
                } else if (changedPref.equals("SUPPRESS_DISCLAIMER")) {
                    boolean val = sharedPref.getBoolean("SUPPRESS_DISCLAIMER", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_user_suppress_disclaimer_default));
                    DeviceConnection.getInstance().getGarminConnection().suppressDisclaimer(val);
                }

            }
            if (intent.hasExtra("fmi")) {
                String action = intent.getStringExtra("fmi");
                if (action.equals("alertPopup")) {
                    // Missing extras fall back to 0 or false, so an intent without them still
                    // produces a popup with zeroed fields.
                    int uniqueId = intent.getIntExtra("uniqueId", 0);
                    int icon = intent.getIntExtra("icon", 0);
                    int timeout = intent.getIntExtra("timeout", 0);
                    int severity = intent.getIntExtra("severity", 0);
                    boolean playSound = intent.getBooleanExtra("playSound", false);
                    String message = intent.getStringExtra("message");
                    service.getPacketDispatcher().sendToNavigation(FmiHelper.createAlertPopup(uniqueId, icon, timeout, severity, playSound, message));
                } else if (action.equals("eta")) {
                    Eta lastEta = DeviceConnection.getInstance().getLastEta();
                    // The last ETA is stored first because the Communicator receives only the new
                    // row's id, parsed from the returned URI.
                    Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_ETAS, ContentProviderUtil.toValues(lastEta));
                    Communicator.getInstance().sendEta(ContentUris.parseId(uri));
                } else if (action.equals("cdtProtocolSupport")) {
                    Communicator.getInstance().sendProtocolSupport();
                }
            }
            if (intent.hasExtra("error_message")) {
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
                boolean tcpCommunicationSetting = sharedPref.getBoolean("tcpcommunication", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_tpc_communication_default));
                // The current mode decides which flag an error updates. With TCP off only
                // cable_error sets the serial status, and with TCP on only connection_error sets
                // the connection status. A true error extra sets the status to false, and the
                // notification is refreshed either way.
                if (!tcpCommunicationSetting) {
                    if (intent.hasExtra("cable_error")) {
                        boolean showError = intent.getBooleanExtra("cable_error", false);
                        service.getStatus().setIsStatusSerial(!showError);
                    }
                    service.determineNotification();
                } else {
                    if (intent.hasExtra("connection_error")) {
                        boolean showError = intent.getBooleanExtra("connection_error", false);
                        service.getStatus().setIsStatusConnection(!showError);
                    }
                    service.determineNotification();
                }
            }
            if (intent.hasExtra("app_install")) {
                service.getAppUpdateManager().installNextApp();
            }
        } catch (RuntimeException e) {
            // Failures from any branch end here instead of escaping onReceive; the toast text
            // comes from the bad_parcelable string resource.
            logger.logError("Service receiver error:", e);
            ACRA.getErrorReporter().handleException(e);
            Toast toast = Toast.makeText(service.getApplicationContext(), service.getResources().getString(R.string.bad_parcelable), Toast.LENGTH_LONG);
            TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
            v.setTextColor(Color.RED);
            toast.show();
        }


    }
}
