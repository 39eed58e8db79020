/*
 * Keeps the app alive as a foreground service and ties together the device connection, the
 * outbound send loop, location tracking and many broadcast receivers. onCreate first checks the
 * Garmin API permission and stops itself if it is missing. Otherwise it creates the managers and
 * runs initApp. initApp starts the service in the foreground, schedules a SendQueue every 100 ms
 * and a TriggerEventTask every 3 s, and then either opens the commissioning screen or loads the
 * commissioning and calls performResending. onCreate then registers receivers through addReceiver,
 * drains the communication queue table and adds content observers that react to later changes. The
 * runSendQueue flag is turned on by performResending and turned off when the port closes or the
 * service is destroyed; it is exposed through isRunSendQueue. onDestroy undoes the setup: it stops
 * the tracker, timers and connection and unregisters the receivers and observers.
 */
package com.obvato.commissioningService;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.garmin.android.comm.SerialPort;
import com.garmin.android.comm.SerialPortReleaseCallback;
import com.garmin.android.fleet.api.Breadcrumb;
import com.garmin.android.fleet.api.SemicirclePoint;
import com.garmin.android.fleet.api.Speed;
import com.garmin.android.fleet.api.TurnInformation;
import com.obvato.commissioningService.asyncTask.SendQueue;
import com.obvato.commissioningService.asyncTask.TriggerEventTask;
import com.obvato.commissioningService.device.DeviceConnection;
import com.obvato.commissioningService.entity.ConnectionStatus;
import com.obvato.commissioningService.entity.DeviceConfigurationParameters;
import com.obvato.commissioningService.entity.Protocols;
import com.obvato.commissioningService.entity.cdt.tracking.TrackingConfigurationType;
import com.obvato.commissioningService.manager.AppUpdateManager;
import com.obvato.commissioningService.manager.ConnectionManager;
import com.obvato.commissioningService.portTransfer.PacketGateway;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningService.portTransfer.manager.JsonMessageManager;
import com.obvato.commissioningService.portTransfer.manager.ObvatoNotificationManager;
import com.obvato.commissioningService.portTransfer.manager.TrackingLevelManager;
import com.obvato.commissioningService.receiver.ScreenReceiver;
import com.obvato.commissioningService.receiver.ServiceReceiver;
import com.obvato.commissioningService.receiver.ObvatoPackageAddedReceiver;
import com.obvato.commissioningService.tracking.EventTracker;
import com.obvato.commissioningService.tracking.Tracker;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningService.util.FmiHelper;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.dao.CommunicationQueueDao;
import com.obvato.commissioningServiceLib.dao.CustomerConfigDao;
import com.obvato.commissioningServiceLib.dao.RunningCheckDao;
import com.obvato.commissioningServiceLib.dao.UnitStatusDao;
import com.obvato.commissioningServiceLib.entity.AlertPopupIcon;
import com.obvato.commissioningServiceLib.entity.CommunicationQueue;
import com.obvato.commissioningServiceLib.entity.Coordinate;
import com.obvato.commissioningServiceLib.entity.RunningCheck;
import com.obvato.commissioningServiceLib.entity.SendItem;
import com.obvato.commissioningServiceLib.entity.TrackingData;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.entity.unitStatus.UnitStatusChange;
import com.obvato.commissioningServiceLib.helper.AndroidPermissionHelper;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.commissioningServiceLib.manager.CommissioningManager;
import com.obvato.commissioningServiceLib.util.ServiceUtils;
import com.obvato.commissioningServiceLib.util.StringUtils;
import com.obvato.gateway.entity.clientVariables.ClientVariablesKey;
import com.obvato.transportLibV2.constant.db.DriveTable;
import com.obvato.transportLibV2.constant.db.TripTable;
import com.obvato.transportLibV2.dao.ConfigurationDao;
import com.obvato.transportLibV2.entity.StatusAction;
import com.obvato.transportLibV2.util.ContentProviderUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Bound clients reach this instance through LocalBinder. The public static flags serviceRunning
 * and hasBrilabex can be read by other classes without a reference to the service.
 */
public class ObvatoService extends Service implements SerialPortReleaseCallback {

    // region FIELDS

    private final IBinder mBinder = new LocalBinder();
    /**
     * Static so that the static determineJsonApplications can log failures through the same logger
     * as the instance methods.
     */
    private static final FileLogger logger = new FileLogger(ObvatoService.class);

    /**
     * Every receiver registered through addReceiver is collected here, so that onDestroy can
     * unregister each one in a single loop.
     */
    private Collection<BroadcastReceiver> receivers = new ArrayList<>();
    /**
     * Assigned in onCreate only after the permission check passes. It stays null if the service
     * stops itself for a missing Garmin permission.
     */
    private ObvatoNotificationManager obvatoNotificationManager;

    /**
     * Built during construction with this service as argument. The connectivity receiver and the
     * APP_UPDATE receiver in onCreate use it to update and install apps.
     */
    private AppUpdateManager appUpdateManager = new AppUpdateManager(this);

    /**
     * Runs the SendQueue task. initApp cancels any previous timer before creating a new one, and
     * onDestroy cancels it.
     */
    private Timer sendTimer;

    /**
     * Receives the decoded text of every incoming packet from handlePacket.
     */
    private JsonMessageManager jsonMessageManager = new JsonMessageManager(this);

    /**
     * Holds the current SendQueue task. A new one is created each time initApp schedules the
     * timer.
     */
    private SendQueue sendQueue;
    /**
     * Gate for sending queued items. performResending sets it to true; a closed port and onDestroy
     * set it back to false.
     */
    private boolean runSendQueue;

    /**
     * Null until onCreate passes the permission check, which is why onDestroy tests it before
     * unregistering.
     */
    public RunningCheckObserver runningCheckObserver;
    /**
     * Same lifecycle as runningCheckObserver. It reruns processCommunicationQueue whenever the
     * queue content URI reports a change.
     */
    public CommunicationQueueObserver communicationQueueObserver;

    /**
     * Set to true once onCreate passes the permission check and back to false in onDestroy, so
     * other code can test whether this service is set up.
     */
    public static Boolean serviceRunning = false;
    /**
     * Recomputed on every call to determineJsonApplications whenever a PackageManager could be
     * obtained.
     */
    public static boolean hasBrilabex = false;

    /**
     * The last item handed out by the send loop. performResending clears it to null so the next
     * pass starts without a previous item.
     */
    private SendItem lastSendItem;

    /**
     * The instance that performResending and startTracker consult. initApp builds its own local
     * CommissioningManager to load the commissioning.
     */
    private CommissioningManager commissioningManager = new CommissioningManager(this);

    /**
     * Starts as true and changes only through setWasScreenOn. The power-disconnect receiver stops
     * the tracker and the connection only when this is false.
     */
    private boolean wasScreenOn = true;
    /**
     * Updated by the power receiver in onCreate, and only while tcpcommunication is enabled.
     */
    private boolean isPowerConnected = false;

    /**
     * determineNotification reads the serial and connection flags from this object to choose the
     * notification text. It also records here whether an error text is currently showing.
     */
    private ConnectionStatus status = new ConnectionStatus();

    public static final Boolean LOCKME = true;

    private Timer triggerTimer;
    private TriggerEventTask triggerEventTask;
    /**
     * In milliseconds: TriggerEventTask runs every 3 seconds.
     */
    private static final int TRIGGER_INTERVAL = 3000;
    /**
     * SendQueue runs every 100 ms, that is 10 times per second, from the moment it is scheduled.
     */
    private static final int SEND_INTERVAL = 100; //100ms

    /**
     * Null until startTracker creates one. It is only replaced when isTrackerNotActive reports
     * that the existing tracker is no longer running.
     */
    private Tracker tracker;
    private Handler handler = new Handler();
    /**
     * Assigned in onCreate before initApp. initApp can reach startEventTracker through
     * performResending, and startEventTracker dereferences this field.
     */
    private TrackingLevelManager trackingLevelManager;

    public static final String NOTIFICATION_CHANNEL_ID = "cam.obvato.pilot.notification";
    /**
     * Both notification paths pass the same value 100 literally to startForeground, so every
     * status update replaces the one foreground notification.
     */
    private static final int NOTIFICATION_ID = 100;
    /**
     * Created in onCreate on both the Garmin and the mobile branch. It is null before that and
     * when the permission check fails, which is why the helpers at the end test for null.
     */
    private PacketGateway packetDispatcher;

    public PacketGateway getPacketDispatcher() {
        return packetDispatcher;
    }

    // endregion FIELDS

    // region CALLBACK

    /**
     * This handles a packet that was received.
     *
     * @param packet Contents of the packet we received
     */
    public void handlePacket(byte[] packet) {
        // We will assume that every packet we receive is a message coming from the server
        jsonMessageManager.handle(new String(packet));
    }

    /**
     * Called when the raw port opens or closes. On open, a new background thread waits 300 ms,
     * then calls performResending to re-enable sending and broadcasts SERVICE_SERVER_CONNECTED. On
     * close, only the send flag is cleared, so queued items wait until the next open.
     */
    public void onRawOpenedChanged(boolean isPortOpen) {
        if (isPortOpen) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The 300 ms pause runs on its own thread, so the caller of
                        // onRawOpenedChanged is not blocked.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        // An interrupted sleep is only printed; resending and the broadcast still
                        // follow.
                        e.printStackTrace();
                    }
                    performResending();

                    Intent serverConnectedIntent = new Intent("com.obvato.SERVICE_SERVER_CONNECTED");

                    sendBroadcast(serverConnectedIntent);
                }
            }).start();
        } else {
            // Stops the send loop from handing out items while the port is closed.
            runSendQueue = false;
        }
    }

    /**
     * Chooses the foreground notification text from the transport mode. With tcpcommunication off,
     * every call posts either the cable error or the normal text, depending on whether the serial
     * link is up. With tcpcommunication on, a lost connection posts the connection error. A
     * working connection posts the normal text only if an error is currently showing; for example,
     * two calls in a row while connected post nothing after the first recovery.
     */
    public void determineNotification(){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
        // When the key has never been stored, the default comes from the boolean resource
        // set_tpc_communication_default.
        boolean tcpCommunicationSetting = sharedPref.getBoolean("tcpcommunication", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_tpc_communication_default));
        if(!tcpCommunicationSetting){

            if (!status.isStatusSerial()){
                showNotification(getString(R.string.cable_error), true);
                status.setIsErrorShowing(true);
            } else {
                showNotification(getString(R.string.notification_text), false);
                status.setIsErrorShowing(false);
            }

        } else {
            if (!status.isStatusConnection()){
                showNotification(getString(R.string.connection_error), true);
                status.setIsErrorShowing(true);
            } else {
                // This check avoids re-posting an unchanged normal notification every time the
                // connection is still up.
                if(status.isErrorShowing()) {
                    showNotification(getString(R.string.notification_text), false);
                    status.setIsErrorShowing(false);
                }
            }
        }
    }

    // endregion CALLBACKS

    // region FMI

    /**
     * This method sends a text message popup to the navigation device.
     */
    private void processSendTextMessagePopup(long uniqueId, Date originTime, String description) {
        // Differs from processSendTextMessage only in the final argument passed to
        // createSendTextMessage, 1 here and 0 there.
        packetDispatcher.sendToNavigation(FmiHelper.createSendTextMessage(originTime, uniqueId,
                description, 1));
    }

    /**
     * This method sends a text message to the navigation device.
     */
    private void processSendTextMessage(long uniqueId, Date originTime, String description) {
        // Same message builder as the popup variant, with 0 as the final argument.
        packetDispatcher.sendToNavigation(FmiHelper.createSendTextMessage(originTime, uniqueId,
                description, 0));
    }

    /**
     * This method sends a stop to the navigation device, requests the activation of its task and
     * ends with an alert popup showing the "navigating" banner.
     */
    private void processStartTaskAndActivate(int uniqueId, Date originTime, double longitude,
                                             double latitude, String description) {
        // Sends three packets in this order under one uniqueId: the stop with its position, a task
        // status request of "activate", and an alert popup. This method takes longitude before
        // latitude, but it passes latitude first to createSendStop.
        packetDispatcher.sendToNavigation(FmiHelper.createSendStop(originTime, uniqueId, latitude,
                longitude, description));
        // Uses the same uniqueId as the stop, so the activation request refers to the task that
        // was just sent.
        packetDispatcher.sendToNavigation(FmiHelper.createRequestTaskStatus(uniqueId, "activate"));
        // The popup text is the navigating banner string followed by ": " and the description, for
        // example "<banner>: Depot North".
        packetDispatcher.sendToNavigation(FmiHelper.createAlertPopup(uniqueId,
                AlertPopupIcon.INFORMATION.getValue(), 0, 0, true, getString(R.string.navigating_banner) + ": " + description));
    }

    // endregion FMI

    // region INIT

    private void initApp() {

        // The Communicator singleton gets its service reference first, before performResending
        // later in this method calls into Communicator.
        Communicator.getInstance().setService(this);
        // Register the receiver that reacts to installed, removed or replaced packages
        registerPackageUpdateReceiver();

        // Read here but used only in the branch that decides whether to request a token.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());

        Intent intent = new Intent(this, ObvatoService.class);

        // On Android O and later, a service started with startForegroundService must call
        // startForeground soon afterwards. showNotification at the end of this method does that on
        // both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }

        // Cancelling the old timer prevents a second call to initApp from leaving two SendQueue
        // tasks running side by side.
        if (sendTimer != null) {
            sendTimer.cancel();
            sendTimer = null;
        }

        // A TimerTask can be scheduled only once, so every new timer also gets a new SendQueue
        // instance.
        sendTimer = new Timer();
        sendQueue = new SendQueue(this);
        // A delay of 0 makes the first run start immediately; after that it repeats every
        // SEND_INTERVAL ms.
        sendTimer.schedule(sendQueue, 0, SEND_INTERVAL);

        // This local variable hides the field of the same name, so the commissioning loaded below
        // goes into this local instance.
        CommissioningManager commissioningManager = new CommissioningManager(this);

        // An empty access code means the device has not been commissioned yet, so the
        // commissioning screen is opened instead of connecting.
        String usedCode = commissioningManager.getUsedAccessCode();
        if(usedCode.isEmpty()){
            Intent comIntent = new Intent(this, CommissioningActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
            comIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(comIntent);
        } else {
            commissioningManager.loadCommissioning(usedCode);

            // A stored code whose commissioning cannot be loaded also sends the user back to the
            // commissioning screen.
            if (commissioningManager.getCommissioning() == null) {
                Intent comIntent = new Intent(this, CommissioningActivity.class);
                comIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(comIntent);
            } else {

                // only request a token when tcp communication is active
                boolean tcpCommunicationSetting = sharedPref.getBoolean("tcpcommunication", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_tpc_communication_default));
                // The token request runs on its own thread, so initApp, which runs inside
                // onCreate, does not wait for it.
                if (tcpCommunicationSetting) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ConnectionManager.getInstance().requestToken();
                        }
                    }).start();
                }

                // Send every item in the queue to the server.
                performResending();
            }
        }
        // Posts the normal text first. onStartCommand later replaces it through
        // determineNotification with the text for the actual connection status.
        showNotification(getString(R.string.notification_text), false);

        triggerTimer = new Timer();
        triggerEventTask = new TriggerEventTask(this);
        // TriggerEventTask starts immediately and repeats every 3 seconds until onDestroy cancels
        // the timer.
        triggerTimer.schedule(triggerEventTask, 0, TRIGGER_INTERVAL);
    }

    // endregion INIT

    public void startEventTracker() {
        // The EventTracker starts only when the tracking level is none. It is reached from
        // performResending and from the EVENT_TRACKER broadcast.
        if (trackingLevelManager.getIsTrackingNone()) {
            EventTracker.getInstance().start();
        }
    }

    // region SERVICE

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request refreshes the notification to match the current connection status.
        determineNotification();
        // START_STICKY asks the system to recreate the service after it is killed for memory.
        return Service.START_STICKY;
    }

    private void showNotification(String text, boolean warn) {
        // Notification channels exist only from Android O, so older versions use the channel-less
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startMyOwnForeground(text, warn);
        } else {
            showOldNotification(text, warn);
        }
    }

    private void showOldNotification(String text, boolean warn) {
        // Each status change is written to the file log together with its text.
        logger.logInfo("ObvatoService status: " + text, true);
        Notification.Builder builder = null;
        builder = new Notification.Builder(this);

        // When warn is true, the marked icon is used, so an error state can be seen from the
        // status bar alone.
        builder.setSmallIcon(warn ? R.drawable.obvato_ic_stat_ic_launcher_mark : R.drawable.obvato_ic_stat_ic_launcher);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setTicker("");
        builder.setContentText(text);

        // Tapping the notification opens ServiceActivity. CLEAR_TOP with SINGLE_TOP reuses an
        // existing instance instead of stacking a new one.
        Intent notificationIntent = new Intent(this, ServiceActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT lets repeated calls reuse the PendingIntent with request code 0 and
        // refresh its intent.
        PendingIntent pi = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pi);
        Notification notification = builder.build();

        // These flags keep the notification ongoing and prevent the user from clearing it.
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        // Calling startForeground again with the same id replaces the notification already shown
        // rather than adding another one.
        startForeground(100, notification);
    }

    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startMyOwnForeground(String text, boolean warn){
        String channelName = getString(R.string.app_name);
        // Creating a channel whose id already exists is allowed, so calling this on every status
        // change does not fail. IMPORTANCE_NONE keeps the channel from interrupting the user.
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        // VISIBILITY_PRIVATE hides the notification content on a secure lock screen.
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        assert manager != null;
        manager.createNotificationChannel(chan);

        Intent notificationIntent = new Intent(this, ServiceActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Same tap behaviour as the pre-O path: it opens ServiceActivity, reusing an existing
        // instance.
        PendingIntent pi = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        Notification notification = notificationBuilder.setOngoing(true)
                .setSmallIcon(warn ? R.drawable.obvato_ic_stat_ic_launcher_mark : R.drawable.obvato_ic_stat_ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setPriority(NotificationManager.IMPORTANCE_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setContentIntent(pi)
                .build();
        // Shares the foreground id 100 with showOldNotification, so each call replaces the current
        // notification.
        startForeground(100, notification);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // With readAgain set to false, the XML defaults are written only once, so later preference
        // reads find values without overwriting user changes.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        logger.logInfo("ObvatoService creating", true);
        // First check if we are allowed to use the Garmin API.

        if (DeviceConnection.getInstance().isGarmin() && !DeviceConnection.getInstance()
                .hasGarminApiPermission()) {

            // On a Garmin device without API permission the service stops right away. In that case
            // no timers, receivers or observers are created, and the null checks in onDestroy
            // allow for that.
            logger.logInfo("ObvatoService missing permission", true);
            stopSelf();

        } else {

            // Set only on the permitted path, so it is never true for a service that stopped
            // itself.
            serviceRunning = true;
            obvatoNotificationManager = new ObvatoNotificationManager(this);
            // Must exist before initApp, because initApp can call performResending, and
            // performResending calls startEventTracker, which reads this manager.
            trackingLevelManager = new TrackingLevelManager(this);
            // Set the reference for the connection.
            DeviceConnection.getInstance().setService(this);

            // initApp runs before packetDispatcher is created below. Code reached from initApp
            // therefore runs while packetDispatcher is still null.
            initApp();

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
            // The Garmin branch honours the stored tcpcommunication setting; the mobile branch
            // below forces it on.
            if (DeviceConnection.getInstance().isGarmin()) {

                // The gateway is created before startTracker, so the tracker starts with a
                // dispatcher already in place.
                packetDispatcher = new PacketGateway(this);

                boolean tcpCommunicationSetting = sharedPref.getBoolean("tcpcommunication", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_tpc_communication_default));

                // Without TCP the tracker is not started here; it can still be started later by
                // the RESTART_TRACKING or CLIENT_CONFIG_CHANGED broadcasts.
                if (tcpCommunicationSetting) {
                    logger.logDebug("FMI and TCP Protocol active (1), start tracker.");
                    startTracker();
                } else {
                    logger.logDebug("FMI or TCP Protocol disabled (1). tracker inactive.");
                }

                // When unit statuses are received, the map tool on the Garmin connection is shown.
                addReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        DeviceConnection.getInstance().getGarminConnection().showMapTool();
                    }
                }, "com.obvato.PILOT_UNIT_STATUSES_RECEIVED");

                // An association broadcast shows the same map tool.
                addReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        DeviceConnection.getInstance().getGarminConnection().showMapTool();
                    }
                }, "com.obvato.ASSOCIATION");

            } else { // on mobile: always run tcp connection

                // Writes tcpcommunication as true. apply updates the in-memory preferences
                // immediately, so the read at the check below already sees true.
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean("tcpcommunication", true);
                editor.apply();

                packetDispatcher = new PacketGateway(this);

                boolean tcpCommunicationSetting = sharedPref.getBoolean("tcpcommunication", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_tpc_communication_default));

                // On this branch the check is always true after the forced write above, so the
                // tracker start is always attempted.
                if (tcpCommunicationSetting) {
                    logger.logDebug("FMI and TCP Protocol active (2), start tracker.");
                    startTracker();
                } else {
                    logger.logDebug("FMI or TCP Protocol disabled (2). tracker inactive.");
                }

            }

            // Receives the generic SERVICE action; its handling is done by ServiceReceiver with
            // this service as argument.
            addReceiver(new ServiceReceiver(this), "com.obvato.SERVICE");

            // Screen on and off broadcasts are only delivered to receivers registered at runtime,
            // which is why this filter is built here.
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            addReceiver(new ScreenReceiver(this), filter);

            addReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Both extras must be present. The default taskId of 0 is therefore never used
                    // when the request is sent.
                    if (intent.hasExtra("taskId") && intent.hasExtra("status")) {
                        packetDispatcher.sendToNavigation(FmiHelper.createRequestTaskStatus(
                                intent.getIntExtra("taskId", 0), intent.getStringExtra("status")));
                    }
                }
            }, "com.obvato.TASK_STATUS");

            addReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only has an effect when the tracking level is none, as checked in
                    // startEventTracker.
                    startEventTracker();
                }
            }, "com.obvato.EVENT_TRACKER");

            // One receiver handles both the new drive and the new trip action, and it tells them
            // apart by the action string.
            IntentFilter tripDriveFilter = new IntentFilter("com.obvato.DRIVE_NEW");
            tripDriveFilter.addAction("com.obvato.TRIP_NEW");
            addReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    // When onDevice is true, the item gets neither a toast nor a sound; the
                    // default false means a missing extra is treated as not created on the device.
                    boolean onDevice = intent.getBooleanExtra("onDevice", false);

                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
                    // The NOTIFICATION preference controls only the toast. The sound further below
                    // is played regardless of it.
                    boolean showNotification = sharedPref.getBoolean("NOTIFICATION", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_user_notification_default));

                    if (showNotification) {
                        // Stays empty if the id is missing or no row is found, so the toast then
                        // names only the type.
                        String toastDesc = "";

                        if (!onDevice) {

                            String toastVar;

                            if (intent.getAction().equals("com.obvato.TRIP_NEW")) {
                                // trip created

                                toastVar = getString(R.string.trip);

                                // -1 marks a missing tripId extra and skips the lookup.
                                long tripId = intent.getLongExtra("tripId", -1);

                                if (tripId != -1) {

                                    // The trip row is addressed by appending its id to the
                                    // trip-by-id content URI.
                                    Uri tripUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_TRIP_ID, String.valueOf(tripId));

                                    Cursor cTrip = getContentResolver().query(tripUri, TripTable.ALL_KEYS, null, null, null);

                                    // Only the first row is used; its description becomes the
                                    // suffix, for example " : Morning run".
                                    if (cTrip.moveToNext()) {
                                        toastDesc = " : " + ContentProviderUtil.toTrip(cTrip).getDescription();
                                    }

                                    // The cursor is closed whether or not a row was found.
                                    cTrip.close();

                                }

                            } else {
                                // drive created

                                toastVar = getString(R.string.drive);

                                // -1 marks a missing driveId extra, in the same way as for trips.
                                long driveId = intent.getLongExtra("driveId", -1);

                                if (driveId != -1) {

                                    Uri driveUri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_DRIVE_ID, String.valueOf(driveId));

                                    Cursor cDrive = getContentResolver().query(driveUri, DriveTable.ALL_KEYS, null, null, null);

                                    // Only the first matching drive row supplies the description.
                                    if (cDrive.moveToNext()) {
                                        toastDesc = " : " + ContentProviderUtil.toDrive(cDrive).getDescription();
                                    }

                                    cDrive.close();

                                }

                            }

                            // The string resource is formatted with the type name and the
                            // description suffix. For example, the trip name with " : Morning run"
                            // gives one line naming both.
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.toast_new_trip_drive,
                                            toastVar, toastDesc), Toast.LENGTH_LONG).show();

                        }
                    }

                    // The sound depends only on onDevice, not on the notification preference.
                    if (!onDevice) {
                        // play sound
                        obvatoNotificationManager.playSound();
                    }
                }
            }, tripDriveFilter);

            // report the arrival at a destination: "via" if more stops are to come, "end" otherwise
            addReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    // An active trip after arrival means more stops remain, so "via" is reported;
                    // otherwise "end" is reported.
                    boolean isActiveTrip = intent.getBooleanExtra("com.garmin.android.fleet.intent.extra.TRIP_ACTIVE", false);

                    // The action is built from ServiceUtils.SERVICE_NAME plus a fixed suffix, so
                    // receivers must listen for that combined name.
                    Intent inputIntent = new Intent(ServiceUtils.SERVICE_NAME + ".action.arrived_at_destination");

                    inputIntent.putExtra("destination", isActiveTrip ? "via" : "end");
                    // The position is attached only when both a breadcrumb and its location exist;
                    // otherwise the broadcast goes out without coordinates.
                    Breadcrumb bc  = DeviceConnection.getInstance().getBreadcrumb();
                    if (bc != null) {
                        SemicirclePoint scp = bc.getLocation();
                        if (scp != null) {
                            // Garmin semicircles map 2^31 units to 180 degrees; for example
                            // 1073741824 semicircles become 90.0 degrees.
                            double longitude = SemicirclePoint.semicirclesToDegrees(scp.getLongitude());
                            double latitude = SemicirclePoint.semicirclesToDegrees(scp.getLatitude());
                            inputIntent.putExtra("longitude", longitude);
                            inputIntent.putExtra("latitude", latitude);
                        }
                    }

                    // Sent through the application context, which has the same effect as sending
                    // from the service.
                    ObvatoServiceApplication.getContext().sendBroadcast(inputIntent);
                }
            }, "com.garmin.android.fleet.intent.action.NAVIGATION_COMPLETE");

            IntentFilter powerFilter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
            powerFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            addReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
                    boolean tcpCommunicationSetting = sharedPref.getBoolean("tcpcommunication", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_tpc_communication_default));

                    // Power events are ignored unless tcpcommunication is on, so isPowerConnected
                    // is not updated otherwise.
                    if(tcpCommunicationSetting) { // On mobile always tcp connection
                        if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
                            isPowerConnected = true;
                        } else if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {
                            isPowerConnected = false;

                            // Unplugging power while the screen is off stops tracking and tears
                            // down the device connection. With the screen on, only the flag
                            // changes.
                            if (!wasScreenOn) {
                                stopTracker();
                                DeviceConnection.getInstance().destroy();
                            }
                        }
                    }
                }
            }, powerFilter);

            // update the apps when a wifi or mobile connection becomes available
            addReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    logger.logDebug("android.net.conn.CONNECTIVITY_CHANGE");

                    // The active network is looked up each time, because the broadcast itself does
                    // not carry the new state.
                    ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo netInfo = conMan.getActiveNetworkInfo();

                    // The null check is logged, because a null NetworkInfo means no active network
                    // at all.
                    logger.logDebug("android.net.conn.CONNECTIVITY_CHANGE - netInfo == null: " + (netInfo == null));
                    if (netInfo != null) {
                        logger.logDebug("android.net.conn.CONNECTIVITY_CHANGE - netInfo type == " + netInfo.getType() + " state == " + netInfo.getState());
                    }

                    // Check the network info to see if we have a connection.
                    // CONNECTIVITY_CHANGE might also indicate a connection switch between, for example, 3G and Wifi.
                    if ((netInfo != null) && (netInfo.getType() == ConnectivityManager.TYPE_WIFI || netInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
                        appUpdateManager.updateApps();
                    }
                }
            }, "android.net.conn.CONNECTIVITY_CHANGE");

            addReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only intents carrying the app_install extra move on to the next
                    // installation.
                    if (intent.hasExtra("app_install")) {
                        appUpdateManager.installNextApp();
                    }
                }
            }, "APP_UPDATE");

            addReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // startTracker already stops the tracker itself, so the explicit stop here
                    // repeats that first step.
                    stopTracker();
                    startTracker();
                }
            }, "RESTART_TRACKING");

            addReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A START_MOVING broadcast changes the vehicle status directly, without a
                    // speed check.
                    handleAutoChangeVehicleStatusWhenMoving();
                }
            }, "com.obvato.START_MOVING");

            addReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only turn information that carries a current speed is considered.
                    if (intent.hasExtra("com.garmin.android.fleet.intent.extra.CURRENT_SPEED")) {
                        TurnInformation turnInformation = TurnInformation.fromIntent(intent);
                        if (turnInformation != null) {
                            Speed speed = turnInformation.getCurrentSpeed();
                            if (speed != null) {
                                Speed.Units units = speed.getUnits();
                                double sp = speed.getSpeed();
                                // Miles per hour are converted to km/h with the factor 1.61; for
                                // example 20 mph becomes 32.2 and exceeds a threshold of 30.
                                if (units == Speed.Units.SPEED_UNIT_MILES_PER_HOUR) {
                                    sp = sp * 1.61;
                                }
                                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
                                // The threshold is stored as a string and parsed here. A stored
                                // value that is not an integer string makes Integer.valueOf throw
                                // NumberFormatException.
                                int startMovingThreshold = Integer.valueOf(sharedPref.getString(TrackingConfigurationType.TRACKING_START_MOVING_THRESHOLD.name(),
                                        String.valueOf(ObvatoServiceApplication.getContext().getResources().getInteger(R.integer.set_tracking_start_moving_threshold_default))));
                                // The comparison is strict, so a speed exactly equal to the
                                // threshold does not trigger the status change.
                                if (sp > startMovingThreshold) {
                                    handleAutoChangeVehicleStatusWhenMoving();
                                }
                            }
                        }
                    }
                }
            }, "com.garmin.android.fleet.intent.action.TURN_INFORMATION");

            addReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A changed client configuration can change the status actions, so the tracker
                    // start decision is made again.
                    startTracker();
                }
            }, "com.obvato.CLIENT_CONFIG_CHANGED");

            // Handles entries written while the service was not running, before the observer below
            // starts reacting to new ones.
            processCommunicationQueue();

            // The Handler is created on the thread running onCreate, so observer callbacks are
            // delivered to that thread's looper.
            runningCheckObserver = new RunningCheckObserver(new Handler());
            getContentResolver().registerContentObserver(ObvatoContract.CONTENT_URI_RUNNING_CHECKS_CHANGE, true, runningCheckObserver);

            communicationQueueObserver = new CommunicationQueueObserver(new Handler());
            // notifyForDescendants is true, so changes to any URI under the queue change URI also
            // trigger processing.
            getContentResolver().registerContentObserver(ObvatoContract.CONTENT_URI_COMMUNICATION_QUEUE_CHANGE, true, communicationQueueObserver);
        }
    }

    /**
     * Each change on the running-checks URI makes sure a stored running check exists. If the DAO
     * reports none, a new one is written with isRunning true.
     */
    class RunningCheckObserver extends ContentObserver {
        public RunningCheckObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // The older single-argument callback forwards with a null URI, so both overloads go
            // through the same logic.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            RunningCheckDao dao = new RunningCheckDao(ObvatoService.this);
            // An existing running check is left untouched, so only a missing entry causes a write.
            if(!dao.getRunningCheck()){
                RunningCheck rc = new RunningCheck();
                rc.setIsRunning(true);
                dao.saveRunningCheck(rc);
            }
        }
    }

    /**
     * Any change to the communication queue URI reprocesses the whole table through the service.
     */
    class CommunicationQueueObserver extends ContentObserver {
        public CommunicationQueueObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            ObvatoService.this.processCommunicationQueue();
        }
    }

    /**
     * Drains the communication queue table. Each entry's topic string selects either a
     * Communicator send call, using the entry's topic id and sometimes its timestamp, or a local
     * action such as a location broadcast or starting navigation. Each entry is then deleted by
     * id, whether or not anything was sent. Unknown topics are reported as a LOG client variable
     * before deletion. An exception thrown while handling one entry leaves that entry and every
     * later one in the table.
     */
    public void processCommunicationQueue(){
        CommunicationQueueDao dao = new CommunicationQueueDao(this);
        List<CommunicationQueue> cqs = dao.getCommunicationQueues();
        // A null or empty list means there is nothing to process.
        if(cqs != null && !cqs.isEmpty()){
            for(CommunicationQueue q :cqs){
                switch(q.getTopic()){
                    case "operator_set_person_status_change":
                        Communicator.getInstance().sendOperatorPersonStatusChange(q.getTopicId(), q.getTimestamp());
                        break;
                    case "operator_set_person_status_change_modification":
                        Communicator.getInstance().sendOperatorPersonStatusChangeModification(q.getTopicId(), q.getTimestamp());
                        break;
                    case "operator_delete_person_status_change":
                        Communicator.getInstance().sendDeleteOperatorStatusChange(q.getTopicId());
                        break;
                    case "operator_create_person":
                        Communicator.getInstance().sendCreatePersonRequest(q.getTopicId());
                        break;
                    case "operator_person_status_change_history_request":
                        Communicator.getInstance().sendPersonStatusChangeHistoryRequest(q.getTopicId());
                        break;
                    case "checklist_response":
                        Communicator.getInstance().sendCheckListResponse(q.getTopicId(), q.getTimestamp());
                        break;
                    case "request_coordinate_update":
                        // Nothing is broadcast without a breadcrumb location, but the entry is
                        // still deleted afterwards.
                        Breadcrumb bc  = DeviceConnection.getInstance().getBreadcrumb();
                        if (bc != null) {
                            SemicirclePoint ssp = bc.getLocation();
                            if (ssp != null) {
                                int lat = ssp.getLatitude();
                                int lon = ssp.getLongitude();
                                Intent intent = new Intent("com.obvato.LOCATION_UPDATE");
                                // Coordinate takes longitude first and latitude second, both
                                // converted from semicircles to degrees before being turned into a
                                // string.
                                intent.putExtra("location", StringUtils.coordinateToString(new Coordinate(SemicirclePoint.semicirclesToDegrees(lon), SemicirclePoint.semicirclesToDegrees(lat))));
                                sendBroadcast(intent);
                            }
                        }
                        break;
                    case "fuel_entry":
                        Communicator.getInstance().sendFuelEntry(q.getTopicId(), q.getTimestamp());
                        break;
                    case "fuel_send_fuel_submit":
                        Communicator.getInstance().sendFuelSubmit(q.getTopicId(), q.getTimestamp());
                        break;
                    case "navigate":
                        String coordStr = q.getExtra();
                        if(coordStr != null && !coordStr.isEmpty()){
                            // The extra holds "longitude|latitude". The pipe is escaped because
                            // split takes a regular expression; for example "4.89|52.37" gives
                            // longitude 4.89 and latitude 52.37.
                            String[] split = coordStr.split("\\|");
                            // Any other number of parts is ignored, and the entry is still
                            // deleted.
                            if(split != null && split.length == 2){
                                double longitude = Double.parseDouble(split[0]);
                                double latitude = Double.parseDouble(split[1]);
                                DeviceConnection.getInstance().startNavigation(longitude, latitude);
                            }
                        }
                        break;
                    case "transport_client_config":
                        // Uses the current time, not the entry's timestamp, for the configuration
                        // request.
                        Communicator.getInstance().sendClientConfigurationRequest(new Date().getTime());
                        break;
                    case "transport_set_person_status_change":
                        Communicator.getInstance().sendPersonStatusChange(q.getTopicId(), q.getTimestamp());
                        break;
                    case "transport_add_trip":
                        Communicator.getInstance().sendTrip(q.getTopicId());
                        break;
                    case "transport_add_drive":
                        Communicator.getInstance().sendDrive(q.getTopicId());
                        break;
                    case "transport_checklist_submit":
                        // A topic id of -1 skips the send, but the entry is still removed below.
                        if (q.getTopicId() != -1L) {
                            Communicator.getInstance().sendChecklistSubmit(q.getTopicId(), q.getTimestamp());
                        }
                        break;
                    case "transport_reimbursement":
                        // Same -1 rule as the checklist submit topic.
                        if (q.getTopicId() != -1L) {
                            Communicator.getInstance().sendReimbursement(q.getTopicId(), q.getTimestamp());
                        }
                        break;
                    case "transport_payload_submit":
                        Communicator.getInstance().sendRegisterPayload(q.getTopicId());
                        break;
                    case "transport_payload_batch_submit":
                        Communicator.getInstance().sendRegisterPayloadBatch(q.getTopicId());
                        break;
                    case "transport_damage":
                        Communicator.getInstance().sendDamage(q.getTopicId(), q.getTimestamp());
                        break;
                    case "transport_drive_status_change":
                        Communicator.getInstance().sendDriveStatusChange(q.getTopicId(), q.getTimestamp());
                        break;
                    case "transport_driver_pod":
                        Communicator.getInstance().sendDriverPod(q.getTopicId());
                        break;
                    case "transport_customer_pod":
                        Communicator.getInstance().sendCustomerPod(q.getTopicId());
                        break;
                    case "transport_trip_drive_order":
                        Communicator.getInstance().sendTripDriveOrder(q.getTopicId());
                        break;
                    case "transport_person_state_change_history_request":
                        Communicator.getInstance().sendPersonStatusHistoryRequest(q.getTopicId());
                        break;
                    case "transport_concrete_time":
                        Communicator.getInstance().sendConcreteTime(q.getTopicId());
                        break;
                    case "workorder_status_change":
                        Communicator.getInstance().sendWoStatusChange(q.getTopicId(), q.getTimestamp());
                        break;
                    case "workorder_workorder":
                        Communicator.getInstance().sendWorkorder(q.getTopicId());
                        break;
                    case "workorder_workorder_request":
                        Communicator.getInstance().sendWorkorderRequest(q.getTopicId());
                        break;
                    default:
                        // Unknown topics are reported to the server as a log line with the topic,
                        // id and timestamp, and are then deleted like any other entry.
                        Communicator.getInstance().sendClientVariable(ClientVariablesKey.LOG.name(), "Communication queue topic not found: " + q.getTopic() + "(" + q.getTopicId() + ") on " + q.getTimestamp(),false, true);
                        break;
                }
                // Deletion follows the handling of each entry, so an entry is removed only after
                // its branch has returned.
                dao.deleteCommunicationQueue(q.getId());
            }
        }
    }

    /**
     * Convenience overload that wraps a single action string in a filter.
     */
    public void addReceiver(BroadcastReceiver receiver, String intentFilter) {
        addReceiver(receiver, new IntentFilter(intentFilter));
    }

    public void addReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        // Registers with a copy of the given filter and records the receiver, so onDestroy can
        // unregister it.
        registerReceiver(receiver, new IntentFilter(intentFilter));
        receivers.add(receiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same LocalBinder, which hands out this service instance.
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // Shutdown order: the tracker first, then the send flag and both timers, then the device
        // connection and the gateway, and finally the receivers and observers.
        logger.logInfo("ObvatoService destroying", true);
        stopTracker();

        // Stop the running of send task.
        runSendQueue = false;
        // Cancelling the timer stops further SendQueue runs; the flag above already blocks a run
        // that is in progress from sending more.
        if (sendTimer != null) {
            sendTimer.cancel();
            sendTimer = null;
        }

        // TriggerEventTask stops repeating once its timer is cancelled.
        if (triggerTimer != null) {
            triggerTimer.cancel();
            triggerTimer = null;
        }

        // Close our socket through the connection object.
        DeviceConnection.getInstance().destroy();
        // Close our serial port objects.
        closeSerialPortObjects();

        // Unregister all of the receivers.
        for (BroadcastReceiver receiver : receivers) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; catching it lets the loop reach the remaining receivers.
                unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // Just continue trying to unregister.
            }
        }

        // Cleared before the observers are removed, so other code sees the service as stopped.
        serviceRunning = false;

        // Null when onCreate stopped early for a missing permission.
        if (runningCheckObserver != null) {
            getContentResolver().unregisterContentObserver(runningCheckObserver);
        }

        // Same null case as the running-check observer.
        if (communicationQueueObserver != null) {
            getContentResolver().unregisterContentObserver(communicationQueueObserver);
        }

        super.onDestroy();
    }

    /**
     * Forwards every package added, removed or replaced event as an explicit APP_UPDATED broadcast
     * to ObvatoPackageAddedReceiver, with the package name in the "app" extra. It is called from
     * initApp on every start of the service setup.
     */
    public void registerPackageUpdateReceiver() {
        // Register the receiver for added, removed and replaced packages.
        Log.e("OBVATO", "SUIVOSERVICE - PackageUpdateReceiver registered");
        IntentFilter f = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        f.addAction(Intent.ACTION_PACKAGE_REMOVED);
        f.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: URI, so the filter only matches them if the data
        // scheme is declared.
        f.addDataScheme("package");
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // For data such as "package:com.example.app", the scheme-specific part is
                // "com.example.app".
                String packageName = intent.getData().getSchemeSpecificPart();
                context.sendBroadcast(new Intent(context, ObvatoPackageAddedReceiver.class).setAction("com.obvato.APP_UPDATED").putExtra("app", packageName));
            }
        }, f);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the user swipes the app away from recent tasks, ServiceActivity is opened again in
        // a new task.
        Intent intent = new Intent(this, ServiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // endregion SERVICE

    // region HELPERS

    private void closeSerialPortObjects() {
        // Close our app connection.
        if (packetDispatcher != null) {
            // Releases the gateway's connections; it is skipped when the gateway was never
            // created.
            packetDispatcher.destruct();
        }
    }

    /**
     * Re-enables sending. If a commissioning is loaded, protocol support is announced first.
     * lastSendItem is then cleared so the send loop starts fresh, runSendQueue is set to true, and
     * the event tracker starts if the tracking level is none. It is called from initApp and each
     * time the port opens.
     */
    public void performResending(){
        if (commissioningManager.getCommissioning() != null) {
            Communicator.getInstance().sendProtocolSupport();
        }
        setLastSendItem(null);
        runSendQueue = true;
        startEventTracker();
    }

    /**
     * Maps each known protocol key to the version code of its installed com.obvato.* app, and sets
     * hasBrilabex as a side effect. The name after "com.obvato." is looked up in Protocols; for
     * example, "com.obvato.abc" is looked up as "abc". Names that resolve to UNDEFINED are
     * skipped. If no PackageManager is available, an empty map is returned and hasBrilabex keeps
     * its previous value.
     */
    public static Map<String, Integer> determineJsonApplications() {

        Map<String, Integer> applications = new HashMap<>();

        PackageManager pm = null;
        try {
            pm = ObvatoServiceApplication.getContext().getPackageManager();
        } catch (Exception e) {
            logger.logError("failed to get packagemanager", e);
        }
        List<ApplicationInfo> packages;
        if (pm != null) {
            packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            // Reset before scanning, so the flag only reflects packages present in this scan.
            hasBrilabex = false;
            if (packages != null) {
                PackageInfo pInfo;
                String name;
                Protocols protocol;
                for (ApplicationInfo packageInfo : packages) {
                    // com.obvato packages are checked before the brilabex prefixes, and a package
                    // matches at most one branch.
                    if (packageInfo.packageName.startsWith("com.obvato")) {
                        name = packageInfo.packageName.replace("com.obvato.", "");
                        protocol = Protocols.getByName(name);
                        if (protocol != Protocols.UNDEFINED) {
                            try {
                                pInfo = pm.getPackageInfo(packageInfo.packageName, 0);
                                // If two packages resolve to the same protocol key, the one
                                // scanned later overwrites the earlier version.
                                applications.put(protocol.getKey(), pInfo.versionCode);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (packageInfo.packageName.startsWith("com.brilabex.truck") ||
                            packageInfo.packageName.startsWith("com.brilabex.fleet")) {
                        // Set when any package starts with the truck or fleet prefix.
                        hasBrilabex = true;
                    }
                }
            }
        }
        return applications;
    }

    @Override
    public void serialPortReleaseRequested(SerialPort serialPort, String requestingAppName) {
    }

    // region BINDER

    public class LocalBinder extends Binder {
        /**
         * Package-private, so only classes in this package can get the service through the binder.
         */
        ObvatoService getService() {
            return ObvatoService.this;
        }
    }

    // endregion BINDER

    public boolean isOnline() {
        // Runs the system ping once against the configured connection URL, with a 3 second
        // deadline. An exit code of 0 means online. The calling thread blocks until ping ends, and
        // any failure or interruption returns false.
        boolean return_value = false;
        Runtime runtime = Runtime.getRuntime();
        try {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
            String basicUrl = sharedPref.getString(DeviceConfigurationParameters.DEVICE_CONFIGURATION_CONNECTION_URL.name(),
                    ObvatoServiceApplication.getContext().getResources().getString(R.string.set_device_connection_url_default));
            // The URL preference is appended to the ping command as-is, so it must be a plain host
            // name or address for ping to succeed.
            Process ipProcess = runtime.exec("/system/bin/ping -c 1 -w 3 " + basicUrl);
            int exitValue = ipProcess.waitFor();

            if (exitValue == 0)
                return_value = true;
        } catch (IOException e) {
            logger.logError("Error checking online status", e);e.printStackTrace();
        } catch (InterruptedException e) {
            logger.logError("Error checking online status", e);e.printStackTrace();
        }
        return return_value;
    }

    public void restart() {
        // Starts the package's own launch activity. CLEAR_TOP brings an existing instance to the
        // front instead of adding a new one.
        Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage( getBaseContext().getPackageName() );
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    public SendItem getLastSendItem() {
        return lastSendItem;
    }

    public void setLastSendItem(SendItem lastSendItem) {
        this.lastSendItem = lastSendItem;
    }

    public boolean isRunSendQueue() {
        return runSendQueue;
    }

    public void stopTracker() {
        // Stops the tracker but keeps the reference; isTrackerNotActive decides later whether a
        // new tracker is needed.
        if (tracker != null) {
            tracker.stop();
        }
    }

    /**
     * Decides whether location tracking should run, after stopping any current tracker. Tracking
     * needs a loaded commissioning plus either a tracking level other than none or at least one
     * speed or movement status action. On top of that, privacy mode must be off, location
     * permission must be granted and no tracker thread may still be running. For example, with the
     * tracking level none and one DETECT_START_MOVING action configured, a new Tracker is created.
     */
    public void startTracker() {

        stopTracker();

        boolean hasTransportActon = false;

        ConfigurationDao configurationDao = new ConfigurationDao(this);

        List<StatusAction> statusActions = configurationDao.getStatusActions();

        // A null list or null entries simply count as no speed-based action.
        if (statusActions != null) {
            for (StatusAction action : statusActions) {
                if (action != null) {
                    if (action.getAction() != null) {
                        if (action.getAction().equals(StatusAction.Action.SPEED_ABOVE_THRESHOLD)
                                || (action.getAction().equals(StatusAction.Action.SPEED_BELOW_THRESHOLD))
                                || (action.getAction().equals(StatusAction.Action.DETECT_START_MOVING))
                                || (action.getAction().equals(StatusAction.Action.DETECT_STOPPED_MOVING))) {
                            hasTransportActon = true;
                            // The first matching action is enough, so the scan stops there.
                            break;
                        }
                    }
                }
            }
        }

        if (commissioningManager.getCommissioning() != null &&
                (!trackingLevelManager.getIsTrackingNone() || hasTransportActon)) {

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
            boolean isPrivacy = sharedPref.getBoolean("PRIVATE_MODE",
                    ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_private_mode_default));

            // The tracker is constructed only here; its own constructor is expected to begin
            // tracking, since nothing else is called on it.
            if (isTrackerNotActive() && !isPrivacy && AndroidPermissionHelper.hasPermissionLocation(this)) {
                tracker = new Tracker(this);
            }
        }
    }

    /**
     * True when no tracker exists or its tracking thread has stopped. startTracker relies on this
     * to avoid running two trackers at once.
     */
    public boolean isTrackerNotActive() {
        if (tracker == null) {
            return true;
        } else if (!tracker.isTrackingThreadRunning()) {
            return true;
        }
        return false;
    }

    /**
     * Records and reports a switch of privacy mode. A TrackingData with the current time and a
     * single START_PRIVACY or STOP_PRIVACY event, chosen from PRIVATE_MODE, is stored with the
     * current person and unit ids. The packet is then sent by its new row id, followed by the
     * privacy flag with the same timestamp. The insert must come first, because sendTrackingPacket
     * takes the row id that the insert returns.
     */
    public void sendPrivacyEvent() {
        TrackingData packet = new TrackingData();
        packet.setTimeIndicator(new Date());

        Collection<TrackingData.TrackingDataEvent> events = new ArrayList<>();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
        boolean isPrivacyEnabled = sharedPref.getBoolean("PRIVATE_MODE",
                ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_private_mode_default));
        // The event reflects the preference as stored at the time of the call, so it should be
        // called after PRIVATE_MODE is changed.
        if (isPrivacyEnabled) {
            events.add(TrackingData.TrackingDataEvent.START_PRIVACY);
        } else {
            events.add(TrackingData.TrackingDataEvent.STOP_PRIVACY);
        }

        packet.setEvents(events);

        AssociationManager associationManager = new AssociationManager(this);

        Long personId = associationManager.getCurrentEntityId(EntityGroupType.PERSON);
        Long unitId = associationManager.getCurrentEntityId(EntityGroupType.UNIT);
        packet.setPersonId(personId);
        packet.setUnitId(unitId);
        // The content provider returns the new row's URI, and parseId reads its trailing numeric
        // id.
        Uri insertUri = getContentResolver().insert(ObvatoContract.CONTENT_URI_TRACKINGDATA, com.obvato.commissioningServiceLib.util.ContentProviderUtil.toValues(packet));

        Communicator.getInstance().sendTrackingPacket(ContentUris.parseId(insertUri));
        // Sends the same timestamp as the stored packet, so both messages describe the same
        // moment.
        Communicator.getInstance().sendPrivacy(isPrivacyEnabled, packet.getTimeIndicator());
    }

    public ConnectionStatus getStatus() {
        return status;
    }

    public boolean isWasScreenOn() {
        return wasScreenOn;
    }

    public void setWasScreenOn(boolean wasScreenOn) {
        // Read by the power-disconnect receiver to decide whether the tracker and connection are
        // shut down.
        this.wasScreenOn = wasScreenOn;
    }

    public boolean isPowerConnected() {
        return isPowerConnected;
    }

    public void setIsPowerConnected(boolean isPowerConnected) {
        this.isPowerConnected = isPowerConnected;
    }

    public AppUpdateManager getAppUpdateManager() {
        return appUpdateManager;
    }

    public ObvatoNotificationManager getObvatoNotificationManager() {
        return obvatoNotificationManager;
    }

    /**
     * Moves the current unit from the configured task-open status to the task-navigation status
     * once movement is detected. It acts only when the unit's last status change equals the
     * task-open status id. The new change is timestamped now, carries the current unit and person,
     * is saved, and is sent by its saved id. It is then broadcast as PILOT_UNIT_STATUS_CHANGED.
     * Once the navigation status is the latest one, later calls find no match and do nothing.
     */
    public void handleAutoChangeVehicleStatusWhenMoving() {
        AssociationManager associationManager = new AssociationManager(this);
        UnitStatusDao unitStatusDao = new UnitStatusDao(this);
        CustomerConfigDao customerConfigDao = new CustomerConfigDao(this);

        Long vehicleStatusId = customerConfigDao.getTaskCustomerConfig().getTaskOpenUnitStatusId();

        UnitStatusChange lastChange = unitStatusDao.getLastStatusChange(associationManager.getCurrentEntityId(EntityGroupType.UNIT));

        if (lastChange != null) {
            Long changeId = lastChange.getStatus();
            if (changeId != null) {
                // Boxed Long values are compared with equals, because == compares identity and
                // fails for ids outside the small cached range.
                if (changeId.equals(vehicleStatusId)) {
                    UnitStatusChange change = new UnitStatusChange();

                    change.setTimeIndicator(new Date());
                    change.setCreationDate(new Date());

                    change.setStatus(customerConfigDao.getTaskCustomerConfig().getTaskNavigationUnitStatusId());
                    change.setUnit(associationManager.getCurrentEntityId(EntityGroupType.UNIT));
                    change.setPerson(associationManager.getCurrentEntityId(EntityGroupType.PERSON));

                    // The saved id is stored on the change before sending, because
                    // sendUnitStatusChange is given only that id.
                    change.setId(unitStatusDao.saveUnitStatusChange(change));

                    Communicator.getInstance().sendUnitStatusChange(change.getId());

                    Intent intentNewUnitStatusChange = new Intent("com.obvato.PILOT_UNIT_STATUS_CHANGED");
                    // The whole change object is attached as an extra, so receivers get the
                    // status, unit and person without a lookup.
                    intentNewUnitStatusChange.putExtra("unitStatusChange", change);

                    sendBroadcast(intentNewUnitStatusChange);
                }
            }
        }
    }

    public boolean hasValidWebSocket(){
        // Returns false while no gateway exists, for example before onCreate creates one.
        return packetDispatcher != null ? packetDispatcher.hasValidWebSocket() : false;
    }
    public void reconnectWebSocket(){
        // Without a gateway there is no socket to reconnect, so the call does nothing.
        if(packetDispatcher != null) packetDispatcher.socketReconnect();
    }

    // endregion HELPERS
}
