/*
 * Takes a JSON message of remote commands, sends a receipt for it, and then runs one action for
 * each key/value pair. The actions include writing default shared preferences, clearing or reading
 * content-provider tables, building diagnostic reports, broadcasting intents, and restarting the
 * service or process. Most cases report their outcome through logResult, which turns the key and
 * value into a LOG client variable sent through the Communicator singleton. Some cases answer
 * directly under their own key instead. The helpers build database update requests, read boolean
 * flags, turn the stored tracking level into a name, and describe screen size and current
 * associations for the reports. All state is the service reference, the JSON mapper, two managers
 * and the default preferences, all set once in the constructor.
 */
package com.obvato.commissioningService.portTransfer.manager;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.RemoteException;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.garmin.android.fleet.api.Breadcrumb;
import com.garmin.android.fleet.api.NavigationProvider;
import com.garmin.android.fleet.api.SemicirclePoint;
import com.obvato.commissioningService.R;
import com.obvato.commissioningService.ObvatoService;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.asyncTask.LogSenderTask;
import com.obvato.commissioningService.dao.DatabaseHelper;
import com.obvato.commissioningService.device.DeviceConnection;
import com.obvato.commissioningService.device.garmin.GarminConnection;
import com.obvato.commissioningService.device.brilabex.BrilabexConnection;
import com.obvato.commissioningService.entity.DeviceConfigurationParameters;
import com.obvato.commissioningService.entity.QueueHelperResult;
import com.obvato.commissioningService.entity.cdt.tracking.TrackingConfigurationType;
import com.obvato.commissioningService.helper.SendQueueHelper;
import com.obvato.commissioningService.manager.ConnectionManager;
import com.obvato.commissioningService.util.ConfiguredObjectMapper;
import com.obvato.commissioningService.util.DeviceUuidFactory;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningService.util.PincodeUtil;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.CommunicationQueueTable;
import com.obvato.commissioningServiceLib.constant.db.SendQueueTable;
import com.obvato.commissioningServiceLib.dao.DbUpdateRequestDao;
import com.obvato.commissioningServiceLib.dao.PersonDao;
import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.entity.DbUpdateRequest;
import com.obvato.commissioningServiceLib.entity.DbUpdateRequestType;
import com.obvato.commissioningServiceLib.entity.SendItem;
import com.obvato.commissioningServiceLib.entity.VersionType;
import com.obvato.commissioningServiceLib.entity.commissioning.Association;
import com.obvato.commissioningServiceLib.entity.commissioning.AssociationType;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.helper.AndroidPermissionHelper;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.commissioningServiceLib.manager.CommissioningManager;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;
import com.obvato.commissioningServiceLib.util.StringUtils;
import com.obvato.gateway.entity.clientVariables.ClientVariablesDto;
import com.obvato.gateway.entity.clientVariables.ClientVariablesKey;
import com.obvato.gateway.entity.stomp.DataTransferType;
import com.obvato.transportLibV2.constant.db.ClientConfigurationTable;
import com.obvato.transportLibV2.entity.ClientConfiguration;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Manager for handling client variables, mostly parameters changes options etc.
 */

public class ClientVariableManager implements Serializable
{
    /**
     * Shared by all instances. Only the batch delete in CLEAR_CLIENT_CONFIGURATION writes to it;
     * every other outcome goes back to the server as a LOG client variable instead.
     */
    private static final FileLogger logger = new FileLogger(ClientVariableManager.class);

    /**
     * Context for broadcasts, the content resolver, resources and system services. It is also the
     * target of service calls such as sendPrivacyEvent, performResending and
     * processCommunicationQueue.
     */
    private ObvatoService obvatoService;
    /**
     * Used only to turn the incoming JSON text into a ClientVariablesDto at the start of
     * handleClientVariable.
     */
    private ConfiguredObjectMapper mapper;
    /**
     * Written by CLEAR_ASSOCIATION when it saves new associations, and read by getAssociation for
     * the DEVICE_INFO and TEST reports.
     */
    private AssociationManager associationManager;
    /**
     * Supplies the access code used in use. DEVICE_INFO and TEST print it, and CLEAR_ASSOCIATION
     * stamps it onto the new associations.
     */
    private CommissioningManager commissioningManager;
    /**
     * The application's default preferences. The handler writes them through an editor and reads
     * them for reports, for getTrackingLevel and for the "Value = ..." answers to empty-valued
     * queries.
     */
    private SharedPreferences sharedPref;

    /**
     * Builds every collaborator up front, so one instance stays bound to the service it was
     * created with for its whole life.
     */
    public ClientVariableManager(ObvatoService obvatoService)
    {
        this.obvatoService = obvatoService;
        this.mapper = new ConfiguredObjectMapper();
        this.associationManager = new AssociationManager(obvatoService);
        this.associationManager = new AssociationManager(obvatoService);
        this.commissioningManager = new CommissioningManager(obvatoService);
        // Taken from the application context. Writes made here and reads in getTrackingLevel or
        // TRACKING_INFO therefore go to the same store.
        this.sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
    }

    /**
     * Parses the message, acknowledges it, and then handles each variable in the order the map's
     * entry set gives. Any exception stops the remaining entries of the same message. This
     * includes a parse failure (IOException), an unknown key (IllegalArgumentException from
     * valueOf) and a non-numeric value for a numeric setting (NumberFormatException). Entries
     * handled before the failure keep their effects.
     */
    public void handleClientVariable(String data) throws IOException
    {
        ClientVariablesDto dto = mapper.readValue(data, ClientVariablesDto.class);
        // The receipt goes out before any entry runs, so the sender is acknowledged even when a
        // later entry throws.
        Communicator.getInstance().sendReceipt(dto);

        // One editor serves the whole message. Each case calls apply right after its own put, so
        // the change is visible to in-process readers before the next entry or broadcast runs.
        SharedPreferences.Editor editor = sharedPref.edit();

        // If parsing yields null, nothing is done, but the receipt has already been sent.
        if (dto != null) {

            for (Map.Entry<String, String> entry : dto.getVariables().entrySet())
            {
                // Keys are matched case-insensitively by upper-casing them before the enum lookup.
                // For example, "ping_request" becomes PING_REQUEST. A key with no matching
                // constant throws here, before the switch, so it never reaches the default branch.
                ClientVariablesKey var = ClientVariablesKey.valueOf(entry.getKey().toUpperCase());
                switch (var)
                {
                    // An incoming PING needs no action and sends no LOG report.
                    case PING:
                        break;

                    case PING_REQUEST:
                        // Answers a ping request with a PING variable that has an empty value.
                        Communicator.getInstance().sendClientVariable(ClientVariablesKey.PING.name(), "", true, false);
                        break;

                    case ECHO:
                        // Returns the received value unchanged under ECHO_RESPONSE, so the sender
                        // can match the reply to its request.
                        Communicator.getInstance().sendClientVariable(ClientVariablesKey.ECHO_RESPONSE.name(), entry.getValue(), false, true);
                        break;

                    case PRIVACY:
                        // The privacy flag is stored before the tracker event, the service restart
                        // and the locator broadcast. That way, each of them reads the new value.
                        // Any value other than "true" (ignoring case) turns private mode off.
                        editor.putBoolean("PRIVATE_MODE", toBoolean(entry.getValue()));
                        editor.apply();

                        // inform gps tracker thread to update
                        obvatoService.sendPrivacyEvent();
                        // restart service
                        Intent bootServiceIntent = new Intent(obvatoService, ObvatoService.class);
                        // From Android 8.0 (API 26), a service started while the app may be in the
                        // background must be started as a foreground service. Older releases use
                        // plain startService.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            obvatoService.startForegroundService(bootServiceIntent);
                        }
                        else {
                            obvatoService.startService(bootServiceIntent);
                        }
                        // locator
                        Intent privacyIntent = new Intent("com.obvato.commissioningService.LOCATOR_PRIVACY_UPDATE");
                        // Tells the separate locator component that the privacy setting changed,
                        // so it can reload it.
                        obvatoService.sendBroadcast(privacyIntent);
                        logResult(ClientVariablesKey.PRIVACY.name(), entry.getValue());
                        break;

                    case DELETE_APKS:
                        // The public Downloads folder can only be listed with storage permission.
                        // Without it, the case only reports the missing permission.
                        if(AndroidPermissionHelper.hasPermissionStorage(ObvatoServiceApplication.getContext())) {
                            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                            // Keeps only files whose names start with "obvato-" and end in ".apk".
                            // listFiles returns null when the folder cannot be read, which the
                            // check below covers.
                            File[] files = dir.listFiles(new FilenameFilter() {
                                @Override
                                public boolean accept(File dir, String name) {
                                    // Check the filter name based on the obvato-X.X.X.X pattern
                                    return name.startsWith("obvato-") && name.endsWith(".apk");
                                }
                            });

                            // iterate over the files and delete them
                            if (files != null && files.length > 0) {
                                for (File file : files) {
                                    file.delete();
                                }
                            }
                            // Reports success without a value, whatever number of files matched or
                            // were removed.
                            logResult(ClientVariablesKey.DELETE_APKS.name(), null);
                        }
                        else{
                            logResult(ClientVariablesKey.DELETE_APKS.name(), "missing permission for external storage");
                        }
                        break;

                    case LOGGING_LEVEL:
                        // Maps the words to stored levels, ignoring case: high gives "2", low
                        // gives "1", none gives "0". For example, "Low" stores "1". Any other word
                        // leaves level null.
                        String level = null;
                        if (entry.getValue().equalsIgnoreCase("high")) {
                            level = "2";
                        } else if (entry.getValue().equalsIgnoreCase("low")) {
                            level = "1";
                        } else if (entry.getValue().equalsIgnoreCase("none")) {
                            level = "0";
                        }
                        if (level != null) {
                            editor.putString("log_level", level);
                            editor.apply();
                        } else {
                            // fewer options to choose from, so when you get here, wrong value
                            Communicator.getInstance().sendClientVariable(ClientVariablesKey.LOG.name(), "Wrong value for LOGGING_LEVEL: " + entry.getValue(), true, true);
                        }
                        // Runs in both branches, so a wrong value gives two LOG messages: the
                        // error text and this report.
                        logResult(ClientVariablesKey.LOGGING_LEVEL.name(), entry.getValue());
                        break;

                    case TRACKING_LEVEL:
                        String levelTracking = null;
                        // An empty value is a query. It sends back the current level name from
                        // getTrackingLevel, and the early break skips the report at the end of
                        // this case.
                        if (StringUtils.isEmptyString(entry.getValue())) {
                            // send current tracking level
                            Communicator.getInstance().sendClientVariable(ClientVariablesKey.TRACKING_LEVEL.name(), this.getTrackingLevel(), true, true);
                            break;
                        } else if (entry.getValue().equalsIgnoreCase("full")) {
                            // full gives "2", periodic gives "1" and none gives "0". These are the
                            // same numbers getTrackingLevel turns back into names, so a value set
                            // here reads back under the same word.
                            levelTracking = "2";
                        } else if (entry.getValue().equalsIgnoreCase("periodic")) {
                            levelTracking = "1";
                        } else if (entry.getValue().equalsIgnoreCase("none")) {
                            levelTracking = "0";
                        }

                        if (levelTracking != null) {
                            editor.putString("tracking_level", levelTracking);
                            editor.apply();
                        } else {
                            // fewer options to choose from, so when you get here, wrong value
                            Communicator.getInstance().sendClientVariable(ClientVariablesKey.LOG.name(), "Wrong value for SETTING_TRACKING_LEVEL: " + entry.getValue(), true, true);
                        }
                        logResult(ClientVariablesKey.TRACKING_LEVEL.name(), entry.getValue());
                        break;

                    case REBOOT_DEVICE:
                        // Asks the navigation device connection to reboot the device, then reports
                        // it.
                        DeviceConnection.getInstance().getGarminConnection().rebootDevice();
                        logResult(ClientVariablesKey.REBOOT_DEVICE.name(), null);
                        break;

                    case RESTART_SERVICE:
                        // Ends the current process at once.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        logResult(ClientVariablesKey.RESTART_SERVICE.name(), null);
                        break;

                    case QUEUE_REMOVE_FIRST:
                        // An empty selection matches every row. "id LIMIT 1" puts a LIMIT clause
                        // into the ORDER BY, so only the row with the lowest id comes back.
                        Cursor cursor = ObvatoServiceApplication.getContext().getContentResolver().query(ObvatoContract.CONTENT_URI_SEND_QUEUES, SendQueueTable.ALL_KEYS, "", null, "id LIMIT 1");
                        SendItem sendItem = null;
                        // The break means at most one row is turned into a SendItem, even if the
                        // cursor held more.
                        while (cursor.moveToNext()) {
                            sendItem = ContentProviderUtil.toBuffer(cursor);
                            break;
                        }
                        cursor.close();
                        if (sendItem != null) {
                            // delete by add id to the path
                            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_SEND_QUEUE_ID, String.valueOf(sendItem.getId()));
                            ObvatoServiceApplication.getContext().getContentResolver().delete(uri, null, null);
                        }


                        logResult(ClientVariablesKey.QUEUE_REMOVE_FIRST.name(), null);
                        break;

                    case QUEUE_REMOVE_ALL:
                        // A null selection deletes every row in the send queue.
                        ObvatoServiceApplication.getContext().getContentResolver().delete(ObvatoContract.CONTENT_URI_SEND_QUEUES, null, null);
                        logResult(ClientVariablesKey.QUEUE_REMOVE_ALL.name(), null);
                        break;

                    case QUEUE_SEND_ALL:
                        // Reads every queued item into a list and closes the cursor before
                        // sending, so no cursor stays open during network sends. The rows are not
                        // removed here, and no LOG report is sent.
                        Cursor cursorSendAll = ObvatoServiceApplication.getContext().getContentResolver().query(ObvatoContract.CONTENT_URI_SEND_QUEUES, SendQueueTable.ALL_KEYS, "", null, null);
                        List<SendItem> sendItems = new ArrayList<>();
                        while (cursorSendAll.moveToNext()) {
                            sendItems.add(ContentProviderUtil.toBuffer(cursorSendAll));
                        }
                        cursorSendAll.close();
                        // send all
                        for (SendItem item : sendItems)
                        {
                            // Each item is turned into JSON by the Communicator's helper and sent
                            // as raw JSON text.
                            Communicator.getInstance().send(
                                    Communicator.getInstance().getHelper().getJson(item).getJsonData());
                        }
                        break;

                    case QUEUE_LOG_FIRST:
                        // Reads the lowest-id queue row the same way as QUEUE_REMOVE_FIRST, but
                        // only to describe it.
                        Cursor cursorLogFirst = ObvatoServiceApplication.getContext().getContentResolver().query(ObvatoContract.CONTENT_URI_SEND_QUEUES, SendQueueTable.ALL_KEYS, "", null, "id LIMIT 1");
                        SendItem sendItemLog = null;
                        while (cursorLogFirst.moveToNext()) {
                            sendItemLog = ContentProviderUtil.toBuffer(cursorLogFirst);
                            break;
                        }
                        cursorLogFirst.close();
                        String logResult;
                        if (sendItemLog != null) {
                            // Builds a one-line description whose fields are separated by " | ",
                            // for example "ITEM: id: 5 | target: ... | unitId: ...".
                            logResult = "ITEM: ";
                            logResult += "id: " + sendItemLog.getId() + " | ";
                            logResult += "target: " + sendItemLog.getTarget() + " | ";
                            logResult += "targetId: " + sendItemLog.getTargetId() + " | ";
                            logResult += "timeIndicator: " + sendItemLog.getTimeIndicator() + " | ";
                            logResult += "personId: " + sendItemLog.getPersonId() + " | ";
                            logResult += "unitId: " + sendItemLog.getUnitId();

                            List<Long> ids = new ArrayList<>();
                            // handleTrackingData takes a list of target ids, so the single target
                            // id is wrapped in a list.
                            ids.add(sendItemLog.getTargetId());

                            SendQueueHelper helper = new SendQueueHelper(obvatoService);
                            // Sets the item date on the in-memory copy only, just before the JSON
                            // is built. The stored row is not updated here.
                            sendItemLog.setItemDate(Calendar.getInstance().getTime());
                            QueueHelperResult result = null;
                            // Tracking data goes through the tracking-specific builder, and every
                            // other target uses the generic JSON builder.
                            if (sendItemLog.getTarget().equals(DataTransferType.TRACKING_DATA.name())) {
                                result = helper.handleTrackingData(sendItemLog, ids);
                            } else {
                                result = helper.getJson(sendItemLog);
                            }
                            // The JSON is added only when a builder returned a result. Otherwise
                            // the description alone is sent.
                            if (result != null) {
                                logResult += " JSON: " + result.getJsonData();
                            }
                        } else {
                            logResult = "no item found";
                        }
                        // Sent straight as LOG instead of through logResult, so there is no "done
                        // on" suffix.
                        Communicator.getInstance().sendClientVariable(ClientVariablesKey.LOG.name(), logResult, true, true);
                        break;

                    case ALLOW_PRIVACY:
                        // Stored as a boolean. Anything other than "true" (ignoring case and
                        // surrounding spaces) stores false.
                        editor.putBoolean("allow_private", toBoolean(entry.getValue()));
                        editor.apply();
                        logResult(ClientVariablesKey.ALLOW_PRIVACY.name(), entry.getValue());
                        break;

                    case STANDBY_TRACKING:
                        // Stored under SCREEN_OFF_TRACKING, the key TRACKING_INFO reads back as
                        // "Allow tracking in standby".
                        editor.putBoolean("SCREEN_OFF_TRACKING", toBoolean(entry.getValue()));
                        editor.apply();
                        logResult(ClientVariablesKey.STANDBY_TRACKING.name(), entry.getValue());
                        break;

                    case CONNECTION_URL:
                        // The URL is stored exactly as received. TEST reads the same key and falls
                        // back to the resource default when it is absent.
                        editor.putString(DeviceConfigurationParameters.DEVICE_CONFIGURATION_CONNECTION_URL.name(), entry.getValue());
                        editor.apply();
                        logResult(ClientVariablesKey.CONNECTION_URL.name(), entry.getValue());
                        break;

                    case PORT_NUMBER:
                        // Parsing and turning the port back into text normalises it: "0080" is
                        // stored as "80". A non-numeric value throws before apply, which leaves
                        // the setting unchanged and ends the message.
                        editor.putString(DeviceConfigurationParameters.DEVICE_CONFIGURATION_PORT_NUMBER.name(), String.valueOf(Integer.parseInt(entry.getValue())));
                        editor.apply();
                        logResult(ClientVariablesKey.PORT_NUMBER.name(), entry.getValue());
                        break;

                    case DEVELOPER_MODE:
                        // The developer mode flag uses the same true/false reading as the other
                        // boolean settings.
                        editor.putBoolean(DeviceConfigurationParameters.DEVICE_CONFIGURATION_DEVELOPER_MODE.name(), toBoolean(entry.getValue()));
                        editor.apply();
                        logResult(ClientVariablesKey.DEVELOPER_MODE.name(), entry.getValue());
                        break;

                    case TRACKING_TIMER1:
                        // Stored as normalised integer text. TRACKING_INFO later reads it back
                        // with Integer.valueOf, so only values that parse ever reach the store.
                        editor.putString(TrackingConfigurationType.TRACKING_TIMER_1.name(), String.valueOf(Integer.parseInt(entry.getValue())));
                        editor.apply();
                        logResult(ClientVariablesKey.TRACKING_TIMER1.name(), entry.getValue());
                        break;

                    case TRACKING_TIMER1_IDLING:
                        // The idling interval is paired with TRACKING_TIMER_1 in the TRACKING_INFO
                        // report as "timer1/timer1Idling".
                        editor.putString(TrackingConfigurationType.TRACKING_TIMER_1_IDLING.name(), String.valueOf(Integer.parseInt(entry.getValue())));
                        editor.apply();
                        logResult(ClientVariablesKey.TRACKING_TIMER1_IDLING.name(), entry.getValue());
                        break;

                    case TRACKING_START_MOVING:
                        // Like every threshold below, the value must parse as an int. Otherwise
                        // the message stops here with the preference left unchanged.
                        editor.putString(TrackingConfigurationType.TRACKING_START_MOVING_THRESHOLD.name(), String.valueOf(Integer.parseInt(entry.getValue())));
                        editor.apply();
                        logResult(ClientVariablesKey.TRACKING_START_MOVING.name(), entry.getValue());
                        break;

                    case TRACKING_STOP_MOVING:
                        // Stored under the stop-moving threshold key as integer text.
                        editor.putString(TrackingConfigurationType.TRACKING_STOP_MOVING_THRESHOLD.name(), String.valueOf(Integer.parseInt(entry.getValue())));
                        editor.apply();
                        logResult(ClientVariablesKey.TRACKING_STOP_MOVING.name(), entry.getValue());
                        break;

                    case TRACKING_HEADING_CHANGE:
                        // The heading change threshold is stored as integer text, with leading
                        // zeros removed by the round trip.
                        editor.putString(TrackingConfigurationType.TRACKING_HEADING_CHANGE_THRESHOLD.name(), String.valueOf(Integer.parseInt(entry.getValue())));
                        editor.apply();
                        logResult(ClientVariablesKey.TRACKING_HEADING_CHANGE.name(), entry.getValue());
                        break;

                    case TRACKING_BATTERY_LOVER_UNDER:
                        // The incoming key is spelled TRACKING_BATTERY_LOVER_UNDER, but the value
                        // is stored under TRACKING_BATTERY_LEVEL_UNDER_THRESHOLD.
                        editor.putString(TrackingConfigurationType.TRACKING_BATTERY_LEVEL_UNDER_THRESHOLD.name(), String.valueOf(Integer.parseInt(entry.getValue())));
                        editor.apply();
                        logResult(ClientVariablesKey.TRACKING_BATTERY_LOVER_UNDER.name(), entry.getValue());
                        break;

                    case TRACKING_DISTANCE_TRAVELLED:
                        // The distance threshold is stored as integer text, like the other
                        // tracking thresholds.
                        editor.putString(TrackingConfigurationType.TRACKING_DISTANCE_TRAVELLED_THRESHOLD.name(), String.valueOf(Integer.parseInt(entry.getValue())));
                        editor.apply();
                        logResult(ClientVariablesKey.TRACKING_DISTANCE_TRAVELLED.name(), entry.getValue());
                        break;

                    case TRACKING_G_FORCE_POS_X:
                        // The positive-X G-force threshold must parse as an int. Negative numbers
                        // such as "-3" parse and are stored as "-3".
                        editor.putString(TrackingConfigurationType.TRACKING_G_FORCE_POS_X_VIOLATION_THRESHOLD.name(), String.valueOf(Integer.parseInt(entry.getValue())));
                        editor.apply();
                        logResult(ClientVariablesKey.TRACKING_G_FORCE_POS_X.name(), entry.getValue());
                        break;

                    case TRACKING_G_FORCE_NEG_X:
                        // The negative-X G-force threshold is stored as integer text.
                        editor.putString(TrackingConfigurationType.TRACKING_G_FORCE_NEG_X_VIOLATION_THRESHOLD.name(), String.valueOf(Integer.parseInt(entry.getValue())));
                        editor.apply();
                        logResult(ClientVariablesKey.TRACKING_G_FORCE_NEG_X.name(), entry.getValue());
                        break;

                    case TRACKING_G_FORCE_Y:
                        // The Y-axis G-force threshold is stored as integer text.
                        editor.putString(TrackingConfigurationType.TRACKING_G_FORCE_Y_VIOLATION_THRESHOLD.name(), String.valueOf(Integer.parseInt(entry.getValue())));
                        editor.apply();
                        logResult(ClientVariablesKey.TRACKING_G_FORCE_Y.name(), entry.getValue());
                        break;

                    case NOTIFICATIONS:
                        // After storing, a preference-changed broadcast naming "NOTIFICATION" is
                        // sent, so the app can reload just that key.
                        editor.putBoolean("NOTIFICATION", toBoolean(entry.getValue()));
                        editor.apply();
                        logResult(ClientVariablesKey.NOTIFICATIONS.name(), entry.getValue());
                        this.sendPrefChangedIntent("NOTIFICATION");
                        break;

                    case NOTIFICATION_SOUND:
                        // Same pattern as NOTIFICATIONS, but for the sound flag, with its own key
                        // in the broadcast.
                        editor.putBoolean("NOTIFICATION_SOUND", toBoolean(entry.getValue()));
                        editor.apply();
                        logResult(ClientVariablesKey.NOTIFICATION_SOUND.name(), entry.getValue());
                        this.sendPrefChangedIntent("NOTIFICATION_SOUND");
                        break;

                    case BLOCK_CRASH_REPORTS:
                        // A non-empty value sets the flag. An empty value is a query that answers
                        // "Value = true" or "Value = false", using the resource default when the
                        // key was never set.
                        if (!StringUtils.isEmptyString(entry.getValue())) {
                            editor.putBoolean("PREFS_BLOCK_CRASH_REPORTS", toBoolean(entry.getValue()));
                            editor.apply();
                            logResult(ClientVariablesKey.BLOCK_CRASH_REPORTS.name(), entry.getValue());
                            this.sendPrefChangedIntent("PREFS_BLOCK_CRASH_REPORTS");
                        } else {
                            boolean isBlock = sharedPref.getBoolean("PREFS_BLOCK_CRASH_REPORTS", obvatoService.getResources().getBoolean(R.bool.set_user_block_crash_reports_default));
                            Communicator.getInstance().sendClientVariable(ClientVariablesKey.BLOCK_CRASH_REPORTS.name(), "Value = " + isBlock, true, false);
                        }
                        break;

                    case SUPPRESS_DISCLAIMER:
                        // Same set-or-query pattern as BLOCK_CRASH_REPORTS, but for the disclaimer
                        // flag and its own resource default.
                        if (!StringUtils.isEmptyString(entry.getValue())) {
                            editor.putBoolean("SUPPRESS_DISCLAIMER", toBoolean(entry.getValue()));
                            editor.apply();
                            logResult(ClientVariablesKey.SUPPRESS_DISCLAIMER.name(), entry.getValue());
                            this.sendPrefChangedIntent("SUPPRESS_DISCLAIMER");
                        } else {
                            boolean isSuppresed = sharedPref.getBoolean("SUPPRESS_DISCLAIMER", obvatoService.getResources().getBoolean(R.bool.set_user_suppress_disclaimer_default));
                            Communicator.getInstance().sendClientVariable(ClientVariablesKey.SUPPRESS_DISCLAIMER.name(), "Value = " + isSuppresed, true, false);
                        }
                        break;

                    case ASK_PERSON_DB:
                        // Passes the current time in epoch milliseconds to the person database
                        // version report.
                        Communicator.getInstance().sendPersonDbVersion(new Date().getTime());
                        break;

                    case ASK_UNIT_DB:
                        // Passes the current time in epoch milliseconds to the unit database
                        // version report.
                        Communicator.getInstance().sendUnitDbVersion(new Date().getTime());
                        break;

                    case CLEAR_PERSON_DB:
                        // Removes the person rows, then the identifiers that belong to a person,
                        // then the person version row. After this, no version is stored for the
                        // person data.
                        ObvatoServiceApplication.getContext().getContentResolver().delete(ObvatoContract.CONTENT_URI_PERSONS, null, null);
                        // delete the person identifiers
                        String personWhere = "personId IS NOT NULL";
                        ObvatoServiceApplication.getContext().getContentResolver().delete(ObvatoContract.CONTENT_URI_IDENTIFIERS, personWhere, null);
                        // delete the person VersionType as well
                        Uri PersonUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_VERSION_TYPE, String.valueOf(VersionType.PERSON.getKey()));
                        ObvatoServiceApplication.getContext().getContentResolver().delete(PersonUri, null, null);
                        logResult(ClientVariablesKey.CLEAR_PERSON_DB.name(), null);
                        break;

                    case CLEAR_UNIT_DB:
                        // Same three steps as CLEAR_PERSON_DB, for units: unit rows, identifiers
                        // with a unitId, and the unit version row.
                        ObvatoServiceApplication.getContext().getContentResolver().delete(ObvatoContract.CONTENT_URI_UNITS, null, null);
                        // delete the unit identifiers
                        String unitWhere = "unitId IS NOT NULL";
                        ObvatoServiceApplication.getContext().getContentResolver().delete(ObvatoContract.CONTENT_URI_IDENTIFIERS, unitWhere, null);
                        // delete the unit VersionType as well
                        Uri unitUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_VERSION_TYPE, String.valueOf(VersionType.UNIT.getKey()));
                        ObvatoServiceApplication.getContext().getContentResolver().delete(unitUri, null, null);
                        logResult(ClientVariablesKey.CLEAR_UNIT_DB.name(), null);
                        break;

                    case BLOCK_UPDATE_SERVICE:
                        // Update-blocking flags are stored as booleans, one key per component.
                        // They follow the same "true" reading as toBoolean.
                        editor.putBoolean("UPDATE_SETTINGS_BLOCK_SERVICE", toBoolean(entry.getValue()));
                        editor.apply();
                        logResult(ClientVariablesKey.BLOCK_UPDATE_SERVICE.name(), entry.getValue());
                        break;

                    case BLOCK_UPDATE_TRANSPORT:
                        // Stores the transport update block flag.
                        editor.putBoolean("UPDATE_SETTINGS_BLOCK_TRANSPORT", toBoolean(entry.getValue()));
                        editor.apply();
                        logResult(ClientVariablesKey.BLOCK_UPDATE_TRANSPORT.name(), entry.getValue());
                        break;

                    case BLOCK_UPDATE_WORKORDER:
                        // Stores the work order update block flag.
                        editor.putBoolean("UPDATE_SETTINGS_BLOCK_WORKORDER", toBoolean(entry.getValue()));
                        editor.apply();
                        logResult(ClientVariablesKey.BLOCK_UPDATE_WORKORDER.name(), entry.getValue());
                        break;

                    case CLEAR_CLIENT_CONFIGURATION:
                        // Collects one unfiltered delete for each of the 21 client configuration
                        // tables. All of them go to the provider in a single applyBatch call.
                        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
                        // delete data from all this tables
                        ops.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_CLIENT_CONFIGURATIONS).build());
                        ops.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_PERSON_STATUS).build());
                        ops.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_PERSON_STATUS_LOCALIZEDS).build());
                        ops.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_FUEL_CONFIGURATIONS).build());
                        ops.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_CURRENCYS).build());
                        ops.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_CURRENCY_LOCALIZEDS).build());
                        ops.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_VOLUME_UNITS).build());
                        ops.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_VOLUME_UNIT_LOCALIZEDS).build());
                        ops.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_ODOMETER_UNITS).build());
                        ops.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_ODOMETER_UNIT_LOCALIZEDS).build());
                        ops.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_TYPES).build());
                        ops.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_TYPE_LOCALIZEDS).build());
                        ops.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_UNITS).build());
                        ops.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_GOODS_PAYLOAD_UNIT_LOCALIZEDS).build());
                        ops.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_REIMBURSEMENT_CURRENCYS).build());
                        ops.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_REIMBURSEMENT_CURRENCY_LOCALIZEDS).build());
                        ops.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_REIMBURSEMENT_METHODS).build());
                        ops.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_REIMBURSEMENT_METHOD_LOCALIZEDS).build());
                        ops.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_REJECT_REASONS).build());
                        ops.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_REJECT_REASON_LOCALIZEDS).build());
                        ops.add(ContentProviderOperation.newDelete(ObvatoContract.CONTENT_URI_STATUS_ACTIONS).build());

                        try {
                            // The change broadcast is sent only when the batch returns without an
                            // exception. On failure, only the static logger records it.
                            ObvatoServiceApplication.getContext().getContentResolver().applyBatch("com.obvato.content.provider", ops);
                            // notify the GUI
                            Intent notifyChange = new Intent("com.obvato.CLIENT_CONFIG_CHANGED");
                            obvatoService.sendBroadcast(notifyChange);
                        } catch (RemoteException | OperationApplicationException e) {
                            logger.logError("StompMessageManager failed to do batch operation", e);
                        }

                        // The report is sent whether or not the batch succeeded.
                        logResult(ClientVariablesKey.CLEAR_CLIENT_CONFIGURATION.name(), null);
                        break;

                    case ASK_CLIENT_CONFIGURATION:
                        // Asks the server for the client configuration, passing the current time
                        // in milliseconds.
                        Communicator.getInstance().sendClientConfigurationRequest(new Date().getTime());
                        break;

                    case CLIENT_CONFIGURATION_VERSION:
                        Long version = null;
                        // The version is the creation time in milliseconds of the first
                        // configuration row. With no rows, version stays null, and String.valueOf
                        // turns the null Long into the text "null".
                        Cursor cursorConf = obvatoService.getContentResolver().query(ObvatoContract.CONTENT_URI_CLIENT_CONFIGURATIONS, ClientConfigurationTable.ALL_KEYS, null, null, null);
                        if (cursorConf.moveToNext()) {
                            ClientConfiguration config = com.obvato.transportLibV2.util.ContentProviderUtil.toClientConfiguration(cursorConf);
                            version = config.getCreationDate().getTime();
                        }
                        cursorConf.close();
                        Communicator.getInstance().sendClientVariable(ClientVariablesKey.CLIENT_CONFIGURATION_VERSION.name(), String.valueOf(version), false, true);
                        break;

                    case CLEAR_APPS_UPDATE_DB:
                        // Clears the "later" reminder time from the separate ObvatoUpdates
                        // preferences and empties the app update table, so no postponement
                        // survives.
                        obvatoService.getSharedPreferences("ObvatoUpdates", Context.MODE_PRIVATE).edit().remove("LaterTime").apply();
                        obvatoService.getContentResolver().delete(ObvatoContract.CONTENT_URI_APP_UPDATES, null, null);
                        logResult(ClientVariablesKey.CLEAR_APPS_UPDATE_DB.name(), null);
                        break;

                    case UPDATE_LATER:
                        // Reports the stored postpone time. It is 0 when none was ever saved or
                        // after CLEAR_APPS_UPDATE_DB.
                        long updateLater = obvatoService.getSharedPreferences("ObvatoUpdates", Context.MODE_PRIVATE).getLong("LaterTime", 0);
                        Communicator.getInstance().sendClientVariable(ClientVariablesKey.UPDATE_LATER.name(), String.valueOf(updateLater), false, true);
                        break;

                    case DEVICE_INFO:
                        // Builds a report of build fields, device id, access code and
                        // associations, joined with <br> markers, and sends it under DEVICE_INFO.
                        String deviceInfo = "Device info: ";
                        deviceInfo += "<br>BRAND = " + Build.BRAND;
                        deviceInfo += "<br>MODEL = " + Build.MODEL;
                        deviceInfo += "<br>VERSION_RELEASE = " + Build.VERSION.RELEASE;
                        deviceInfo += "<br>VERSION_SDK = " + Build.VERSION.SDK_INT;
                        deviceInfo += "<br>VERSION_INCREMENTAL = " + Build.VERSION.INCREMENTAL;
                        deviceInfo += "<br>DEVICE_ID = " + DeviceUuidFactory.getInstance().getIdentifier(obvatoService);
                        deviceInfo += "<br>COMMISSIONING_CODE = " + this.commissioningManager.getUsedAccessCode();
                        deviceInfo += "<br>" + getAssociation();
                        Communicator.getInstance().sendClientVariable(ClientVariablesKey.DEVICE_INFO.name(), deviceInfo, true, true);
                        break;

                    case CLEAR_ASSOCIATION:
                        // Replaces both associations. It saves a new active NOT_LOCKED association
                        // for PERSON and one for UNIT, both stamped with the current access code,
                        // and sends an update for each saved id. The last step is a
                        // RESTART_TRACKING broadcast. This case sends no LOG report.
                        String code = this.commissioningManager.getUsedAccessCode();
                        Association pAssociation = new Association();
                        pAssociation.setTimeIndicator(new Date());
                        pAssociation.setCommissioningCode(code);
                        pAssociation.setActive(true);
                        pAssociation.setEntityGroup(EntityGroupType.PERSON);
                        pAssociation.setAssociationType(AssociationType.NOT_LOCKED);
                        Long pId = associationManager.saveAssociation(pAssociation);
                        Communicator.getInstance().sendAssociationUpdate(pId);

                        Association uAssociation = new Association();
                        uAssociation.setTimeIndicator(new Date());
                        uAssociation.setCommissioningCode(code);
                        uAssociation.setActive(true);
                        uAssociation.setEntityGroup(EntityGroupType.UNIT);
                        uAssociation.setAssociationType(AssociationType.NOT_LOCKED);
                        Long uId = associationManager.saveAssociation(uAssociation);
                        Communicator.getInstance().sendAssociationUpdate(uId);

                        //restart tracking
                        Intent restartTrackingIntent = new Intent("RESTART_TRACKING");
                        // Tracking is restarted only after both associations are saved and sent,
                        // so it starts with the cleared state.
                        obvatoService.sendBroadcast(restartTrackingIntent);
                        break;

                    case AUTH_USER:
                        // The user name is stored as received and echoed in the report.
                        editor.putString("DEVICE_CONFIGURATION_AUTH_USER", entry.getValue());
                        editor.apply();
                        logResult(ClientVariablesKey.AUTH_USER.name(), entry.getValue());
                        break;

                    case AUTH_PASS:
                        // The password is stored as received. The PREFERENCES dump also masks this
                        // key.
                        editor.putString("DEVICE_CONFIGURATION_AUTH_PASS", entry.getValue());
                        editor.apply();
                        // never echo the password itself
                        logResult(ClientVariablesKey.AUTH_PASS.name(), "*****");
                        break;

                    case RESTART_SENDQUEUE:
                        // Starts resending the stored queue on the service. The report echoes the
                        // received value.
                        obvatoService.performResending();
                        logResult(ClientVariablesKey.RESTART_SENDQUEUE.name(), entry.getValue());
                        break;

                    case PREFERENCES:
                        // Dumps every default preference as "key : value | ". The value of
                        // DEVICE_CONFIGURATION_AUTH_PASS is replaced with "*****".
                        Map<String, ?> key = sharedPref.getAll();

                        StringBuilder sb = new StringBuilder();

                        for (Map.Entry<String, ?> stringEntry : key.entrySet()) {

                            sb.append(stringEntry.getKey()).append(" : ").append("DEVICE_CONFIGURATION_AUTH_PASS".equals(stringEntry.getKey()) ? "*****" : stringEntry.getValue().toString());
                            sb.append(" | ");
                        }
                        logResult(ClientVariablesKey.PREFERENCES.name(), sb.toString());
                        break;

                    case PROTOCOL_SUPPORT:
                        // Lists each application name with its protocol number as "name : number |
                        // ", taken from the service's static lookup.
                        Map<String, Integer> apps = ObvatoService.determineJsonApplications();
                        StringBuilder sbApps = new StringBuilder();
                        for (Map.Entry<String, Integer> e : apps.entrySet()) {
                            sbApps.append(e.getKey()).append(" : ").append(e.getValue());
                            sbApps.append(" | ");
                        }
                        logResult(ClientVariablesKey.PROTOCOL_SUPPORT.name(), sbApps.toString());
                        break;

                    case DATA_DELETION:
                        // guard from accidental usage
                        if (PincodeUtil.isSuperAdmin(entry.getValue())) {
                            obvatoService.deleteDatabase(DatabaseHelper.getInstance(obvatoService).getDatabaseName());
                            // restart the application by killing the process
                            android.os.Process.killProcess(android.os.Process.myPid());
                        } else {
                            logResult(ClientVariablesKey.DATA_DELETION.name(), "WRONG PINCODE");
                        }
                        break;

                    case QUERY:
                        if (!StringUtils.isEmptyString(entry.getValue())) {
                            // commas are sent as an intermediate sign
                            String queryString = entry.getValue().replace("_comma_", ",");
                            // with guard only selects
                            if (queryString.toUpperCase().startsWith("SELECT")) {
                                // The readable database is used, and only text starting with
                                // SELECT (ignoring case) gets here. A leading space makes the
                                // check fail, and the query is refused.
                                SQLiteDatabase db = DatabaseHelper.getInstance(obvatoService).getReadableDatabase();
                                Cursor queryC = db.rawQuery(queryString, null);
                                StringBuilder queryResult = new StringBuilder();
                                // The output is a header row of column names and then one line per
                                // row. Cells are separated by " | " and lines end with a "</br>"
                                // marker.
                                queryResult.append("</br>");
                                String[] columns = queryC.getColumnNames();
                                for (String column : columns) {
                                    queryResult.append(column);
                                    queryResult.append(" | ");
                                }
                                queryResult.append("</br>");
                                while (queryC.moveToNext()) {
                                    for (String column : columns) {
                                        // skip the blob stuff
                                        if (column.equals("icon") || column.equals("data") || column.equals("data") || column.equals("currentPartData")) {
                                            queryResult.append("BLOB");
                                        } else {
                                            // Each cell is read as a string through its column
                                            // index. Columns whose names appear in the check above
                                            // print "BLOB" instead.
                                            queryResult.append(queryC.getString(queryC.getColumnIndex(column)));
                                        }
                                        queryResult.append(" | ");
                                    }
                                    queryResult.append("</br>");
                                }
                                queryC.close();
                                // The whole result is sent in one LOG message, so large tables
                                // produce one long string.
                                logResult(ClientVariablesKey.QUERY.name(), queryResult.toString());
                            } else {
                                logResult(ClientVariablesKey.QUERY.name(), "Only select allowed");
                            }
                        } else {
                            logResult(ClientVariablesKey.QUERY.name(), "Empty value not allowed");
                        }
                        break;

                    case LOCATION:
                        // Reads the last breadcrumb from the device connection. Its position is in
                        // semicircles, and each coordinate is converted to degrees. The Coordinate
                        // is built with longitude first and latitude second, and the timestamp is
                        // sent in front of it.
                        Breadcrumb bc = DeviceConnection.getInstance().getBreadcrumb();
                        if (bc != null) {
                            SemicirclePoint ssp = bc.getLocation();
                            if (ssp != null) {
                                int lat = ssp.getLatitude();
                                int lon = ssp.getLongitude();
                                logResult(ClientVariablesKey.LOCATION.name(), bc.getTimeStamp() + "|" + StringUtils.coordinateToString(new Coordinate(SemicirclePoint.semicirclesToDegrees(lon), SemicirclePoint.semicirclesToDegrees(lat))));

                            }
                        } else {
                            logResult(ClientVariablesKey.LOCATION.name(), "No coordinate found");
                        }
                        break;

                    case TRACKING_INFO:
                        // Every preference read has a resource default, so the report works even
                        // before any of these keys has been set.
                        boolean privacy = sharedPref.getBoolean("PRIVATE_MODE", obvatoService.getResources().getBoolean(R.bool.set_private_mode_default));
                        boolean allowStandby = sharedPref.getBoolean("SCREEN_OFF_TRACKING", obvatoService.getResources().getBoolean(R.bool.set_user_screen_off_tracking_default));
                        // The timers are stored as text, so they are parsed back to int. A missing
                        // key uses the resource default turned into text.
                        int timer1 = Integer.valueOf(sharedPref.getString(TrackingConfigurationType.TRACKING_TIMER_1.name(), String.valueOf(ObvatoServiceApplication.getContext().getResources().getInteger(R.integer.set_tracking_timer_1_default))));
                        int timer1Idling = Integer.valueOf(sharedPref.getString(TrackingConfigurationType.TRACKING_TIMER_1_IDLING.name(), String.valueOf(ObvatoServiceApplication.getContext().getResources().getInteger(R.integer.set_tracking_timer_1_idling_default))));
                        LocationManager lm = (LocationManager) obvatoService.getSystemService(Context.LOCATION_SERVICE);
                        boolean gps_enabled = false;
                        // If checking the GPS provider throws an exception, GPS is reported as not
                        // enabled.
                        try {
                            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        } catch (Exception ex) {
                        }

                        String info = "TrackingLevel = " + getTrackingLevel();
                        info += " | Privacy = " + privacy;
                        info += " | Allow tracking in standby = " + allowStandby;
                        // The interval is shown as "timer1/timer1Idling", for example "30/300".
                        info += " | Interval = " + timer1 + "/" + timer1Idling;
                        info += " | GPS enabled = " + gps_enabled;

                        logResult(ClientVariablesKey.TRACKING_INFO.name(), info);
                        break;

                    case GARMIN_CLEAR_MAP_ICON:
                        // An empty value hides both custom map buttons, "1" hides the first and
                        // "2" hides the second. Any other value hides nothing, but the same
                        // "cleared" report is still sent.
                        String val = entry.getValue();
                        if(StringUtils.isEmptyString(val)){
                            DeviceConnection.getInstance().getGarminConnection().hideCustomButton(NavigationProvider.CustomButton.BUTTON_MAP_CUSTOM_1);
                            DeviceConnection.getInstance().getGarminConnection().hideCustomButton(NavigationProvider.CustomButton.BUTTON_MAP_CUSTOM_2);
                        }
                        else if (val.equals("1")) {
                            DeviceConnection.getInstance().getGarminConnection().hideCustomButton(NavigationProvider.CustomButton.BUTTON_MAP_CUSTOM_1);
                        }
                        else if (val.equals("2")){
                            DeviceConnection.getInstance().getGarminConnection().hideCustomButton(NavigationProvider.CustomButton.BUTTON_MAP_CUSTOM_2);
                        }
                        logResult(ClientVariablesKey.GARMIN_CLEAR_MAP_ICON.name(), "Map icon(s) cleared");
                        break;

                    case EVENT_TRACKER:
                        // Sends the broadcast that starts the event tracker, then reports it.
                        Intent eventTrackerIntent = new Intent("com.obvato.EVENT_TRACKER");
                        ObvatoServiceApplication.getContext().sendBroadcast(eventTrackerIntent);
                        logResult(ClientVariablesKey.EVENT_TRACKER.name(), "Event tracker started");
                        break;

                    case REQUEST_TOKEN:
                        // manually invoke a (new) token request
                        ConnectionManager.getInstance().requestToken(true);
                        logResult(ClientVariablesKey.REQUEST_TOKEN.name(), "Token requested");
                        break;

                    case CONFIG_SHOW_POPUP_WRONG_PAYLOAD:
                        // A non-empty value sets the column to 1 only for "TRUE" (ignoring case)
                        // and to 0 for anything else. The update has no selection, so it applies
                        // to every configuration row.
                        if (!StringUtils.isEmptyString(entry.getValue())) {
                            boolean enablePayloadPopup = entry.getValue().equalsIgnoreCase("TRUE");
                            //update the db
                            ContentValues values = new ContentValues();
                            values.put("showPopupWrongPayload", enablePayloadPopup ? 1 : 0);
                            obvatoService.getContentResolver().update(ObvatoContract.CONTENT_URI_CLIENT_CONFIGURATIONS, values, null, null);

                            logResult(ClientVariablesKey.CONFIG_SHOW_POPUP_WRONG_PAYLOAD.name(), "Changed show wrong payload popup value to " + enablePayloadPopup);
                            // update gui
                            Intent clientConfigIntent = new Intent("com.obvato.CLIENT_CONFIG_CHANGED");
                            // Tells the GUI the client configuration changed, so it can reload the
                            // popup setting.
                            ObvatoServiceApplication.getContext().sendBroadcast(clientConfigIntent);
                        } else {
                            // An empty value is a query. It reads only the first configuration row
                            // and reports its flag, or reports that no configuration exists.
                            ClientConfiguration config = null;
                            Cursor cursorPWP = obvatoService.getContentResolver().query(ObvatoContract.CONTENT_URI_CLIENT_CONFIGURATIONS, ClientConfigurationTable.ALL_KEYS, null, null, null);
                            while (cursorPWP.moveToNext()) {
                                config = com.obvato.transportLibV2.util.ContentProviderUtil.toClientConfiguration(cursorPWP);
                                break; //only one
                            }
                            cursorPWP.close();
                            if (config != null) {
                                logResult(ClientVariablesKey.CONFIG_SHOW_POPUP_WRONG_PAYLOAD.name(), "Config: show popup wrong payload: " + config.isShowPopupWrongPayload());
                            } else {
                                logResult(ClientVariablesKey.CONFIG_SHOW_POPUP_WRONG_PAYLOAD.name(), "No transport configuration found");
                            }
                        }
                        break;

                    case CONFIG_SHOW_POPUP_PAYLOAD_INCOMPLETE:
                        // Same set-or-query pattern as CONFIG_SHOW_POPUP_WRONG_PAYLOAD, but for
                        // the "payload incomplete" popup column.
                        if (!StringUtils.isEmptyString(entry.getValue())) {
                            boolean enablePayloadPopup = entry.getValue().equalsIgnoreCase("TRUE");
                            //update the db
                            ContentValues values = new ContentValues();
                            values.put("showPopupPayloadIncomplete", enablePayloadPopup ? 1 : 0);
                            obvatoService.getContentResolver().update(ObvatoContract.CONTENT_URI_CLIENT_CONFIGURATIONS, values, null, null);

                            logResult(ClientVariablesKey.CONFIG_SHOW_POPUP_PAYLOAD_INCOMPLETE.name(), "Changed show payload incomplete popup value to " + enablePayloadPopup);
                            // update gui
                            Intent clientConfigIntent = new Intent("com.obvato.CLIENT_CONFIG_CHANGED");
                            ObvatoServiceApplication.getContext().sendBroadcast(clientConfigIntent);
                        } else {
                            ClientConfiguration config = null;
                            Cursor cursorPPI = obvatoService.getContentResolver().query(ObvatoContract.CONTENT_URI_CLIENT_CONFIGURATIONS, ClientConfigurationTable.ALL_KEYS, null, null, null);
                            while (cursorPPI.moveToNext()) {
                                config = com.obvato.transportLibV2.util.ContentProviderUtil.toClientConfiguration(cursorPPI);
                                break; //only one
                            }
                            cursorPPI.close();
                            if (config != null) {
                                logResult(ClientVariablesKey.CONFIG_SHOW_POPUP_PAYLOAD_INCOMPLETE.name(), "Config: show popup payload incomplete: " + config.isShowPopupPayloadIncomplete());
                            } else {
                                logResult(ClientVariablesKey.CONFIG_SHOW_POPUP_PAYLOAD_INCOMPLETE.name(), "No transport configuration found");
                            }
                        }
                        break;

                    case CLEAR_COMMUNICATION_QUEUE_DB:
                        // Deletes every row of the communication queue with no filter.
                        obvatoService.getContentResolver().delete(ObvatoContract.CONTENT_URI_COMMUNICATION_QUEUES, null, null);
                        logResult(ClientVariablesKey.CLEAR_COMMUNICATION_QUEUE_DB.name(), null);
                        break;

                    case CHECK_COMMUNICATION_QUEUE:
                        // Makes the service process the communication queue now, then reports it.
                        obvatoService.processCommunicationQueue();
                        logResult(ClientVariablesKey.CHECK_COMMUNICATION_QUEUE.name(), null);
                        break;

                    case DB_REQUEST_PERSON:
                        // Each DB_REQUEST case differs only in its report key and request type.
                        // All of them share the update request table, so "CLEAR" removes pending
                        // requests of every type.
                        performBdRequest(entry.getValue(), ClientVariablesKey.DB_REQUEST_PERSON, ObvatoContract.CONTENT_URI_DB_UPDATE_REQUEST, DbUpdateRequestType.PERSON);
                        break;

                    case DB_REQUEST_UNIT:
                        performBdRequest(entry.getValue(), ClientVariablesKey.DB_REQUEST_UNIT, ObvatoContract.CONTENT_URI_DB_UPDATE_REQUEST, DbUpdateRequestType.UNIT);
                        break;

                    case DB_REQUEST_ENTITY_TYPE:
                        performBdRequest(entry.getValue(), ClientVariablesKey.DB_REQUEST_ENTITY_TYPE, ObvatoContract.CONTENT_URI_DB_UPDATE_REQUEST, DbUpdateRequestType.ENTITY_TYPE);
                        break;

                    case DB_REQUEST_CUSTOM_FIELD:
                        performBdRequest(entry.getValue(), ClientVariablesKey.DB_REQUEST_CUSTOM_FIELD, ObvatoContract.CONTENT_URI_DB_UPDATE_REQUEST, DbUpdateRequestType.CUSTOM_FIELD);
                        break;

                    case DB_REQUEST_COMMENT:
                        performBdRequest(entry.getValue(), ClientVariablesKey.DB_REQUEST_COMMENT, ObvatoContract.CONTENT_URI_DB_UPDATE_REQUEST, DbUpdateRequestType.COMMENT);
                        break;

                    case DB_REQUEST_SITE:
                        performBdRequest(entry.getValue(), ClientVariablesKey.DB_REQUEST_SITE, ObvatoContract.CONTENT_URI_DB_UPDATE_REQUEST, DbUpdateRequestType.SITE);
                        break;

                    case TEST:


                        // Builds one combined diagnostic report, sent under TEST: privacy, GPS,
                        // the two queues, communication mode, applications, URL, and navigation
                        // details when present.
                        boolean privacyCheck = sharedPref.getBoolean("PRIVATE_MODE", obvatoService.getResources().getBoolean(R.bool.set_private_mode_default));
                        LocationManager locationManager = (LocationManager) obvatoService.getSystemService(Context.LOCATION_SERVICE);
                        boolean gpsEnabledCheck = false;
                        try {
                            gpsEnabledCheck = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        } catch (Exception ex) {
                        }

                        // Queries the whole send queue only to get the row count and the first
                        // row.
                        Cursor cursorSendQueueFirst = ObvatoServiceApplication.getContext().getContentResolver().query(ObvatoContract.CONTENT_URI_SEND_QUEUES, SendQueueTable.ALL_KEYS, "", null, null);
                        int sendQueueCount = cursorSendQueueFirst.getCount();
                        SendItem firstSendQueueItem = null;
                        // check if you have items
                        if (sendQueueCount > 0) {
                            while (cursorSendQueueFirst.moveToNext()) {
                                firstSendQueueItem = ContentProviderUtil.toBuffer(cursorSendQueueFirst);
                                break; //first only
                            }
                        }
                        cursorSendQueueFirst.close();

                        // The communication queue rows are read with the same SendItem converter
                        // as the send queue, using only the id and time.
                        Cursor cursorCommunicationToFirst = ObvatoServiceApplication.getContext().getContentResolver().query(ObvatoContract.CONTENT_URI_COMMUNICATION_QUEUES, CommunicationQueueTable.ALL_KEYS, "", null, null);
                        int communicatorQueueCount = cursorCommunicationToFirst.getCount();
                        SendItem firstCommunicatorQueueItem = null;
                        // check if you have items
                        if (communicatorQueueCount > 0) {
                            while (cursorCommunicationToFirst.moveToNext()) {
                                firstCommunicatorQueueItem = ContentProviderUtil.toBuffer(cursorCommunicationToFirst);
                                break; //first only
                            }
                        }
                        cursorCommunicationToFirst.close();

                        // The tcpcommunication flag picks the label: true gives "TCP" and false
                        // gives "BLACKBOX".
                        boolean tcpCommunicationSetting = sharedPref.getBoolean("tcpcommunication", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_tpc_communication_default));
                        // determine the apps
                        Map<String, Integer> appsMap = ObvatoService.determineJsonApplications();
                        StringBuilder sbAppsString = new StringBuilder();
                        for (Map.Entry<String, Integer> e : appsMap.entrySet()) {
                            sbAppsString.append(e.getKey()).append(" : ").append(e.getValue());
                            sbAppsString.append(" | ");
                        }

                        String basicUrl = sharedPref.getString(DeviceConfigurationParameters.DEVICE_CONFIGURATION_CONNECTION_URL.name(), ObvatoServiceApplication.getContext().getResources().getString(R.string.set_device_connection_url_default));

                        String testInfo = "Test result:<br>";
                        testInfo += "Device: " + Build.BRAND + " " + Build.MODEL + " (" + Build.VERSION.RELEASE + " | " + Build.VERSION.SDK_INT + ")";
                        testInfo += "<br>Device id: " + DeviceUuidFactory.getInstance().getIdentifier(obvatoService);
                        testInfo += "<br>Commissioning code: " + this.commissioningManager.getUsedAccessCode();
                        testInfo += "<br>" + getAssociation();
                        testInfo += "<br>Communication: " + (tcpCommunicationSetting ? "TCP" : "BLACKBOX");
                        testInfo += "<br>Tracking: " + getTrackingLevel() + " (Privacy: " + privacyCheck + ")";
                        testInfo += "<br>GPS enabled: " + gpsEnabledCheck;
                        testInfo += "<br>Screen resolution: " + getScreenResolution(obvatoService);
                        // Whole minutes are taken modulo 60. For example, 7,500,000 ms gives 7500
                        // s, then 125 minutes, which is reported as 5.
                        testInfo += "<br>Uptime: " + ((SystemClock.uptimeMillis() / 1000) / 60) % 60 + " minutes";
                        testInfo += "<br>Apps: " + sbAppsString.toString();
                        testInfo += "<br>Url: " + basicUrl;
                        // top send que check
                        if (sendQueueCount > 0 && firstSendQueueItem != null) {
                            testInfo += "<br>Send Queue: " + sendQueueCount + " items<br>" +
                                    "Top sendQueue item:" +
                                    " id: " + firstSendQueueItem.getId() +
                                    " | time: " + firstSendQueueItem.getTimeIndicator();
                        } else {
                            testInfo += "<br>SendQueue: empty";
                        }
                        // top communication queue check
                        if (communicatorQueueCount > 0 && firstCommunicatorQueueItem != null) {
                            testInfo += "<br>Communication Queue: " + communicatorQueueCount + " items<br>" +
                                    "Top communicationQueue item:" +
                                    " id: " + firstCommunicatorQueueItem.getId() +
                                    " | time: " + firstCommunicatorQueueItem.getTimeIndicator();
                        } else {
                            testInfo += "<br>Communication Queue: empty";
                        }

                        // garmin connection info
                        if (DeviceConnection.getInstance().isGarmin()) {
                            if (obvatoService != null && obvatoService.getPacketDispatcher() != null) {
                                testInfo += "<br>Garmin Software: " + obvatoService.getPacketDispatcher().getGarminSoftwareVersion();
                            }
                            testInfo += "<br>Fmi version: " + GarminConnection.getFmiVersion();
                            testInfo += "<br>isNavigating: " + DeviceConnection.getInstance().getGarminConnection().isNavigating();
                        }

                        // Sent under the TEST key, not as LOG.
                        Communicator.getInstance().sendClientVariable(ClientVariablesKey.TEST.name(), testInfo, true, false);
                        break;

                    case BRILABEX:
                        // Same set-or-query pattern as the other device flags. Setting it also
                        // sends a preference-changed broadcast for "BRILABEX".
                        if (!StringUtils.isEmptyString(entry.getValue())) {
                            editor.putBoolean("BRILABEX", toBoolean(entry.getValue()));
                            editor.apply();
                            logResult(ClientVariablesKey.BRILABEX.name(), entry.getValue());
                            this.sendPrefChangedIntent("BRILABEX");
                        } else {
                            boolean isBrilabex = sharedPref.getBoolean("BRILABEX", obvatoService.getResources().getBoolean(R.bool.set_user_brilabex_default));
                            Communicator.getInstance().sendClientVariable(ClientVariablesKey.BRILABEX.name(), "Value = " + isBrilabex, true, false);
                        }
                        break;

                    case TRANSPORT_CONFIGURATION:
                        // Sends the same configuration request as ASK_CLIENT_CONFIGURATION.
                        Communicator.getInstance().sendClientConfigurationRequest(new Date().getTime());
                        break;

                    case QUEUE_REMOVE_TYPE:
                        // Deletes every send queue row whose target equals the value. The value is
                        // passed as a bound argument and is not joined into the SQL. The report
                        // gives the number of rows deleted.
                        String queueWhere = "target = ?";
                        String[] queueWhereArgs = {String.valueOf(entry.getValue())};
                        int rowsDeleted = ObvatoServiceApplication.getContext().getContentResolver().delete(ObvatoContract.CONTENT_URI_SEND_QUEUES, queueWhere, queueWhereArgs);
                        logResult(ClientVariablesKey.QUEUE_REMOVE_TYPE.name(), "Rows deleted: " + rowsDeleted);
                        break;

                    case BRILABEX_INFO:
                        // Sends back the navigation software details from the static connection
                        // helper.
                        String brilabexInfo = BrilabexConnection.getNavigationSoftwareInformation();
                        Communicator.getInstance().sendClientVariable(ClientVariablesKey.BRILABEX_INFO.name(), brilabexInfo, true, true);
                        break;

                    case SEND_LOGS:
                        // The request is announced first. The logs are then gathered by an
                        // asynchronous task, which gets the value or an empty string.
                        Communicator.getInstance().sendClientVariable(ClientVariablesKey.SEND_LOGS.name(), "Request to send logs", true, true);
                        // async
                        LogSenderTask logSenderTask = new LogSenderTask(this.obvatoService);
                        if (!StringUtils.isEmptyString(entry.getValue())) {
                            logSenderTask.execute(entry.getValue());
                        } else {
                            logSenderTask.execute("");
                        }
                        break;

                    default:
                        // we shouldn't end up here
                        Communicator.getInstance().sendClientVariable(ClientVariablesKey.LOG.name(), "client variable failed: " + entry.getKey() + " with value: " + entry.getValue(), true, true);
                        break;
                }

            }
        }

    }

    /**
     * Optionally empties the update request table, then saves a new request of the given type and
     * sends its id. It reports "done" when an id came back and "Failed" when it did not.
     */
    private void performBdRequest(String value, ClientVariablesKey key, Uri uri, DbUpdateRequestType type)
    {
        // Only the word "CLEAR" (ignoring case) triggers the delete. Any other value just adds a
        // new request next to the existing ones.
        if (!StringUtils.isEmptyString(value) && value.equalsIgnoreCase("CLEAR")) {
            obvatoService.getContentResolver().delete(uri, null, null);
        }
        // create a request
        Long id = createDbRequest(type);
        if (id != null) {
            Communicator.getInstance().sendDbUpdateRequest(id);
            logResult(key.name(), "done");
        } else {
            logResult(key.name(), "Failed");
        }
    }

    /**
     * Creates a request dated now for the type and saves it through the DAO. The result is the
     * saved id, or whatever null the DAO returns when saving fails.
     */
    private Long createDbRequest(DbUpdateRequestType type)
    {
        DbUpdateRequest request = new DbUpdateRequest();
        request.setDate(new Date());
        request.setType(type);
        DbUpdateRequestDao dao = new DbUpdateRequestDao(obvatoService);
        return dao.saveDbUpdateRequest(request);
    }

    /**
     * Formats the LOG text as key, optional value and time. For example, ("PORT_NUMBER", "80")
     * gives "PORT_NUMBER(value= 80) done on <date>". A null value leaves out the parenthesis.
     */
    private void logResult(String key, String value)
    {
        Communicator.getInstance().sendClientVariable(ClientVariablesKey.LOG.name(), key +
                (value != null ? "(value= " + value + ")" : "") +
                " done on " + new Date(), true, true);
    }

    /**
     * Only "true" gives true, ignoring case and surrounding spaces, so " TRUE " is true. Null, the
     * empty string, "yes" and "1" all give false.
     */
    private boolean toBoolean(String value)
    {
        boolean result = false;
        if (value != null && !value.isEmpty()) {
            if ("true".equalsIgnoreCase(value.trim())) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Reads the stored level text, or the resource default as text, and parses it. 0 gives "none",
     * 1 gives "periodic" and 2 gives "full". Any other number gives an empty string, and
     * non-numeric text throws NumberFormatException.
     */
    public String getTrackingLevel()
    {
        Integer v = Integer.parseInt(sharedPref.getString("tracking_level", "" + obvatoService.getResources().getInteger(R.integer.set_tracking_level_default)));
        String vString = "";
        if (v.equals(0)) vString = "none";
        else if (v.equals(1)) vString = "periodic";
        else if (v.equals(2)) vString = "full";
        return vString;
    }

    /**
     * Reads the pixel size of the default display through DisplayMetrics and returns it as "width
     * x height", for example "800 x 480".
     */
    private static String getScreenResolution(Context context)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        return width + " x " + height;
    }

    /**
     * Describes the current unit and person associations, with "none" when an association is
     * missing. The person id is turned into the other id when PersonDao knows it, and is otherwise
     * shown with a "(clientId)" tag.
     */
    private String getAssociation()
    {
        String p = "none";
        String u = "none";
        // this is the clientId
        Long personAssociation = associationManager.getCurrentEntityId(EntityGroupType.PERSON);
        if (personAssociation != null) {
            // This text with the clientId tag is kept only when no other id is found for the
            // person.
            p = personAssociation + "(clientId)";
            // convert to obvatoId
            PersonDao personDao = new PersonDao(obvatoService);
            Long person = personDao.getPersonObvatoId(personAssociation);
            if (person != null) {
                p = String.valueOf(person);
            }
        }

        Long unitAssociation = associationManager.getCurrentEntityId(EntityGroupType.UNIT);
        if (unitAssociation != null) {
            // The unit id is shown as stored, with no lookup.
            u = String.valueOf(unitAssociation);
        }
        return "Association: Unit: " + u + " | Person: " + p;
    }

    /**
     * Broadcasts the "com.obvato.SERVICE" action with the changed key in the "preference" extra,
     * so listeners can reload only that setting.
     */
    private void sendPrefChangedIntent(String key)
    {
        // update the app
        Intent prefChangedIntent = new Intent();
        prefChangedIntent.putExtra("preference", key);
        prefChangedIntent.setAction("com.obvato.SERVICE");
        obvatoService.sendBroadcast(prefChangedIntent);
    }


}
