/*
 * Shows the app's main menu as a grid of buttons and starts the background ObvatoService. onCreate
 * starts the service, sets preference defaults, asks for runtime permissions, fills the grid
 * through createGridItems and warns when GPS is off. Each GridItem carries a GridItemKey name as
 * its label. refreshCounter reads notification amounts and hands them to setCounter, which finds
 * items by that label and sets their badges. While the activity is resumed, two broadcast
 * receivers and a content observer refresh counters or rebuild the grid, and onPause unregisters
 * them. Clicks go to doClickAction, which starts an internal or external activity or toggles
 * private mode.
 */
package com.obvato.commissioningService;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.obvato.commissioningService.adapter.GridButtonAdapter;
import com.obvato.commissioningService.device.DeviceConnection;
import com.obvato.commissioningService.entity.GridItem;
import com.obvato.commissioningService.entity.Protocols;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningServiceLib.activity.HeaderActivity;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.dao.CustomerConfigDao;
import com.obvato.commissioningServiceLib.dao.UnitDao;
import com.obvato.commissioningServiceLib.dao.UnitStatusDao;
import com.obvato.commissioningServiceLib.entity.NotificationType;
import com.obvato.commissioningServiceLib.entity.Unit;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.helper.AndroidPermissionHelper;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.commissioningServiceLib.util.ServiceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceActivity extends HeaderActivity {

    /**
     * Bound to the main looper and shared statically, so code on any thread can post UI work
     * through runOnUI.
     */
    public static Handler UIHandler = new Handler(Looper.getMainLooper());

    private UnitStatusDao unitStatusDao;
    private UnitDao unitDao;
    private AssociationManager associationManager;
    private AssociationObserver associationObserver;
    /**
     * Records whether the last createGridItems added the vehicle_status item. onResume compares it
     * with the current condition and rebuilds only when the two differ.
     */
    private boolean showUnitStatusItem = false;

    /**
     * Runs specified Runnable on UI thread.
     */
    public static void runOnUI(final Runnable runnable) {
        // The runnable is always posted, so it runs later on the main thread even when runOnUI is
        // called from the main thread itself.
        UIHandler.post(new Runnable() {
            public void run() {
                runnable.run();
            }
        });
    }

    private List<GridItem> items;
    private GridButtonAdapter gridAdapter;

    /**
     * The constant names double as item labels. createGridItems passes name() as the GridItem
     * label, and setCounter matches items by comparing labels with name(), so renaming a constant
     * changes which item it reaches.
     */
    private enum GridItemKey {
        messages, tasks, vehicle_status, transport, privacy, info, settings, workorder, fuel, operator, asset_manager, temperature
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unitStatusDao = new UnitStatusDao(this);
        unitDao = new UnitDao(this);
        associationManager = new AssociationManager(this);

        // A Handler made with no looper binds to the current thread's looper. onCreate runs on the
        // main thread, so observer callbacks arrive there and may touch the adapter.
        associationObserver = new AssociationObserver(new Handler());

        // The default preference store read here is the same one that createGridItems and
        // doClickAction read later.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());

        Intent intent = new Intent(this, ObvatoService.class);
        // From Android O a service started from the app must be started with
        // startForegroundService, and the service then has to call startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }

        // set garmin tcp communication as default
        if (!DeviceConnection.getInstance().isGarmin() || (DeviceConnection.getInstance().isGarmin790() && sharedPref.getBoolean("INITIAL_STARTUP", true))) {
            // The flag is forced on at every creation on devices where isGarmin() is false. On
            // devices where isGarmin790() is true it is forced on only while INITIAL_STARTUP is
            // still unset or true. This check must run before INITIAL_STARTUP is cleared further
            // down in onCreate.
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("tcpcommunication", true);
            editor.apply();
        }

        // The layout must be set before findViewById looks up the grid view below, or that lookup
        // finds no view.
        setContentView(R.layout.service_activity);

        refreshHeader();
        setHeaderClickHandlers();

        // Both receivers are only created here. onResume registers them and onPause unregisters
        // them.
        counterUpdateRequestReceiver = new CounterUpdateRequestReceiver();

        pilotConfigurationUpdateReceiver = new PilotConfigurationUpdateReceiver();

        checkAndroidPermission();

        // This one list object goes to the adapter. createGridItems clears and refills the same
        // list in place, so the adapter keeps seeing the current items.
        items = new ArrayList<GridItem>();
        gridAdapter = new GridButtonAdapter(this, items);

        createGridItems();

        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // The item is taken from the adapter's list at the clicked position, which is the
                // list that createGridItems fills.
                doClickAction(gridAdapter.getList().get(position));
            }
        });

        checkGps();

        // INITIAL_STARTUP is cleared only after the tcpcommunication default above has read it, so
        // later launches skip the first-run branch.
        if (sharedPref.getBoolean("INITIAL_STARTUP", true)) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("INITIAL_STARTUP", false);
            editor.apply();
        }

        // The launching intent is handled like a later one, so a start with startHidden=true
        // finishes the activity right after the service start above has been issued.
        onNewIntent(getIntent());

    }

    private void checkAndroidPermission() {

        // Below API 23 nothing happens here. From API 23, each missing permission takes one of two
        // paths. If a rationale should be shown, a dialog explains it and its Yes button requests
        // that permission alone with its own request code. Otherwise the permission is collected
        // and requested together with the others under REQUEST_PERMISSIONS.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<>();
            if (!AndroidPermissionHelper.hasPermissionWriteStorage(this)) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                    alertDialog.setTitle(getString(R.string.permission));
                    alertDialog.setMessage(getString(R.string.permission_write_external_storage_required));
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(ServiceActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, AndroidPermissionHelper.REQUEST_EXTERNAL_STORAGE);
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
            if (!AndroidPermissionHelper.hasPermissionReadStorage(this)) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                    alertDialog.setTitle(getString(R.string.permission));
                    alertDialog.setMessage(getString(R.string.permission_read_external_storage_required));
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(ServiceActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, AndroidPermissionHelper.REQUEST_EXTERNAL_STORAGE);
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }
            if (!AndroidPermissionHelper.hasPermissionLocation(this)) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                    alertDialog.setTitle(getString(R.string.permission));
                    alertDialog.setMessage(getString(R.string.permission_fine_location_required));
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(ServiceActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, AndroidPermissionHelper.REQUEST_FINE_LOCATION);
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }
            }
            // This block runs only when isGarmin() is true and DeviceConnection reports the API
            // permission missing. The dialog path requests two permissions, while the batch path
            // adds three, including NAVIGATION_PROVIDER.
            if (DeviceConnection.getInstance().isGarmin() && !DeviceConnection.getInstance().hasGarminApiPermission()) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "com.garmin.android.comm.permission.SERIAL_PORT")) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                    alertDialog.setTitle(getString(R.string.permission));
                    alertDialog.setMessage(getString(R.string.permission_garmin));
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(ServiceActivity.this, new String[]{"com.garmin.android.comm.permission.SERIAL_PORT", "com.garmin.android.fleet.permission.DEVICE_MANAGER_PROVIDER"}, AndroidPermissionHelper.GARMIN_PERMISSIONS);
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    permissions.add("com.garmin.android.comm.permission.SERIAL_PORT");
                    permissions.add("com.garmin.android.fleet.permission.DEVICE_MANAGER_PROVIDER");
                    permissions.add("com.garmin.android.fleet.permission.NAVIGATION_PROVIDER");
                }
            }
            // The batch request is sent even while rationale dialogs from the steps above are
            // still open.
            if (!permissions.isEmpty()) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), AndroidPermissionHelper.REQUEST_PERMISSIONS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the REQUEST_PERMISSIONS and GARMIN_PERMISSIONS results can start the service;
        // location and storage results take no action. Only grantResults[0], the first permission
        // in the request, is checked, together with hasGarminApiPermission(). The serviceRunning
        // test keeps a running service from being started again. An empty grantResults array
        // starts nothing.
        switch (requestCode) {
            case AndroidPermissionHelper.REQUEST_FINE_LOCATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //the user granted
                }
                break;
            case AndroidPermissionHelper.REQUEST_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //the user granted
                }
                break;
            case AndroidPermissionHelper.REQUEST_PERMISSIONS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && DeviceConnection.getInstance().hasGarminApiPermission() && !ObvatoService.serviceRunning) {
                    Intent intent = new Intent(this, ObvatoService.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intent);
                    } else {
                        startService(intent);
                    }
                }
                break;
            case AndroidPermissionHelper.GARMIN_PERMISSIONS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && DeviceConnection.getInstance().hasGarminApiPermission() && !ObvatoService.serviceRunning) {
                    Intent intent = new Intent(this, ObvatoService.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intent);
                    } else {
                        startService(intent);
                    }
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Finishes the activity only when startHidden is present and true. A missing or false
        // extra leaves it open. onCreate also calls this for the launching intent.
        if (intent != null && intent.hasExtra("startHidden") && intent.getBooleanExtra("startHidden", false)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Counters are reread on each resume, because the receivers are unregistered while paused
        // and changes made during that time would otherwise not show.
        refreshCounter(GridItemKey.messages);
        refreshCounter(GridItemKey.tasks);
        refreshCounter(GridItemKey.transport);
        refreshCounter(GridItemKey.workorder);
        refreshCounter(GridItemKey.info);

        // All actions that affect counters share one receiver. CounterUpdateRequestReceiver maps
        // each action to the counter it refreshes.
        IntentFilter counterFilter = new IntentFilter("PILOT_NEW_MESSAGE_RECEIVED");
        counterFilter.addAction("PILOT_MESSAGE_STATUS_CHANGE_RECEIVED");
        counterFilter.addAction("com.obvato.NOTIFICATION_UPDATE");
        counterFilter.addAction("PILOT_NEW_TASK_RECEIVED");
        counterFilter.addAction("PILOT_TASK_STATUS_RECEIVED");
        counterFilter.addAction("com.obvato.WORKORDER_RESPONSE");
        counterFilter.addAction("com.obvato.WORKORDER_STATUS_UPDATE");
        counterFilter.addAction("com.obvato.WORKORDER_NEW");
        registerReceiver(counterUpdateRequestReceiver, counterFilter);

        registerReceiver(pilotConfigurationUpdateReceiver, new IntentFilter("com.obvato.PILOT_CUSTOMER_CONFIGURATION_UPDATED"));

        // Passing true for notifyForDescendants means a change to any URI below the association
        // URI also triggers a rebuild.
        getContentResolver().registerContentObserver(ObvatoContract.CONTENT_URI_ASSOCIATION_CHANGE, true, associationObserver);

        // A refresh flag held by Communicator forces a full rebuild. It is reset right after, so
        // the next resume does not rebuild again for the same request.
        if (Communicator.getInstance().isRefreshGrid()) {
            createGridItems();
            Communicator.getInstance().setRefreshGrid(false);
            gridAdapter.notifyDataSetChanged();
        } else {
            // Otherwise the grid is rebuilt only when the vehicle-status condition, computed the
            // same way as in createGridItems, differs from showUnitStatusItem. For example, it was
            // false before and a unit with unit statuses is now associated.
            if (showUnitStatusItem != (!unitStatusDao.getAllUnitStatuses(false, true).isEmpty() && associationManager.getCurrentEntityId(EntityGroupType.UNIT) != null)) {
                createGridItems();
                gridAdapter.notifyDataSetChanged();
            }
        }

    }


    @Override
    protected void onPause() {

        super.onPause();

        // These must mirror the registrations in onResume. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, so both methods must handle the same set.
        unregisterReceiver(counterUpdateRequestReceiver);

        unregisterReceiver(pilotConfigurationUpdateReceiver);

        if (associationObserver != null) {
            getContentResolver().unregisterContentObserver(associationObserver);
        }
    }

    /**
     * Creates the grid items of the main menu; items are added or left out
     * depending on the preferences and the available applications
     */
    private void createGridItems() {

        // The list is cleared first so that rebuilding never duplicates entries. Counters and
        // flags set earlier are lost with the old items and are reloaded at the end.
        items.clear();

        // Gives the configured applications by protocol key. When it returns null, none of the
        // protocol-dependent items below are added.
        Map<String, Integer> applications = ObvatoService.determineJsonApplications();

        items.add(new GridItem(GridItemKey.messages.name(), MessagesActivity.class));
        items.add(new GridItem(GridItemKey.tasks.name(), TasksActivity.class));

        // The item is added only when at least one unit status exists and a unit is currently
        // associated. The result is stored so onResume can detect a change.
        showUnitStatusItem = !unitStatusDao.getAllUnitStatuses(false, true).isEmpty() && associationManager.getCurrentEntityId(EntityGroupType.UNIT) != null;
        if (showUnitStatusItem) {
            items.add(new GridItem(GridItemKey.vehicle_status.name(), VehicleStatusActivity.class));
        }
        if (applications != null && applications.containsKey(Protocols.operatorv2.getKey())) {
            // External items hold a package name and a fully qualified class name, which
            // doClickAction later turns into a ComponentName.
            items.add(new GridItem(GridItemKey.operator.name(), ServiceUtils.OPERATOR_NAME, ServiceUtils.OPERATOR_NAME + ".activity.MainActivity"));
        }
        if (applications != null && applications.containsKey(Protocols.transportv2.getKey())) {
            items.add(new GridItem(GridItemKey.transport.name(), ServiceUtils.TRANSPORT_NAME, ServiceUtils.TRANSPORT_NAME + ".activity.TripsOverview"));
        }
        if (applications != null && applications.containsKey(Protocols.workorderv2.getKey())) {
           items.add(new GridItem(GridItemKey.workorder.name(), ServiceUtils.WORKORDER_NAME, ServiceUtils.WORKORDER_NAME + ".activity.OrdersOverviewActivity"));
        }
        if (applications != null && applications.containsKey(Protocols.fuel.getKey())) {
            items.add(new GridItem(GridItemKey.fuel.name(), ServiceUtils.FUEL_NAME, ServiceUtils.FUEL_NAME + ".FuelActivity"));
        }
        if (applications != null && applications.containsKey(Protocols.assetManager.getKey())) {
            items.add(new GridItem(GridItemKey.asset_manager.name(), ServiceUtils.ASSET_MANAGER_NAME, ServiceUtils.ASSET_MANAGER_NAME + ".activity.MenuActivity"));
        }

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
        // Each preference falls back to a resource default when unset. The privacy button appears
        // only when all three conditions hold.
        boolean isTcp = sharedPref.getBoolean("tcpcommunication", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_tpc_communication_default));
        boolean allowPrivacy = sharedPref.getBoolean("allow_private", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_allow_private_default));
        // tracking_level is stored as a string and parsed. "0" hides the privacy item and any
        // other integer counts as tracking. A stored value that is not an integer makes parseInt
        // throw NumberFormatException.
        Integer v = Integer.parseInt(sharedPref.getString("tracking_level", String.valueOf(ObvatoServiceApplication.getContext().getResources().getInteger(R.integer.set_tracking_level_default))));
        boolean tracking = v != null ? (v != 0) : false;
        if (isTcp && allowPrivacy && tracking) {
            items.add(new GridItem(GridItemKey.privacy.name(), GridItem.GridItemAction.TOGGLE_PRIVACY));
        }

        CustomerConfigDao customerConfigDao = new CustomerConfigDao(this);
        // The temperature item needs three things: a customer config that reports temperature, an
        // associated unit, and that unit also reporting temperature. When the unit lookup returns
        // null, the item is left out.
        if (customerConfigDao.getPilotCustomerConfig() != null && customerConfigDao.getPilotCustomerConfig().isHasTemperature() && associationManager.getCurrentEntityId(EntityGroupType.UNIT) != null) {
            Long unitId = associationManager.getCurrentEntityId(EntityGroupType.UNIT);
            Unit unit = unitDao.getUnitById(unitId);
            if (unit != null && unit.isHasTemperature()) {
                items.add(new GridItem(GridItemKey.temperature.name(), TemperatureActivity.class));
            }
        }

        // info and settings are added last, so they end the grid in every configuration.
        items.add(new GridItem(GridItemKey.info.name(), StatusActivity.class));
        items.add(new GridItem(GridItemKey.settings.name(), SettingsActivity.class));

        // Reloads the counter for every key. Keys with no matching item, such as privacy or one
        // left out above, find nothing in setCounter and change nothing.
        for (GridItemKey key : GridItemKey.values()) {
            refreshCounter(key);
        }
    }

    private CounterUpdateRequestReceiver counterUpdateRequestReceiver;

    private PilotConfigurationUpdateReceiver pilotConfigurationUpdateReceiver;

    /**
     * Each action refreshes only its matching counter. The grid is not rebuilt here.
     */
    private class CounterUpdateRequestReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The filter registered in onResume lists only these actions, so each delivered intent
            // matches one of the cases.
            switch (action) {
                case "PILOT_NEW_TASK_RECEIVED":
                case "PILOT_TASK_STATUS_RECEIVED":
                    refreshCounter(GridItemKey.tasks);
                    break;
                case "PILOT_MESSAGE_STATUS_CHANGE_RECEIVED":
                case "PILOT_NEW_MESSAGE_RECEIVED":
                    refreshCounter(GridItemKey.messages);
                    break;
                case "com.obvato.WORKORDER_RESPONSE":
                case "com.obvato.WORKORDER_STATUS_UPDATE":
                case "com.obvato.WORKORDER_NEW":
                    refreshCounter(GridItemKey.workorder);
                    break;
                case "com.obvato.NOTIFICATION_UPDATE":
                    // The type extra defaults to 1 when absent. Types without a case below leave
                    // every counter as it is.
                    NotificationType type = NotificationType.get(intent.getIntExtra("type", 1));
                    switch (type) {
                        case TASK:
                            refreshCounter(GridItemKey.tasks);
                            break;
                        case MESSAGE:
                            refreshCounter(GridItemKey.messages);
                            break;
                        case TRANSPORT_TRIP:
                            refreshCounter(GridItemKey.transport);
                            break;
                        case WORKORDERS:
                            refreshCounter(GridItemKey.workorder);
                            break;
                        case INFO:
                            refreshCounter(GridItemKey.info);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Any customer configuration update rebuilds the whole grid, because the temperature item
     * depends on that configuration.
     */
    private class PilotConfigurationUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            createGridItems();
            gridAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Association changes rebuild the grid, because the vehicle_status and temperature items
     * depend on the currently associated unit.
     */
    class AssociationObserver extends ContentObserver {

        public AssociationObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // Forwards to the two-argument form, so both callback variants lead to the same
            // rebuild. The URI is not used.
            onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            createGridItems();
            gridAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Sets the value for the counter on the buttons
     *
     * @param key    button to update
     * @param value  value to display on counter
     * @param string string to display on counter
     */
    private void setCounter(GridItemKey key, Integer value, String string) {

        // Every item whose label equals the key name is updated. When no item matches, nothing
        // changes and the adapter is not notified.
        for (GridItem item : items) {

            if (item.getLabel().equals(key.name())) {
                item.setCounter(value);
                item.setValue(string);

                // info shows a flag instead of a counter
                if (item.getLabel().equals("info") && value != null && value != 0) {
                    // Example: info with a count of 3 ends with a null counter, a null value and
                    // the flag set. With a null count the flag is not cleared here; only the new
                    // items made by createGridItems drop it.
                    item.setValue(null);
                    item.setCounter(null);
                    item.setFlag(true);
                }

                // The adapter is notified for each matching item so the badge is redrawn.
                gridAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Does the clickaction for the different buttons
     *
     * @param item the button that is clicked
     */
    private void doClickAction(GridItem item) {

        // This empty intent is used only by the external case, which sets its component. The
        // internal case replaces it.
        Intent intent = new Intent();

        // NOT_YET_IMPLEMENTED only shows a toast. An action without a case here does nothing.
        switch (item.getAction()) {
            case NOT_YET_IMPLEMENTED:
                Toast.makeText(this, "not yet implemented", Toast.LENGTH_SHORT).show();
                break;
            case START_INTERNAL_ACTIVITY:
                intent = new Intent(this, item.getInternalClass());
                startActivity(intent);
                break;
            case START_EXTERNAL_ACTIVITY:
                // The explicit component comes from the package and class stored in the item.
                // startActivity throws ActivityNotFoundException when no such component exists on
                // the device.
                intent.setComponent(new ComponentName(item.getExternalPkg(), item.getExternalCls()));
                startActivity(intent);
                break;
            case TOGGLE_PRIVACY:

                // Flips PRIVATE_MODE, taking the resource default when it is unset. apply writes
                // to disk later but updates the in-memory preferences at once, so a receiver of
                // the broadcast below reads the new state.
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
                boolean state = sharedPref.getBoolean("PRIVATE_MODE", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_private_mode_default));
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean("PRIVATE_MODE", !state);
                editor.apply();

                Intent serviceIntent = new Intent();
                // The extra names the preference that changed, so the receiver of
                // com.obvato.SERVICE can tell which setting to reload.
                serviceIntent.putExtra("preference", "PRIVATE_MODE");
                serviceIntent.setAction("com.obvato.SERVICE");
                sendBroadcast(serviceIntent);

                // Redraws the grid so the privacy button can reflect the new mode.
                gridAdapter.notifyDataSetChanged();

                break;
        }
    }

    private void refreshCounter(GridItemKey key) {

        // A null count means no badge. The value stays an empty string, because no key here sets
        // text.
        Integer count = null;
        String value = "";


        // temperature and any key without a case leave count null, which clears that item's badge.
        switch (key) {
            case messages:
                count = getNcDao().getAmount(NotificationType.MESSAGE);
                break;
            case tasks:
                count = getNcDao().getAmount(NotificationType.TASK);
                break;
            case temperature:
                break;
            case transport:
                count = getNcDao().getAmount(NotificationType.TRANSPORT_TRIP);
                break;
            case workorder:
                count = getNcDao().getAmount(NotificationType.WORKORDERS);
                break;
            case info:
                count = getNcDao().getAmount(NotificationType.INFO);
                break;
        }

        // Zero or negative amounts become null. For example, 0 messages shows no badge, while 5
        // shows 5.
        if (count != null && count <= 0) {
            count = null;
        }

        setCounter(key, count, value);
    }

    private void checkGps() {
        // The GPS check runs only when DeviceConnection reports neither isGarmin() nor isTomTom().
        if (!DeviceConnection.getInstance().isGarmin() && !DeviceConnection.getInstance().isTomTom()) {
            boolean gps_enabled = false;
            LocationManager lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            try {
                // An exception here is swallowed. gps_enabled then stays false and the dialog is
                // shown.
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
            }
            if (!gps_enabled) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getString(R.string.app_name));
                dialog.setMessage(getString(R.string.gps_network_not_enabled));
                dialog.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        // OK opens the system location settings. Cancel only closes the dialog.
                        Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(myIntent);
                    }
                });
                dialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    }
                });
                dialog.show();
            }
        }
    }

}
