/*
 * onCreate binds to ObvatoService, and onServiceConnected stores the service, sets mIsBound and
 * runs the first status refresh, the app list build and the update banner check. The refresh
 * methods check mIsBound and do nothing before that point. While the activity is resumed,
 * StatusReceiver redraws single status rows from numbered topic broadcasts and LogReceiver
 * re-reads the log flag. A status refresh shows the checking spinners and sends a ping. Five
 * seconds later pingRunnable swaps each spinner for an icon and pings again for any direction that
 * is still down. The app list is built on a worker thread and pushed row by row to the UI thread.
 */
package com.obvato.commissioningService;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvato.commissioningService.asyncTask.LogSenderTask;
import com.obvato.commissioningService.entity.Protocols;
import com.obvato.commissioningService.manager.AppUpdateManager;
import com.obvato.commissioningService.manager.ConnectionManager;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningServiceLib.activity.HeaderActivity;
import com.obvato.commissioningServiceLib.util.StringUtils;
import com.obvato.gateway.entity.application.ApplicationVersion;
import com.obvato.gateway.entity.clientVariables.ClientVariablesKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Status page that shows link and communication state from the bound ObvatoService, lists installed
 * app versions against the latest known ones, and offers sync, update and log sending.
 */
public class StatusActivity extends HeaderActivity {

    /**
     * Default preferences, read by refreshUi to choose between the TCP connection row and the
     * serial row.
     */
    private SharedPreferences sharedPref;

    /**
     * Main-thread handler on which each refreshStatuses call posts one more delayed run of
     * pingRunnable.
     */
    private Handler handler = new Handler();
    private BroadcastReceiver statusReceiver = new StatusReceiver();
    private BroadcastReceiver logReceiver = new LogReceiver();

    /**
     * Assigned only in the mConnection callbacks, so it is null until the service connects and
     * again after a disconnect; mIsBound tracks the same state and guards the refresh paths.
     */
    private ObvatoService mBoundService;
    private boolean mIsBound;

    /**
     * Update banner views, cached here and driven by setUpdateUi.
     */
    private LinearLayout updateLayout;
    private TextView updateText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());

        setContentView(R.layout.status_page);

        refreshHeader();
        setHeaderClickHandlers();

        statusReceiver = new StatusReceiver();

        // Bind to the obvato service to receive status updates
        doBindService();

        // The log container is shown or hidden from the send_logs preference right away, whether
        // or not the service is bound yet.
        checkLogButton();

        // onServiceConnected enables this button, and the refresh it triggers does nothing while
        // unbound.
        findViewById(R.id.status_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshStatuses("Check again button is clicked");
            }
        });

        final Button btnUpdate = (Button) findViewById(R.id.status_update);
        Button btnSync = (Button) findViewById(R.id.status_sync);
        btnSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TextView) findViewById(R.id.status_error_message)).setVisibility(View.GONE);
                // Sets the update button back to the secondary look; only refreshAppList makes it
                // primary again, when some app turns out to be behind.
                btnUpdate.setBackground(getResources().getDrawable(R.drawable.button_big_secondary_background_colors));
                if (mIsBound) {
                    refreshAppList();
                }
            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mBoundService is null until onServiceConnected runs, so a click before binding
                // or after a disconnect does nothing.
                if (mBoundService == null) {
                    return;
                }
                mBoundService.getAppUpdateManager().updateApps(true);
                // The button is dimmed after the update starts and only becomes primary again when
                // a later app list build finds an outdated app.
                btnUpdate.setBackground(getResources().getDrawable(R.drawable.button_big_secondary_background_colors));
            }
        });

        updateLayout = (LinearLayout) findViewById(R.id.update);
        updateText = (TextView) findViewById(R.id.updateText);
    }

    /**
     * Reveals the log container with a send handler when send_logs is true, otherwise hides it.
     * Called from onCreate, from LogReceiver on a SEND_LOGS_UPDATE broadcast, and from its own
     * click handler after the flag is cleared.
     */
    private void checkLogButton() {
        boolean sendLogs = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext())
                .getBoolean("send_logs", false);
        if (sendLogs) {
            findViewById(R.id.status_logs_container).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.status_logs_send)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
                    // The flag is cleared before the task starts, and the re-check below hides the
                    // container within the same click, so one click starts only one send.
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("send_logs", false);
                    editor.apply();
                    // The task receives mBoundService as it is at click time, which is null if the
                    // service is not connected.
                    LogSenderTask logSenderTask = new LogSenderTask(mBoundService);
                    logSenderTask.execute("");
                    checkLogButton(); // The flag is now false, so the log container gets hidden
                }
            });
        } else findViewById(R.id.status_logs_container).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so broadcasts that arrive while paused are
        // missed; the refreshStatuses and setUpdateUi calls below bring the screen up to date.
        registerReceiver(statusReceiver, new IntentFilter("com.obvato.SERVICE_STATUS"));
        registerReceiver(logReceiver, new IntentFilter("SEND_LOGS_UPDATE"));

        refreshStatuses("Connection page opened");
        setUpdateUi();
    }

    @Override
    protected void onPause() {
        // Unregisters the two receivers that onResume registered.
        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
        }
        if (logReceiver != null) {
            unregisterReceiver(logReceiver);
        }
        super.onPause();
    }

    void doBindService() {
        // BIND_AUTO_CREATE creates the service if needed; mIsBound is set later in
        // onServiceConnected, not here.
        bindService(new Intent(this, ObvatoService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    void doUnbindService() {
        if (mIsBound) {
            unbindService(mConnection);
            mIsBound = false;
        }
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast holds only for the in-process LocalBinder that ObvatoService returns.
            mBoundService = ((ObvatoService.LocalBinder) service).getService();
            mIsBound = true;

            // The first real refresh happens here, because the onResume calls that ran before
            // binding finished were skipped by their mIsBound checks.
            refreshStatuses("Service connected on connection page");
            refreshAppList();
            setUpdateUi();

            // Enable the retry button once the service has been connected
            findViewById(R.id.status_retry).setEnabled(true);
        }

        public void onServiceDisconnected(ComponentName className) {
            // Clearing both fields turns later refresh calls into no-ops until the service
            // reconnects.
            mBoundService = null;
            mIsBound = false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        doUnbindService();
    }

    /**
     * Resets the link rows to their spinners, sends a PING, then schedules pingRunnable 5 * 1000
     * ms later to read the result. Nothing happens unless bound.
     */
    private void refreshStatuses(String event) {
        if (mIsBound) {
            refreshUi();
            sendPing(event);
            handler.postDelayed(pingRunnable, 5 * 1000);
        }
    }

    private void sendPing(String event) {
        // The event text goes out as the value of the PING client variable through the shared
        // Communicator.
        Communicator.getInstance().sendClientVariable(ClientVariablesKey.PING.name(), event, false, false);
    }

    /**
     * Reads mBoundService without a null check; it is posted only from refreshStatuses while
     * bound. For each direction it hides the spinner and shows either a grey icon after one more
     * ping, when still down, or the green icon.
     */
    private final Runnable pingRunnable = new Runnable() {
        public void run() {
            if (!mBoundService.getStatus().isStatusCommunicationIn()) {
                // Grey marks a direction still waiting after the timeout, apart from the red icon
                // that StatusReceiver shows for a state reported as false.
                sendPing("Auto send because communication IN = false");
                ((ImageView) findViewById(R.id.status_communication_in_status)).setImageResource(R.drawable.ic_in_grey);
                findViewById(R.id.status_communication_in_status).setVisibility(View.VISIBLE);
                findViewById(R.id.status_communication_in_status_checking).setVisibility(View.GONE);
            } else {
                ((ImageView) findViewById(R.id.status_communication_in_status))
                        .setImageResource(getStatusIconCommunication(mBoundService.getStatus().isStatusCommunicationIn(), true));
                findViewById(R.id.status_communication_in_status).setVisibility(View.VISIBLE);
                findViewById(R.id.status_communication_in_status_checking).setVisibility(View.GONE);
            }

            if (!mBoundService.getStatus().isStatusCommunicationOut()) {
                sendPing("Auto send because communication OUT = false");
                ((ImageView) findViewById(R.id.status_communication_out_status)).setImageResource(R.drawable.ic_out_grey);
                findViewById(R.id.status_communication_out_status).setVisibility(View.VISIBLE);
                findViewById(R.id.status_communication_out_status_checking).setVisibility(View.GONE);
            } else {
                ((ImageView) findViewById(R.id.status_communication_out_status))
                        .setImageResource(getStatusIconCommunication(mBoundService.getStatus().isStatusCommunicationOut(), false));
                findViewById(R.id.status_communication_out_status).setVisibility(View.VISIBLE);
                findViewById(R.id.status_communication_out_status_checking).setVisibility(View.GONE);
            }
        }
    };

    public class StatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skipped while unbound because every case reads mBoundService. Topics: 1 serial, 2
            // connection, 6 update banner, 7 incoming, 8 outgoing; any other value is ignored.
            if (intent.hasExtra("topic") && mIsBound) {
                int topic = intent.getIntExtra("topic", 0);
                switch (topic) {
                    case 1:
                        ((ImageView) findViewById(R.id.status_serial_status))
                                .setImageResource(getStatusIcon(mBoundService.getStatus().isStatusSerial()));
                        break;
                    case 2:
                        ((ImageView) findViewById(R.id.status_connection_status))
                                .setImageResource(getStatusIcon(mBoundService.getStatus().isStatusConnection()));
                        break;
                    case 6:
                        setUpdateUi();
                        break;
                    case 7:
                        ((ImageView) findViewById(R.id.status_communication_in_status))
                                .setImageResource(getStatusIconCommunication(mBoundService.getStatus().isStatusCommunicationIn(), true));
                        // Only a true state hides the spinner; while the spinner is showing, a
                        // false state changes just the hidden icon and leaves the rest to
                        // pingRunnable.
                        if (mBoundService.getStatus().isStatusCommunicationIn()) {
                            findViewById(R.id.status_communication_in_status).setVisibility(View.VISIBLE);
                            findViewById(R.id.status_communication_in_status_checking).setVisibility(View.GONE);
                        }
                        break;
                    case 8:
                        ((ImageView) findViewById(R.id.status_communication_out_status))
                                .setImageResource(getStatusIconCommunication(mBoundService.getStatus().isStatusCommunicationOut(), false));
                        if (mBoundService.getStatus().isStatusCommunicationOut()) {
                            findViewById(R.id.status_communication_out_status).setVisibility(View.VISIBLE);
                            findViewById(R.id.status_communication_out_status_checking).setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public class LogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkLogButton();
        }
    }

    private int getStatusIcon(boolean status) {
        return status ? R.drawable.ic_status_ok : R.drawable.ic_status_not;
    }

    /**
     * status chooses green or red and incomming chooses the in or out arrow; for example, false
     * and false give ic_out_red.
     */
    private int getStatusIconCommunication(boolean status, boolean incomming) {
        int icon;
        if (status) icon = incomming ? R.drawable.ic_in_green : R.drawable.ic_out_green;
        else icon = incomming ? R.drawable.ic_in_red : R.drawable.ic_out_red;
        return icon;
    }

    /**
     * The tcpcommunication preference, defaulting to the set_tpc_communication_default resource,
     * decides whether the connection row or the serial row is shown with its current icon. Both
     * communication directions go back to their checking spinners. It reads mBoundService
     * directly, so callers must be bound.
     */
    private void refreshUi() {
        boolean tcpCommunicationSetting = sharedPref.getBoolean("tcpcommunication",
                ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_tpc_communication_default));

        if (tcpCommunicationSetting) {
            findViewById(R.id.status_serial).setVisibility(View.GONE);
            findViewById(R.id.status_connection).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.status_connection_status))
                    .setImageResource(getStatusIcon(mBoundService.getStatus().isStatusConnection()));
        } else {
            findViewById(R.id.status_serial).setVisibility(View.VISIBLE);
            findViewById(R.id.status_connection).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.status_serial_status))
                    .setImageResource(getStatusIcon(mBoundService.getStatus().isStatusSerial()));
        }

        findViewById(R.id.status_communication).setVisibility(View.VISIBLE);
        findViewById(R.id.status_communication_in_status).setVisibility(View.GONE);
        findViewById(R.id.status_communication_in_status_checking).setVisibility(View.VISIBLE);
        findViewById(R.id.status_communication_out_status).setVisibility(View.GONE);
        findViewById(R.id.status_communication_out_status_checking).setVisibility(View.VISIBLE);
    }

    /**
     * Clears the rows. A worker thread then merges installed apps with the apps the update manager
     * tracks, fetches the latest versions and posts one row per app to the UI thread. A row is
     * good when installed is at least latest, bad when behind, and neutral with "?" when no latest
     * is known.
     */
    private void refreshAppList() {
        final LinearLayout historyContainer = (LinearLayout) findViewById(R.id.status_page_apps_container);
        historyContainer.removeAllViews();

        final Map<String, Integer> latestVersion = new HashMap<>();

        new Thread(new Runnable() {
            public void run() {
                Map<String, Integer> apps = ObvatoService.determineJsonApplications();
                AppUpdateManager appUpdateManager = new AppUpdateManager(mBoundService);
                Map<String, Integer> updateApps = appUpdateManager.getApps();
                for (Map.Entry<String, Integer> updateEntry : updateApps.entrySet()) {
                    if (!apps.containsKey(updateEntry.getKey())) {
                        // Tracked apps that are not installed are listed with version 0, so any
                        // known latest version, for example 3, marks them as behind.
                        apps.put(updateEntry.getKey(), 0);
                    }
                }

                boolean makeRed = false;
                // Network request on the worker thread; when it returns null or an empty list, the
                // latest map stays empty and every row shows "?".
                final List<ApplicationVersion> versions = ConnectionManager.getInstance().requestAppVersion();
                if (versions != null && versions.size() > 0) {
                    for (ApplicationVersion version : versions) {
                        latestVersion.put(version.getApplication().name(), version.getVersion().intValue());
                    }
                }

                boolean notifyUpdate = false;
                for (final Map.Entry<String, Integer> entry : apps.entrySet()) {
                    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View v = layoutInflater.inflate(R.layout.status_page_app_item, null, false);
                    TextView textName = (TextView) v.findViewById(R.id.status_page_app_item_name);
                    TextView textVersion = (TextView) v.findViewById(R.id.status_page_app_item_version);
                    TextView textLatest = (TextView) v.findViewById(R.id.status_page_app_item_latest);

                    Protocols app = Protocols.get(entry.getKey());
                    Integer latest = latestVersion.get(entry.getKey());
                    textName.setText(app.translate());
                    textVersion.setText(entry.getValue().toString());
                    if (latest != null) {
                        textLatest.setText(latest.toString());
                        // Example: installed 5 with latest 5 is good; installed 4 with latest 5
                        // records 5 through updateDbVersions, colors the row bad and marks that an
                        // update broadcast is due.
                        if (latest <= entry.getValue()) {
                            textVersion.setTextColor(getResources().getColor(R.color.good));
                        } else {
                            mBoundService.getAppUpdateManager().updateDbVersions(app, latest);
                            textVersion.setTextColor(getResources().getColor(R.color.bad));
                            makeRed = true;
                            notifyUpdate = true;
                        }
                    } else {
                        textLatest.setText("?");
                        textVersion.setTextColor(getResources().getColor(R.color.neutral));
                    }

                    // makeRed stays true once any app is behind, so that row and every later row
                    // turn the update button primary; the final copy lets the UI runnable capture
                    // it.
                    final boolean finalMakeRed = makeRed;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            historyContainer.addView(v);

                            // When the version request returned nothing, each posted row also
                            // shows ConnectionManager's error text, if it is not empty, under the
                            // list.
                            if (versions != null && versions.size() > 0) {
                                for (ApplicationVersion version : versions) {
                                    latestVersion.put(version.getApplication().name(), version.getVersion().intValue());
                                }
                            } else {
                                String error = ConnectionManager.getInstance().getError();
                                if (!StringUtils.isEmptyString(error)) {
                                    TextView errorTxt = (TextView) findViewById(R.id.status_error_message);
                                    errorTxt.setText(error);
                                    errorTxt.setVisibility(View.VISIBLE);
                                }
                            }

                            if (finalMakeRed) {
                                Button btnUpdate = (Button) findViewById(R.id.status_update);
                                btnUpdate.setBackground(getResources().getDrawable(R.drawable.button_big_primary_background_colors));
                            }
                        }
                    });
                }
                // Sent once, from the worker thread after all rows are posted, when at least one
                // app was behind.
                if (notifyUpdate) {
                    Intent updateIntent = new Intent("APP_UPDATE_AVAILABLE");
                    ObvatoServiceApplication.getContext().sendBroadcast(updateIntent);
                }
            }
        }).start();
    }

    /**
     * Priority order: downloading, then available, each showing the service's status text;
     * downloaded sets its color and fades the banner out; otherwise a visible banner fades out.
     * Called from onResume, on connect and for topic 6, and does nothing unless bound.
     */
    private void setUpdateUi() {
        if (mIsBound) {
            if (mBoundService.getStatus().isUpdateDownloading()) {
                updateText.setBackgroundColor(getResources().getColor(R.color.update_downloading));
                updateText.setText(mBoundService.getStatus().getUpdateStatusText());
                updateLayout.setVisibility(View.VISIBLE);
            } else if (mBoundService.getStatus().isUpdateAvailable()) {
                updateText.setBackgroundColor(getResources().getColor(R.color.update_available));
                updateText.setText(mBoundService.getStatus().getUpdateStatusText());
                updateLayout.setVisibility(View.VISIBLE);
            } else if (mBoundService.getStatus().isUpdateDownloaded()) {
                updateText.setBackgroundColor(getResources().getColor(R.color.update_downloaded));
                fadeOutAndHideView(updateLayout);
            } else {
                View view = findViewById(R.id.update);
                // Fades only a visible banner, so repeated idle calls do not animate a banner that
                // is already hidden.
                if (view.getVisibility() == View.VISIBLE) {
                    fadeOutAndHideView(updateLayout);
                }
            }
        }
    }

    private void fadeOutAndHideView(final View view) {
        Animation fadeOut = new AlphaAnimation(1, 0);  // the 1, 0 here notifies that we are fading out (from fully visible to invisible)
        fadeOut.setInterpolator(new AccelerateInterpolator());
        // The view becomes GONE only in onAnimationEnd, one second later, and until then it still
        // takes its layout space.
        fadeOut.setDuration(1000L);

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        view.startAnimation(fadeOut);
    }
}
