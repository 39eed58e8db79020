package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvato.stubs.gateway.GatewayStandIn;

import java.util.Map;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The server pushes client variables to the commissioned app, which stores them in preferences and
 * answers each one with a CLIENT_VARIABLES packet.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientVariablesTest {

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
    public void serverVariablesChangePreferencesAndAppAnswers() throws Exception {
        AppHost.commission(app);
        assertTrue(AppHost.await(gateway::isConnected, 45000));
        // Waits until the startup traffic has been receipted, so the answers matched below come
        // only from these pushes.
        assertTrue(AppHost.await(() -> AppHost.queueSize() == 0, 30000));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

        // a new tracking level is stored and logged back
        int from = push("TRACKING_LEVEL", "periodic");
        assertAnswer(from, "LOG", v -> v.startsWith("TRACKING_LEVEL(value= periodic) done on "));
        // The preference holds the code "1" for the level, not the word "periodic".
        assertEquals("1", prefs.getString("tracking_level", null));

        // an unknown level is refused and keeps the stored one
        from = push("TRACKING_LEVEL", "sometimes");
        assertAnswer(from, "LOG", "Wrong value for SETTING_TRACKING_LEVEL: sometimes"::equals);
        // The refused value leaves the earlier code in place.
        assertEquals("1", prefs.getString("tracking_level", null));

        // a threshold is stored as the string that the tracker and the settings screen read
        from = push("TRACKING_START_MOVING", "15");
        assertAnswer(from, "LOG", v -> v.startsWith("TRACKING_START_MOVING(value= 15) done on "));
        assertEquals("15", prefs.getString("TRACKING_START_MOVING_THRESHOLD", null));

        // an empty value asks for the current level; a ping request is answered with a ping
        assertAnswer(push("TRACKING_LEVEL", ""), "TRACKING_LEVEL", "periodic"::equals);
        assertAnswer(push("PING_REQUEST", ""), "PING", ""::equals);

        // the stored auth password never shows in the preferences logged back
        assertAnswer(push("AUTH_PASS", "obvato-device"), "LOG", v -> v.startsWith("AUTH_PASS(value= *****) done on "));
        // The preferences dump masks the password the same way as the AUTH_PASS answer does.
        assertAnswer(push("PREFERENCES", ""), "LOG", v -> v.contains("DEVICE_CONFIGURATION_AUTH_PASS : *****"));

        // every answer was receipted by the server
        assertTrue(AppHost.await(() -> AppHost.queueSize() == 0, 20000));
    }

    /** Sends one client variable and waits for its receipt; returns where the app's answers start. */
    private int push(String key, String value) throws Exception {
        // The index is taken before sending, so an answer that arrives before the receipt is still
        // searched.
        int from = gateway.getReceived().size();
        JsonNode sent = gateway.fleet().sendClientVariables(Map.of(key, value));
        assertNotNull(key + " not receipted", gateway.awaitReceipt(sent, 20000));
        return from;
    }

    private void assertAnswer(int from, String key, Predicate<String> value) throws Exception {
        // Matches any CLIENT_VARIABLES packet from that index on whose variable under key passes
        // the check.
        JsonNode answer = AppHost.awaitPacket(gateway, from, p -> "CLIENT_VARIABLES".equals(p.path("dataTransferType").asText())
                && p.path("variables").has(key) && value.test(p.path("variables").path(key).asText()), 20000);
        // On failure, the message lists every packet received since that index, to show what came
        // instead.
        assertNotNull("no matching " + key + " answer in " + gateway.getReceived().subList(from, gateway.getReceived().size()), answer);
    }
}
