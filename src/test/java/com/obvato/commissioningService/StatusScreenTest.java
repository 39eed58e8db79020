package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvato.commissioningService.device.DeviceConnection;
import com.obvato.stubs.gateway.GatewayStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The info screen (StatusActivity): link and communication state of the running service, installed
 * versus latest app versions from the gateway, and the "send logs" upload to POST /mobile-logs.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusScreenTest {

    private Application app;
    private GatewayStandIn gateway;

    @Before
    public void setUp() throws Exception {
        app = AppHost.prepare();
        gateway = AppHost.gateway();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void showsConnectionAndVersionsAndSendsLogs() throws Exception {
        // Registered before commissioning, so the later update query returns 501 and the row is
        // expected to show the installed version as behind.
        gateway.fleet().addApplication("SERVICE", 501, null);
        AppHost.commission(app);
        // Waiting for this request means commissioning has reached the gateway before the screen
        // is opened.
        assertNotNull(gateway.awaitDataTransfer("CUSTOMER_CONFIGURATION_REQUEST", 30000));
        // left by an earlier upload that found no network (ConnectionManager.uploadLogging)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("send_logs", true).commit();
        // binding hands out the running service's binder, as Android does
        ObvatoService service = DeviceConnection.getInstance().getService();
        // The binder comes from the same service instance whose `getAppUpdateManager()` is checked
        // further down.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ObvatoService.class), service.onBind(null));

        // Built without an intent; the screen takes its state from the bound service.
        StatusActivity screen = Robolectric.buildActivity(StatusActivity.class).setup().get();

        // TCP link: connection row with the OK icon; the ping goes out and both directions turn green
        assertEquals(View.GONE, screen.findViewById(R.id.status_serial).getVisibility());
        // With a TCP link the serial row is hidden and the connection row shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.status_connection).getVisibility());
        assertEquals(R.drawable.ic_status_ok, icon(screen, R.id.status_connection_status));
        // Scans from the first packet for a CLIENT_VARIABLES packet whose variables contain PING.
        assertNotNull(gateway.awaitReceived(0, p -> "CLIENT_VARIABLES".equals(p.path("dataTransferType").asText())
                && p.path("variables").has("PING"), 30000));
        // Both icons must be visible and green in the same poll, not one after the other.
        assertTrue(AppHost.await(() -> shown(screen, R.id.status_communication_in_status, R.drawable.ic_in_green)
                && shown(screen, R.id.status_communication_out_status, R.drawable.ic_out_green), 20000));
        assertEquals(View.GONE, screen.findViewById(R.id.status_communication_in_status_checking).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.status_communication_out_status_checking).getVisibility());

        // versions: installed (500) against the gateway's latest, stored as an update
        LinearLayout apps = screen.findViewById(R.id.status_page_apps_container);
        // Rows appear only after the update answer arrives, so the container is polled until it
        // has one.
        assertTrue(AppHost.await(() -> apps.getChildCount() > 0, 20000));
        View row = apps.getChildAt(0);
        assertEquals(app.getString(R.string.app_commissioningService), text(row, R.id.status_page_app_item_name));
        assertEquals("500", text(row, R.id.status_page_app_item_version));
        assertEquals("501", text(row, R.id.status_page_app_item_latest));
        // The installed version text is drawn in the bad colour because it is below the latest
        // one.
        assertEquals(app.getColor(R.color.bad), ((TextView) row.findViewById(R.id.status_page_app_item_version)).getCurrentTextColor());
        // The request log entry must match exactly, status line included.
        assertTrue(gateway.getRequests().contains("HTTP GET /android-app-updates/ -> 200 OK"));
        // The update manager keeps the latest version per app key, here 501 under SERVICE.
        assertEquals(Integer.valueOf(501), service.getAppUpdateManager().getApps().get("SERVICE"));

        // send logs: the button hides, the service log file reaches the gateway, the result goes back as SEND_LOGS
        assertEquals(View.VISIBLE, screen.findViewById(R.id.status_logs_container).getVisibility());
        screen.findViewById(R.id.status_logs_send).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.status_logs_container).getVisibility());
        // The default of true means only a stored false passes, proving the click cleared the flag
        // set earlier.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("send_logs", true));
        assertTrue(AppHost.await(() -> !gateway.getUploadedLogs().isEmpty(), 30000));
        byte[] uploaded = gateway.getUploadedLogs().get(0);
        byte[] logFile = Files.readAllBytes(new File(app.getFilesDir(), "logs/suivoservice_log.txt").toPath());
        // The uploaded body must be non-empty and no longer than the log file, which can keep
        // growing after the upload.
        assertTrue(uploaded.length > 0 && uploaded.length <= logFile.length);
        // The upload must be a prefix of the current log file, so only the first bytes are
        // compared.
        assertTrue(Arrays.equals(uploaded, Arrays.copyOf(logFile, uploaded.length)));
        JsonNode result = gateway.awaitReceived(0, p -> "CLIENT_VARIABLES".equals(p.path("dataTransferType").asText())
                && p.path("variables").has("SEND_LOGS"), 30000);
        assertNotNull(result);
        // The SEND_LOGS variable carries the upload result as text.
        assertEquals("upload done", result.path("variables").path("SEND_LOGS").asText());
    }

    private static int icon(StatusActivity screen, int id) {
        // `getCreatedFromResId` gives the drawable resource the image was created from, so it can
        // be compared with `R.drawable` ids.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static boolean shown(StatusActivity screen, int id, int drawable) {
        // Both visible and showing the expected drawable; a hidden view with the right icon does
        // not count.
        return screen.findViewById(id).getVisibility() == View.VISIBLE && icon(screen, id) == drawable;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
