package com.obvato.commissioningService;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.obvato.stubs.gateway.GatewayStandIn;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.acra.ErrorReporter;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part for tests: permissions, the connection url pointed at this machine, the gateway
 * stand-in on port 443, and the app started as Android starts it.
 */
public final class AppHost {

    public static final String CODE = "1234";
    public static final String IMEI = "356938035643809";
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.POST_NOTIFICATIONS};

    private static final Set<ShadowApplication.Wrapper> NETWORK_TOLD = Collections.newSetFromMap(new IdentityHashMap<>());

    private AppHost() {
    }

    public static Application prepare() {
        Application app = RuntimeEnvironment.getApplication();
        // An uncaught exception on a phone ends the app's process after ACRA's report; here ACRA would
        // end the test JVM instead, so its report is followed by a printed trace.
        Thread.UncaughtExceptionHandler acra = Thread.getDefaultUncaughtExceptionHandler();
        if (acra instanceof ErrorReporter) {
            ReflectionHelpers.setField(acra, "mDfltExceptionHandler",
                    (Thread.UncaughtExceptionHandler) (thread, e) -> e.printStackTrace());
        }
        if (Boolean.getBoolean("app.log")) {
            ShadowLog.stream = System.out;
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("log_level", "2").commit();
        }
        shadowOf(app).grantPermissions(PERMISSIONS);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(1), wifi);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.05);
        fix.setLongitude(3.72);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei(IMEI);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("DEVICE_CONFIGURATION_CONNECTION_URL", "localhost").commit();
        return app;
    }

    public static GatewayStandIn gateway() throws Exception {
        GatewayStandIn gateway = new GatewayStandIn(443).registerCustomer(CODE, 7, "Fleet Seven", "FULL");
        gateway.start();
        return gateway;
    }

    /** ServiceActivity, then the ObvatoService it started. */
    public static ActivityController<ServiceActivity> start(Application app) {
        ActivityController<ServiceActivity> home = Robolectric.buildActivity(ServiceActivity.class).setup();
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(ObvatoService.class, serviceIntent).create().startCommand(0, 1);
        tellNetworkState();
        return home;
    }

    /**
     * Starts the app, types the code on the commissioning screen it opens and waits for the login
     * (association) screen that follows; returns the intent that opens it.
     */
    public static Intent commission(Application app) throws Exception {
        start(app);
        Intent next = shadowOf(app).getNextStartedActivity();
        CommissioningActivity screen = Robolectric.buildActivity(CommissioningActivity.class, next).setup().get();
        ((EditText) screen.findViewById(R.id.input_commissioning_value)).setText(CODE);
        screen.findViewById(R.id.button_commissioning_ok).performClick();
        Intent[] login = new Intent[1];
        if (!await(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && AssociationActivity.class.getName().equals(started.getComponent().getClassName())) {
                login[0] = started;
            }
            return login[0] != null;
        }, 30000)) {
            throw new AssertionError("commissioning did not open the login screen");
        }
        return login[0];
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
        long deadline = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            tellNetworkState();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        return true;
    }
}
