/*
 * Runs the home-screen unit status widget. Start requests are mapped to actions, queued, and
 * drained on the main thread through a Handler. UPDATE rebuilds the widget's RemoteViews from the
 * unit status DAO and the current association, then pushes them to the widget IDs that
 * sendUpdateIntent recorded in a static field; START opens VehicleStatusActivity. A broadcast
 * receiver registered in onCreate re-renders when status or association broadcasts arrive, and on
 * API 26 and later the service runs in the foreground with a notification.
 */
package com.obvato.commissioningService.widget;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.garmin.android.fleet.api.NavigationProvider;
import com.obvato.commissioningService.ObvatoService;
import com.obvato.commissioningService.R;
import com.obvato.commissioningService.VehicleStatusActivity;
import com.obvato.commissioningServiceLib.dao.UnitStatusDao;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.entity.unitStatus.UnitStatus;
import com.obvato.commissioningServiceLib.entity.unitStatus.UnitStatusChange;
import com.obvato.commissioningServiceLib.manager.AssociationManager;

import java.util.LinkedList;

public class UnitStatusService extends Service
{
    private static final String          TAG                   = UnitStatusService.class.getName();
    private static final boolean         DEBUG                 = true;
    /**
     * Because this is false, initRemoteView always builds a fresh RemoteViews and onDestroy drops
     * it.
     */
    private static final boolean         SINGLETON_REMOTE_VIEW = false;
    /**
     * Identifies the foreground notification passed to startForeground.
     */
    private static final int             NOTIFICATION_ID       = 101;

    /**
     * Registered in onCreate and unregistered in onDestroy; onReceive renders through this
     * service's fields.
     */
    private StatusUpdateReceiver         statusUpdateReceiver  = new StatusUpdateReceiver();
    private ProcessActionQueue           mProcessActionQueue;

    static final String                  ACTION_UPDATE         = "com.obvato.pilot.widget.UNIT_STATUS_UPDATE";
    static final String                  ACTION_STOP           = "com.obvato.pilot.widget.UNIT_STATUS_STOP";
    /**
     * Set on the widget's click PendingIntent, so a tap restarts this service with a START action.
     */
    static final String                  ACTION_START          = "com.obvato.pilot.widget.UNIT_STATUS_OPEN";

    private UnitStatusDao                unitStatusDao;
    private AssociationManager associationManager;
    private RemoteViews                  mRemoteViews;
    private Handler                      mHandler;

    private boolean                      needToUnbindApi       = false;
    private boolean                      connectedToNavProvider = false;

    /**
     * Static, so IDs recorded by sendUpdateIntent before the service exists are visible to it.
     * While it is null, updateViews still renders but updates no widget.
     */
    private static int[]                 mWidgetIdList;

    private enum Action
    {
        UPDATE,
        STOP,
        START
    }

    /**
     * Created in onCreate and set to null in onDestroy; onStartCommand and the handler both run on
     * the main thread.
     */
    private LinkedList<Action>           actionQueue;

    /**
     * Posted after each enqueue. One run drains every queued action, so later posts may find the
     * queue empty.
     */
    private final class ProcessActionQueue implements Runnable
    {

        public void run()
        {
            processActionQueue(true);
        }
    }

    /**
     * Passing false lets onDestroy empty the queue without rendering, though a queued START still
     * opens the activity.
     */
    private void processActionQueue(boolean updateViews)
    {
        // The action queue is null once the service has been destroyed
        while (actionQueue != null && !actionQueue.isEmpty())
        {
            doUpdate(actionQueue.remove(), updateViews);
        }
    }


    /**
     * A null intent, as delivered when START_STICKY restarts the service, maps to UPDATE, as does
     * an unrecognised action. The intent from UnitStatusWidget.onEnabled has no action, so it also
     * means UPDATE.
     */
    private static Action intentToAction(Intent intent)
    {
        if (DEBUG) {
            Log.d("FARESERVICE", "action!");
        }

        Action result = Action.UPDATE;
        if (intent != null)
        {
            if (ACTION_UPDATE.equals(intent.getAction()))
            {
                result = Action.UPDATE;
            }
            else if (ACTION_STOP.equals(intent.getAction()))
            {
                result = Action.STOP;
            }
            else if (ACTION_START.equals(intent.getAction()))
            {
                result = Action.START;
            }
        }

        return result;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (DEBUG)
            Log.v(TAG, "onStartCommand(" + (intent != null ? intent.getAction() : "null") + ", flags=" + flags + ", startId="
                    + startId + ") called");

        final Action action = UnitStatusService.intentToAction(intent);

        actionQueue.add(action);

        // Posting lets onStartCommand return at once, while the handler processes actions in
        // arrival order.
        mHandler.post(mProcessActionQueue);

        // Asks the system to recreate the service after it is killed; that restart delivers a null
        // intent.
        return Service.START_STICKY;
    }

    private void doUpdate(Action action, boolean updateViews)
    {
        // STOP has no case of its own and reaches the default branch, which only logs.
        switch (action)
        {
            case START:
                Intent fullIntent = new Intent(this, VehicleStatusActivity.class);
                fullIntent.putExtra("showMap", true);
                // This flag is needed because the activity is started from a service rather than
                // from an activity context.
                fullIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(fullIntent);
                break;

            case UPDATE:
                if (updateViews)
                {
                    initRemoteView();
                }
                break;

            default:
                if (DEBUG)
                    Log.v(TAG, "doUpdate(???)");
                break;
        }
    }

    private void initRemoteView()
    {
        if (SINGLETON_REMOTE_VIEW && mRemoteViews != null)
        {
            updateViews(this, mRemoteViews);

        }
        else
        {
            mRemoteViews = new RemoteViews(getPackageName(), R.layout.widget_unit_status);
            updateViews(this, mRemoteViews);
        }

    }

    @Override
    public void onCreate()
    {
        if (DEBUG)
            Log.v(TAG, "onCreate(): called");
        super.onCreate();
        // Both must exist before initRemoteView below runs, since updateViews queries them.
        unitStatusDao = new UnitStatusDao(this);
        associationManager = new AssociationManager(this);
        // Construct action queue
        actionQueue = new LinkedList<Action>();
        // Prepare handler
        mHandler = new Handler();
        mProcessActionQueue = new ProcessActionQueue();

        // This is null on every new instance, so the widget is rendered once at creation.
        if (mRemoteViews == null)
        {
            initRemoteView();
        }

        // register receiver for unit status and association changes
        IntentFilter statusUpdateFilter = new IntentFilter("com.obvato.PILOT_UNIT_STATUS_CHANGED");
        statusUpdateFilter.addAction("com.obvato.PILOT_UNIT_STATUSES_RECEIVED");
        statusUpdateFilter.addAction("com.obvato.ASSOCIATION");

        // Registered after the DAO and manager exist, because onReceive renders immediately.
        registerReceiver(statusUpdateReceiver, statusUpdateFilter);

        // Started with startForegroundService from API 26, so it must run in the foreground, with
        // a notification on the app's service channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // With IMPORTANCE_NONE, notifications on this channel are not shown to the user.
            manager.createNotificationChannel(new NotificationChannel(ObvatoService.NOTIFICATION_CHANNEL_ID, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_NONE));
            startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, ObvatoService.NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.obvato_ic_stat_ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .build());
        }
    }

    @Override
    public void onDestroy()
    {
        // Drains pending actions without rendering, before the queue is cleared below.
        processActionQueue(false);

        // unregister receiver for unit status and association changes
        if (this.statusUpdateReceiver != null)
        {
            this.unregisterReceiver(this.statusUpdateReceiver);
        }

        if (needToUnbindApi)
        {
            if (DEBUG)
                Log.v(TAG, "onDeleted(): Unbinding from Navigation Provider Service");
            NavigationProvider.getInstance().unbindService(this);
            needToUnbindApi = false;
        }

        // Clean up references
        mHandler = null;
        actionQueue = null;

        // With the flag false, the next instance always builds its views from scratch.
        if (!SINGLETON_REMOTE_VIEW)
        {
            mRemoteViews = null;
        }

    }

    private void updateViews(Context context, RemoteViews remoteViews)
    {
        // The status is shown only when a unit is currently associated and at least one unit
        // status exists.
        boolean unitStatusesAvailable = !unitStatusDao.getAllUnitStatuses(false, true).isEmpty();
        boolean unitStatusVisible = associationManager.getCurrentEntityId(EntityGroupType.UNIT) != null &&
                unitStatusesAvailable;

        // Resets the widget to empty text, the default icon and no tap action first, so a hidden
        // status leaves nothing stale behind.
        remoteViews.setTextViewText(R.id.widget_unit_status_value, "");
        remoteViews.setInt(R.id.widget_unit_status_icon, "setBackgroundResource", R.drawable.grid_item_icon_background);
        remoteViews.setImageViewResource(R.id.widget_unit_status_icon, R.drawable.ic_unit_status_widget_black_padding);

        mRemoteViews.setOnClickPendingIntent(R.id.widget_unit_status_layout, null);

        if (unitStatusVisible)
        {
            // Example: for a unit whose last status change carries status S, the widget shows the
            // name of S and, when S has non-empty icon bytes, the decoded icon.
            Long unitId = associationManager.getLastEntityId(EntityGroupType.UNIT);
            // if unit ID is known
            if (unitId != null)
            {
                UnitStatusChange lastStatusChange = this.unitStatusDao.getLastStatusChange(unitId);

                // Add the status to widget layout
                if (lastStatusChange != null)
                {
                    UnitStatus unitStatus = this.unitStatusDao.getUnitStatus(lastStatusChange.getStatus(), true);
                    if (unitStatus != null)
                    {
                        if (unitStatus != null && unitStatus.getIcon() != null && unitStatus.getIcon().length > 0)
                        {
                            remoteViews.setInt(R.id.widget_unit_status_icon, "setBackgroundResource", R.drawable.grid_item_icon_background);
                            // Without icon bytes, the default icon set above remains while the
                            // name is still shown.
                            Bitmap map = BitmapFactory.decodeByteArray(unitStatus.getIcon(), 0, unitStatus.getIcon().length);
                            remoteViews.setImageViewBitmap(R.id.widget_unit_status_icon, map);
                        }

                        remoteViews.setTextViewText(R.id.widget_unit_status_value, unitStatus.getName());
                    }
                }
            }
            Intent intent = new Intent(this, UnitStatusService.class);
            intent.setAction(UnitStatusService.ACTION_START);
            // Uses request code 0 and no flags. A tap delivers ACTION_START, which intentToAction
            // maps to START and doUpdate turns into opening VehicleStatusActivity.
            PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, 0);
            mRemoteViews.setOnClickPendingIntent(R.id.widget_unit_status_layout, pendingIntent);
        }

        // Update all widgets of this type
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (mWidgetIdList != null)
        {
            for (int widgetId : mWidgetIdList)
            {
                manager.updateAppWidget(widgetId, remoteViews);
            }
        }
    }

    /**
     * Records the IDs statically before starting the service, so the queued UPDATE renders to
     * them. On API 26 and later the foreground start is matched by startForeground in onCreate.
     */
    public static void sendUpdateIntent(Context context, int[] widgetIdList)
    {

        if (DEBUG)
            Log.v(TAG, "sendUpdateIntent() called");
        Intent intent = new Intent(context, UnitStatusService.class);
        mWidgetIdList = widgetIdList;
        intent.setAction(ACTION_UPDATE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        {
            context.startForegroundService(intent);
        }
        else
        {
            context.startService(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Binding is not supported; the service is driven only through start intents.
        return null;
    }

    /**
     * Each of the three broadcasts re-renders at once, directly rather than through the action
     * queue.
     */
    public class StatusUpdateReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if ("com.obvato.PILOT_UNIT_STATUS_CHANGED".equals(intent.getAction()) || "com.obvato.PILOT_UNIT_STATUSES_RECEIVED".equals(intent.getAction())
                    || "com.obvato.ASSOCIATION".equals(intent.getAction()))
            {
                // update widget
                UnitStatusService.this.initRemoteView();
            }
        }
    }

}
