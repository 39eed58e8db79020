package com.obvato.commissioningService;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.entity.commissioning.Association;
import com.obvato.commissioningServiceLib.entity.commissioning.AssociationReason;
import com.obvato.commissioningServiceLib.entity.commissioning.AssociationType;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.stubs.gateway.GatewayStandIn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.acra.ErrorReporter;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part for tests: permissions, the connection url pointed at this machine, the gateway
 * stand-in on port 443, the app started as Android starts it, and what a phone does that
 * Robolectric does not (connectivity broadcast, GPS fixes, notification sound, toast views, layout).
 */
public final class AppHost {

    /**
     * enterCode types this on the commissioning screen, and gateway() registers the customer under
     * it.
     */
    public static final String CODE = "1234";
    /**
     * The shadowed TelephonyManager reports this IMEI after prepare.
     */
    public static final String IMEI = "356938035643809";
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.POST_NOTIFICATIONS};
    /** Where the host's GPS puts the device. */
    public static final double LATITUDE = 51.05;
    public static final double LONGITUDE = 3.72;

    /**
     * Identity set of receiver wrappers. tellNetworkState runs on every await round, yet each
     * registered receiver gets the connectivity broadcast once.
     */
    private static final Set<ShadowApplication.Wrapper> NETWORK_TOLD = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * Number of gpsFix calls so far. It is added to the fix time so that fixes made within one
     * millisecond still have strictly increasing times.
     */
    private static long fixes;

    private AppHost() {
    }

    /**
     * Host (robolectric.properties shadows=): for an app targeting SDK 25 Android's Toast.makeText
     * gives a toast with its text view (android.R.id.message, the app colours it); Robolectric's
     * makeText leaves the view null.
     */
    @Implements(Toast.class)
    public static class LegacyTextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            // The toast itself still comes from ShadowToast.makeText; only the text view is added.
            Toast toast = ShadowToast.makeText(context, text, duration);
            TextView view = new TextView(context);
            // This is the id the app looks up to colour the text; without it the lookup on the
            // toast view finds nothing.
            view.setId(android.R.id.message);
            view.setText(text);
            toast.setView(view);
            return toast;
        }

        @Implementation
        protected static Toast makeText(Context context, int resId, int duration) {
            // Resolves the string first, so a toast made from a resource id gets the same text
            // view.
            return makeText(context, context.getResources().getString(resId), duration);
        }
    }

    public static Application prepare() {
        Application app = RuntimeEnvironment.getApplication();
        // An uncaught exception on a phone ends the app's process after ACRA's report; here ACRA would
        // end the test JVM instead, so its report is followed by a printed trace.
        Thread.UncaughtExceptionHandler acra = Thread.getDefaultUncaughtExceptionHandler();
        // Only ACRA's handler is changed; with any other default handler nothing is replaced. The
        // field is set by name through reflection, so the name must match the ACRA on the
        // classpath.
        if (acra instanceof ErrorReporter) {
            ReflectionHelpers.setField(acra, "mDfltExceptionHandler",
                    (Thread.UncaughtExceptionHandler) (thread, e) -> e.printStackTrace());
        }
        // With -Dapp.log=true the Robolectric log goes to stdout and the app's log_level
        // preference is set to "2".
        if (Boolean.getBoolean("app.log")) {
            ShadowLog.stream = System.out;
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("log_level", "2").commit();
        }
        shadowOf(app).grantPermissions(PERMISSIONS);
        // A connected Wi-Fi network, added and made active, so the app sees a connection from its
        // first start.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Set by hand so getTypeName() returns "WIFI".
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(1), wifi);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        // a phone has a notification sound to play; Robolectric's media player needs to be told of one
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // An initial fix, so a last known GPS location exists before the app asks for one.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LATITUDE);
        fix.setLongitude(LONGITUDE);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei(IMEI);
        // Points the app at this machine, where gateway() listens on port 443.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("DEVICE_CONFIGURATION_CONNECTION_URL", "localhost").commit();
        return app;
    }

    public static GatewayStandIn gateway() throws Exception {
        // Port 443 on localhost is where the URL set in prepare leads. The app is commissioned
        // with CODE.
        GatewayStandIn gateway = new GatewayStandIn(443).registerCustomer(CODE, 7, "Fleet Seven", "FULL");
        gateway.start();
        return gateway;
    }

    /**
     * ServiceActivity, then the ObvatoService it started, then the sticky connectivity broadcast right
     * after the service registered for it, as Android delivers it: told later, while the code is being
     * checked, the connect it starts races the commissioning and two websockets end up open.
     */
    public static ActivityController<ServiceActivity> start(Application app) {
        // setup() runs create, start and resume. Robolectric only records the service start the
        // activity asks for, so the service is built below by hand.
        ActivityController<ServiceActivity> home = Robolectric.buildActivity(ServiceActivity.class).setup();
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        // startCommand(0, 1): no flags, start id 1.
        Robolectric.buildService(ObvatoService.class, serviceIntent).create().startCommand(0, 1);
        // Must follow the service's create, which registers its connectivity receiver (see the
        // method comment).
        tellNetworkState();
        return home;
    }

    /**
     * Starts the app, types the code on the commissioning screen it opens and waits for the login
     * (association) screen that follows; returns the intent that opens it.
     */
    public static Intent commission(Application app) throws Exception {
        start(app);
        return enterCode(app);
    }

    /** As commission, for an app already started: types the code on the commissioning screen it opened. */
    public static Intent enterCode(Application app) throws Exception {
        Intent next = shadowOf(app).getNextStartedActivity();
        CommissioningActivity screen = Robolectric.buildActivity(CommissioningActivity.class, next).setup().get();
        ((EditText) screen.findViewById(R.id.input_commissioning_value)).setText(CODE);
        screen.findViewById(R.id.button_commissioning_ok).performClick();
        // Passes over any other screens started before it; null means the login screen did not
        // start within 30 s.
        Intent login = awaitStarted(AssociationActivity.class, 30000);
        if (login == null) {
            throw new AssertionError("commissioning did not open the login screen");
        }
        return login;
    }

    /**
     * The unit logs in as AssociationActivity does it: the association stored through the app's
     * AssociationManager, then sent; waits until the server has it and the send queue is empty.
     */
    public static void associateUnit(GatewayStandIn gateway, long unitId) throws InterruptedException {
        Association association = new Association();
        association.setTimeIndicator(new Date());
        association.setActive(true);
        association.setEntityGroup(EntityGroupType.UNIT);
        association.setEntityId(unitId);
        association.setAssociationType(AssociationType.NOT_LOCKED);
        association.setReason(AssociationReason.CLIENT);
        association.setReasonValue("On association activity");
        Communicator.getInstance().sendAssociationUpdate(
                new AssociationManager(RuntimeEnvironment.getApplication()).saveAssociation(association));
        // Both must hold: the server stores the UNIT association, and the send queue has drained,
        // so every packet was receipted.
        if (!await(() -> gateway.currentDevice().associations.containsKey("UNIT") && queueSize() == 0, 30000)) {
            throw new AssertionError("the server did not get the unit's login");
        }
    }

    /**
     * Android delivers the sticky connectivity broadcast to each receiver that registers for it, on the
     * main thread after registration; Robolectric does not, so the host does it here.
     */
    public static void tellNetworkState() {
        Application app = RuntimeEnvironment.getApplication();
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(ConnectivityManager.CONNECTIVITY_ACTION)
                    && NETWORK_TOLD.add(wrapper)) {
                wrapper.getBroadcastReceiver().onReceive(wrapper.getContext(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        }
    }

    /** Runs the main looper until the condition holds or the time is up. */
    public static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        // The condition is tested before the deadline in each round, so a condition met during the
        // last idle still returns true.
        long deadline = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            // Receivers registered since the last round get the sticky broadcast, as they would on
            // Android.
            tellNetworkState();
            // Runs main-thread tasks due within the next 100 ms of looper time. The sleep then
            // gives other threads 100 ms of real time.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        return true;
    }

    /** The app's next activity start of that screen, passing over other starts before it; null if none in time. */
    public static Intent awaitStarted(Class<? extends Activity> screen, long millis) throws InterruptedException {
        return awaitStarted(started -> started.getComponent() != null
                && screen.getName().equals(started.getComponent().getClassName()), millis);
    }

    /** The app's next activity start that matches, passing over other starts before it; null if none in time. */
    public static Intent awaitStarted(Predicate<Intent> match, long millis) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        await(() -> {
            // Drains the started-activity queue up to the first match. Starts that do not match
            // are consumed and lost to later callers; starts after the match stay queued.
            for (Intent started; found[0] == null && (started = app.getNextStartedActivity()) != null; ) {
                found[0] = match.test(started) ? started : null;
            }
            return found[0] != null;
        }, millis);
        return found[0];
    }

    /** Rows in the app's send queue: packets the server has not receipted yet. */
    public static int queueSize() {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(ObvatoContract.CONTENT_URI_SEND_QUEUES, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /** The first packet the gateway received at index from or later that matches, waiting while the main looper runs; null if none in time. */
    public static JsonNode awaitPacket(GatewayStandIn gateway, int from, Predicate<JsonNode> match, long millis)
            throws InterruptedException {
        JsonNode[] found = new JsonNode[1];
        await(() -> {
            List<JsonNode> received = gateway.getReceived();
            // Take gateway.getReceived().size() before acting and pass it as from, so packets that
            // arrived earlier are skipped.
            for (int i = from; i < received.size() && found[0] == null; i++) {
                found[0] = match.test(received.get(i)) ? received.get(i) : null;
            }
            return found[0] != null;
        }, millis);
        return found[0];
    }

    /** The first data entry of a TRACKING_DATA packet received at index from or later that matches; null if none. */
    public static JsonNode trackingEntry(GatewayStandIn gateway, int from, Predicate<JsonNode> entry) {
        List<JsonNode> received = gateway.getReceived();
        for (int i = from; i < received.size(); i++) {
            JsonNode packet = received.get(i);
            if ("DATA_TRANSFER".equals(packet.path("packetType").asText())
                    && "TRACKING_DATA".equals(packet.path("dataTransferType").asText())) {
                for (JsonNode data : packet.path("data")) {
                    if (entry.test(data)) {
                        return data;
                    }
                }
            }
        }
        return null;
    }

    /** Whether a tracking entry names that event. */
    public static boolean hasEvent(JsonNode entry, String event) {
        for (JsonNode named : entry.path("events")) {
            if (event.equals(named.asText())) {
                return true;
            }
        }
        return false;
    }

    /** Whether a tracking entry is at that longitude. */
    public static boolean atLongitude(JsonNode entry, double longitude) {
        // Tolerance 1e-5 degrees, about 1.1 m of longitude at the equator and about 0.7 m at
        // LATITUDE 51.05. Entries with a missing or null longitude never match.
        return entry.hasNonNull("longitude") && Math.abs(entry.get("longitude").asDouble() - longitude) < 1e-5;
    }

    /** The LocationManager reports a GPS fix at (LATITUDE, longitude) at that speed in m/s, each fix newer than the last. */
    public static void gpsFix(double longitude, float speed) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LATITUDE);
        location.setLongitude(longitude);
        location.setSpeed(speed);
        // Example: a first call at time T gets T + 1 ms, and a second call in the same millisecond
        // gets T + 2 ms.
        location.setTime(System.currentTimeMillis() + ++fixes);
        // Carries an elapsed-realtime stamp of now from the Robolectric clock, alongside the
        // wall-clock time.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** The titles of a tile grid, laid out as on a phone screen (Robolectric lays out nothing by itself). */
    public static List<String> tileTitles(GridView grid) {
        // measure(0, 0) leaves both sides unspecified. The layout then gives the grid a 1080 x
        // 1920 px area, in which it creates its tile views.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only tiles laid out within that area are listed.
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.gridview_item_title)).getText().toString());
        }
        return titles;
    }

    /** Taps the grid's tile with that title, as the user does. */
    public static void tapTile(GridView grid, String title) {
        // The child index is taken as the adapter position, which holds while the grid lays out
        // from its first item.
        int position = tileTitles(grid).indexOf(title);
        if (position < 0) {
            throw new AssertionError("no tile " + title + " in " + tileTitles(grid));
        }
        // performItemClick calls the grid's item click listener as a tap would, with that tile's
        // view, position and id.
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
    }
}
