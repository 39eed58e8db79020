/*
 * Commissions the app, then pushes two packets with unknown packet types, one after another. Each
 * one must produce a CRASH_REPORT that carries the commissioning code and package name and whose
 * stack trace names that packet. The crash log file must also contain each one. At the end, the
 * log must list both crashes in order along with a package line.
 */
package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obvato.stubs.gateway.GatewayStandIn;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J14: a packet the app cannot handle breaks the websocket callback, which ACRA reports: the
 * FileReportSender appends it to the crash log and the JsonReportSender sends it as CRASH_REPORT.
 * A second crash in the same process is reported the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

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
    public void callbackCrashesAreLoggedToFileAndSentToGateway() throws Exception {
        AppHost.commission(app);
        assertNotNull(gateway.awaitDataTransfer("CUSTOMER_CONFIGURATION_REQUEST", 30000));
        // The crash log is expected under the app's files directory.
        File crashLog = new File(app.getFilesDir(), "logs/suivolog.txt");

        // The second run of the loop checks that a later crash in the same process is still
        // reported.
        for (String bogus : new String[] {"BOGUS_ONE", "BOGUS_TWO"}) {
            // The packetType put in the body is a value the app cannot handle, which makes the
            // websocket callback throw.
            gateway.fleet().push("IGNORED", new ObjectMapper().createObjectNode().put("packetType", bogus));
            // The search starts at index 0, and the stack trace must name the bogus type, so each
            // report is tied to its own push.
            JsonNode report = gateway.awaitReceived(0, p -> "CRASH_REPORT".equals(p.path("dataTransferType").asText())
                    && p.path("stackTrace").asText().contains(bogus), 30000);
            assertNotNull("no CRASH_REPORT for " + bogus, report);
            assertEquals(AppHost.CODE, report.path("commissioningCode").asText());
            assertEquals(app.getPackageName(), report.path("app").asText());
            assertTrue(AppHost.await(() -> crashLog.exists() && read(crashLog).contains(bogus), 10000));
        }
        // Both names must be in the log, and the first crash must be written before the second.
        assertTrue(read(crashLog).indexOf("BOGUS_ONE") < read(crashLog).indexOf("BOGUS_TWO"));
        assertTrue(read(crashLog).contains("PACKAGE=" + app.getPackageName()));
    }

    /**
     * Wraps read failures in an unchecked exception so that read can be called inside the await
     * lambda.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
