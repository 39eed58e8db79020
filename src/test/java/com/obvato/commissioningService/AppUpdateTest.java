/*
 * Tests the app-update path end to end against the gateway in one Robolectric test. The fleet
 * serves an APK and the app is commissioned; the server then pushes APPLICATION_UPDATES. The test
 * checks the download, the offer screen, postponing and re-offering, the install intent sent
 * through the FileProvider, the APP_UPDATE app_install broadcast, and the package-added broadcast.
 * Each step waits with a timeout while the main looper runs, so the steps depend on the state left
 * by the ones before them. setUp and tearDown give each test a freshly prepared host and a gateway
 * on port 443.
 */
package com.obvato.commissioningService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvato.commissioningService.device.DeviceConnection;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.entity.AppUpdate;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;
import com.obvato.stubs.gateway.GatewayStandIn;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J11/J12: the server pushes APPLICATION_UPDATES, the app downloads the APK into Downloads, offers
 * it (AppUpdateActivity, install intent; also installNextApp), and the package-added path marks the
 * update installed and deletes the APK.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /**
     * This version is served by the fleet, appears in the download file name
     * (obvato-SERVICE501.apk) and is set as the installed versionCode before the package-added
     * broadcast.
     */
    private static final int VERSION = 501;

    private Application app;
    private GatewayStandIn gateway;

    @Before
    public void setUp() throws Exception {
        app = AppHost.prepare();
        // Started for each test and stopped in tearDown, so port 443 is free again for the next
        // test.
        gateway = AppHost.gateway();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void pushedUpdateIsDownloadedOfferedInstalledAndCleanedUp() throws Exception {
        byte[] apk = apk();
        // Registers the APK bytes under app id SERVICE; later the download is checked against
        // these same bytes.
        gateway.fleet().addApplication("SERVICE", VERSION, apk);
        AppHost.commission(app);
        // The push is sent only after the app has requested its customer configuration, so it is
        // connected by then.
        assertNotNull(gateway.awaitDataTransfer("CUSTOMER_CONFIGURATION_REQUEST", 30000));

        JsonNode push = gateway.fleet().sendApplicationUpdates();
        // A receipt for the push shows that the app acknowledged the APPLICATION_UPDATES packet.
        assertNotNull(gateway.awaitReceipt(push, 30000));

        // downloaded with the token into Downloads under the name all readers look for, then offered
        Intent offer = AppHost.awaitStarted(AppUpdateActivity.class, 30000);
        assertNotNull(offer);
        // The gateway records each request as a text line, and this one must match exactly, query
        // and status included.
        assertTrue(gateway.getRequests().contains("HTTP GET /android-apps?appId=SERVICE -> 200 OK"));
        ObvatoService service = DeviceConnection.getInstance().getService();
        // Waits until downloaded is set and downloading is cleared, so the file is complete before
        // its bytes are compared.
        assertTrue(AppHost.await(() -> service.getStatus().isUpdateDownloaded() && !service.getStatus().isUpdateDownloading(), 10000));
        File downloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "obvato-SERVICE" + VERSION + ".apk");
        // The file must match the served APK byte for byte.
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
        AppUpdate row = appUpdate();
        assertEquals(VERSION, (int) row.getVersion());
        assertFalse(row.isInstalled());

        // "later" postpones the offer: the server reads when, and clearing the update data offers it again
        Robolectric.buildActivity(AppUpdateActivity.class, offer).setup().get().findViewById(R.id.update_later).performClick();
        // Records how many packets have arrived so far, so that awaitPacket looks only at later
        // ones; an older CLIENT_VARIABLES packet cannot satisfy it.
        int from = gateway.getReceived().size();
        assertNotNull(gateway.awaitReceipt(gateway.fleet().sendClientVariables(Map.of("UPDATE_LATER", "")), 20000));
        assertNotNull(AppHost.awaitPacket(gateway, from, p -> "CLIENT_VARIABLES".equals(p.path("dataTransferType").asText())
                && p.path("variables").path("UPDATE_LATER").asLong() > 0, 20000));
        // Clearing the data alone offers nothing; a fresh APPLICATION_UPDATES push is needed
        // before the offer screen opens again.
        assertNotNull(gateway.awaitReceipt(gateway.fleet().sendClientVariables(Map.of("CLEAR_APPS_UPDATE_DB", "")), 20000));
        assertNotNull(gateway.awaitReceipt(gateway.fleet().sendApplicationUpdates(), 30000));
        offer = AppHost.awaitStarted(AppUpdateActivity.class, 30000);
        assertNotNull(offer);

        // the dialog lists the app; "update now" hands the APK to the installer through the FileProvider
        AppUpdateActivity dialog = Robolectric.buildActivity(AppUpdateActivity.class, offer).setup().get();
        // The expected text joins three strings: the header, the item line formatted with the
        // app's name, and the confirmation line.
        assertEquals(app.getString(R.string.txtview_update)
                        + app.getString(R.string.txtview_update_item, app.getString(R.string.app_commissioningService))
                        + app.getString(R.string.txtview_update_confirm),
                ((TextView) dialog.findViewById(R.id.app_update_message)).getText().toString());
        dialog.findViewById(R.id.update_now).performClick();
        // Matches on the action alone, skipping any other activity starts queued before the
        // install intent.
        Intent install = AppHost.awaitStarted(i -> Intent.ACTION_INSTALL_PACKAGE.equals(i.getAction()), 5000);
        assertNotNull(install);
        assertEquals(app.getString(R.string.file_provider_authority), install.getData().getAuthority());
        // The name and size as the FileProvider reports them, for example "obvato-SERVICE501.apk
        // <length>", show that the provider serves the downloaded file.
        assertEquals(downloaded.getName() + " " + apk.length, shared(install.getData()));
        // getBroadcastIntents keeps every broadcast sent so far, so this finds the updating
        // broadcast sent at any earlier point.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.obvato.PILOT_UPDATING".equals(i.getAction())));
        assertTrue(dialog.isFinishing());

        // APP_UPDATE app_install (installNextApp) finds the same file and keeps the row
        app.sendBroadcast(new Intent("APP_UPDATE").putExtra("app_install", true));
        Intent next = AppHost.awaitStarted(i -> Intent.ACTION_INSTALL_PACKAGE.equals(i.getAction()), 5000);
        assertNotNull(next);
        // The same content URI shows that installNextApp chose the file that was already
        // downloaded.
        assertEquals(install.getData(), next.getData());
        assertEquals(VERSION, (int) appUpdate().getVersion());

        // the installer put the new version in place and Android announces the package
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = VERSION;
        // The broadcast names the app's own package; the versionCode was set to VERSION just
        // before, so the app sees the offered version as installed.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app.getPackageName())));
        // The APK is deleted after the broadcast is handled, so the test waits for it rather than
        // checking at once.
        assertTrue(AppHost.await(() -> !downloaded.exists(), 10000));
        assertTrue(appUpdate().isInstalled());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "APP_UPDATE_AVAILABLE".equals(i.getAction())));
        // Once the install is recorded, the app opens its home screen again.
        assertNotNull(AppHost.awaitStarted(ServiceActivity.class, 5000));
    }

    /** A minimal APK: a zip the app's JarFile check accepts. */
    private static byte[] apk() throws Exception {
        // Builds a zip with a single entry; these bytes are what the fleet serves and what the
        // downloaded file must equal.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            // A plain-text manifest is enough because the check only opens the archive.
            zip.write("<manifest package=\"com.obvato.commissioningService\"/>".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /**
     * Queries the update row for app id SERVICE by appending the id to the URI; the assertion
     * fails the test if no row exists.
     */
    private AppUpdate appUpdate() {
        try (Cursor cursor = app.getContentResolver().query(
                Uri.withAppendedPath(ObvatoContract.CONTENT_URI_APP_UPDATE_APP, "SERVICE"), null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            return ContentProviderUtil.toAppUpdate(cursor);
        }
    }

    /** What the installer learns of the shared file through the FileProvider: name and size. */
    private String shared(Uri uri) {
        // Queries the content URI itself, as an installer would; the FileProvider answers with the
        // OpenableColumns name and size.
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)) + " "
                    + cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE));
        }
    }
}
