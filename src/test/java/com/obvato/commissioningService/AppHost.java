package com.obvato.commissioningService;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.obvato.stubs.gateway.GatewayStandIn;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part for tests: permissions, the connection url pointed at this machine, the gateway
 * stand-in on port 443, and the app started as Android starts it.
 */
public final class AppHost {

    public static final String CODE = "1234";
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.POST_NOTIFICATIONS};

    private AppHost() {
    }

    public static Application prepare() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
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
        return home;
    }

    /** Runs the main looper until the condition holds or the time is up. */
    public static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        return true;
    }
}
