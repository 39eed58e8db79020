/*
 * Starts the app uncommissioned and drives the commissioning screen. A wrong code must show an
 * error and store nothing. The right code must store the code and a token and open the login
 * screen carrying the code. Afterwards the app must send protocol support and a customer
 * configuration request, and the send queue must drain.
 */
package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvato.commissioningServiceLib.manager.CommissioningManager;
import com.obvato.stubs.gateway.GatewayStandIn;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommissioningTest {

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
    public void wrongCodeShowsErrorThenRightCodeCommissionsAndOpensLogin() throws Exception {
        AppHost.start(app);
        // Without a stored commissioning, starting the app launches the commissioning screen,
        // which is read here from the shadow application.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CommissioningActivity.class.getName(), next.getComponent().getClassName());
        CommissioningActivity screen = Robolectric.buildActivity(CommissioningActivity.class, next).setup().get();
        EditText input = screen.findViewById(R.id.input_commissioning_value);
        TextView error = screen.findViewById(R.id.txt_commissioning_error);

        // A code the gateway does not accept.
        input.setText("9999");
        screen.findViewById(R.id.button_commissioning_ok).performClick();
        // The gateway's answer arrives asynchronously, so the error view's visibility is polled
        // for up to 20 s.
        assertTrue(AppHost.await(() -> error.getVisibility() == View.VISIBLE, 20000));
        // startsWith is used because the shown text may carry more after the fixed message.
        assertTrue(error.getText().toString().startsWith(app.getString(R.string.commissioning_error)));
        // A refused code must leave no commissioning stored.
        assertNull(new CommissioningManager(app).getCommissioning());

        input.setText(AppHost.CODE);
        screen.findViewById(R.id.button_commissioning_ok).performClick();
        // Waits up to 30 s for the login screen to be started after a successful commissioning.
        Intent login = AppHost.awaitStarted(AssociationActivity.class, 30000);
        assertNotNull(login);
        assertEquals(AppHost.CODE, login.getStringExtra("code"));
        assertEquals(AppHost.CODE, new CommissioningManager(app).getUsedAccessCode());
        assertNotNull(new CommissioningManager(app).getCommissioning().getToken());

        assertNotNull(gateway.awaitDataTransfer("PROTOCOL_SUPPORT", 30000));
        assertNotNull(gateway.awaitDataTransfer("CUSTOMER_CONFIGURATION_REQUEST", 30000));
        // Both handshake packets must also be receipted, which leaves the send queue empty.
        assertTrue(AppHost.await(() -> AppHost.queueSize() == 0, 30000));
    }
}
