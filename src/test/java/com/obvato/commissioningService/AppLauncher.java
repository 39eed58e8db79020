/*
 * Runs the app for a fixed time without making any assertions. It prepares the host through
 * AppHost.prepare and can override the brand (adding extra permissions), the connection url and a
 * gateway, all from system properties. It then builds ServiceActivity, prints its tile titles, and
 * starts ObvatoService from the intent that activity queued. Finally it runs the main looper in
 * rounds until the deadline, printing every activity start.
 */
package com.obvato.commissioningService;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.GridView;

import com.obvato.stubs.gateway.GatewayStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host as Android would: the application, the launcher ServiceActivity and the
 * ObvatoService it starts, then lets the main looper run until app.seconds have passed.
 *
 * mvn test -Dtest=AppLauncher [-Dapp.seconds=60] [-Dapp.url=localhost] [-Dapp.brand=Garmin]
 *     [-Dapp.server=CODE[:customerId[:name]]]   (also starts the gateway stand-in on port 443)
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        // Logs always go to stdout here, whereas prepare does this only when app.log is set.
        ShadowLog.stream = System.out;
        Application app = AppHost.prepare();
        if (System.getProperty("app.brand") != null) {
            ShadowBuild.setBrand(System.getProperty("app.brand"));
            // The three permissions are granted only when a brand is given; without app.brand none
            // of them is granted.
            shadowOf(app).grantPermissions("com.garmin.android.comm.permission.SERIAL_PORT",
                    "com.garmin.android.fleet.permission.DEVICE_MANAGER_PROVIDER", "com.garmin.android.fleet.permission.NAVIGATION_PROVIDER");
        }
        if (System.getProperty("app.url") != null) {
            // This must come after prepare, which writes "localhost" to the same preference; doing
            // it in the other order would lose the override.
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("DEVICE_CONFIGURATION_CONNECTION_URL", System.getProperty("app.url")).commit();
        }
        GatewayStandIn gateway = null;
        if (System.getProperty("app.server") != null) {
            // For example, "ABC:9" gives code ABC, customer 9 and the name "Customer ABC", while
            // "ABC" alone gives customer 1. A second part that is not a number makes
            // Long.parseLong throw.
            String[] code = System.getProperty("app.server").split(":");
            gateway = new GatewayStandIn(443).registerCustomer(code[0], code.length > 1 ? Long.parseLong(code[1]) : 1,
                    code.length > 2 ? code[2] : "Customer " + code[0], "FULL");
            gateway.start();
        }

        ServiceActivity home = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.gridview);
        StringBuilder tiles = new StringBuilder();
        for (String title : AppHost.tileTitles(grid)) {
            tiles.append(" [").append(title).append(']');
        }
        System.out.println("LAUNCHER home grid:" + tiles);

        // Activity setup has queued the service start; the next started-service intent is the one
        // used to build ObvatoService.
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        ObvatoService service = Robolectric.buildService(ObvatoService.class, serviceIntent).create().startCommand(0, 1).get();
        System.out.println("LAUNCHER service running: " + ObvatoService.serviceRunning + " (" + service.getClass().getSimpleName() + ")");

        // app.seconds defaults to 30 and is converted to milliseconds; the deadline is measured in
        // wall-clock time.
        long deadline = System.currentTimeMillis() + Long.getLong("app.seconds", 30) * 1000;
        while (System.currentTimeMillis() < deadline) {
            Intent started;
            // Drains every activity start queued since the last round, so none is missed between
            // looper runs.
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                System.out.println("LAUNCHER activity started: " + started.getComponent().getShortClassName());
            }
            // Advances the main looper by 200 ms, then sleeps the same real time so that other
            // threads can make progress before the next round.
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(200);
        }
        // The gateway is created only when app.server was given, hence the null check.
        if (gateway != null) {
            gateway.stop();
        }
    }
}
