/*
 * Drives the decommission flow end to end under Robolectric. The app is commissioned against the
 * gateway, and a click on the association screen's commissioning code opens DecommissionActivity.
 * The test checks that screen's fields and copy button, then tries the decommission button twice.
 * The cancelled try must leave the app's database in place, with no clear-data log at the gateway.
 * The confirmed try must produce that log and remove the database.
 */
package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import com.obvato.stubs.gateway.GatewayStandIn;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DecommissionTest {

    /**
     * Log text that marks a data clear; cleared() looks for it in the variables.LOG field of every
     * packet the gateway received.
     */
    private static final String CLEARED = "Clear data button clicked!";

    private Application app;
    private GatewayStandIn gateway;

    @Before
    public void setUp() throws Exception {
        app = AppHost.prepare();
        gateway = AppHost.gateway();
    }

    @After
    public void tearDown() {
        // Runs after every test, also after a failed assertion, so no gateway is left running for
        // the next test.
        gateway.stop();
    }

    @Test
    public void codeOnLoginOpensDecommissionWhichShowsCommissioningAndWipesDataOnConfirm() throws Exception {
        Intent loginIntent = AppHost.commission(app);
        // The result of await is asserted, so a connection that never comes fails the test here
        // instead of in a later step.
        assertTrue(AppHost.await(gateway::isConnected, 45000));
        AssociationActivity login = Robolectric.buildActivity(AssociationActivity.class, loginIntent).setup().get();
        login.findViewById(R.id.txt_association_commissioning_code).performClick();
        // Under Robolectric the click only records the start intent; the test takes it from the
        // shadow application and builds the activity itself.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(DecommissionActivity.class.getName(), open.getComponent().getClassName());
        DecommissionActivity screen = Robolectric.buildActivity(DecommissionActivity.class, open).setup().get();

        // what the server issued for this device
        assertEquals(AppHost.CODE, text(screen, R.id.decommission_code));
        assertEquals("Fleet Seven", text(screen, R.id.decommission_customer));
        assertEquals(gateway.currentDevice().identifier, text(screen, R.id.decommission_device_id));
        // The device line is brand, model and release, e.g. brand "b", model "m" and release "13"
        // give "b m (13)".
        assertEquals(Build.BRAND + " " + Build.MODEL + " (" + Build.VERSION.RELEASE + ")", text(screen, R.id.decommission_device_info));

        screen.findViewById(R.id.decommission_button_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts exactly the issued code, as the first item of the primary clip, on
        // the clipboard.
        assertEquals(AppHost.CODE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.commissioning_code_copied), ShadowToast.getTextOfLatestToast());

        // cancelling the confirmation keeps everything
        File database = app.getDatabasePath("suivocontent.db");
        assertTrue(database.exists());
        screen.findViewById(R.id.decommission_button_decommission).performClick();
        // The dialog is read from Robolectric's record of the most recently shown AlertDialog, not
        // from the activity.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.confirm_decommission), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs whatever the click posted, so the checks below see the whole
        // effect of cancelling.
        ShadowLooper.idleMainLooper();
        assertTrue(database.exists());
        assertFalse(cleared());

        // confirmed: the server is told, then the app's database is deleted (the process kill is a no-op here)
        screen.findViewById(R.id.decommission_button_decommission).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The log is awaited before the database check, so the database is checked only after the
        // server has been told.
        assertTrue(AppHost.await(this::cleared, 20000));
        assertFalse(database.exists());
    }

    private boolean cleared() {
        // path() yields a missing node rather than null, so packets without variables or LOG
        // simply fail to match.
        return gateway.getReceived().stream().anyMatch(p -> CLEARED.equals(p.path("variables").path("LOG").asText()));
    }

    private static String text(DecommissionActivity screen, int id) {
        // The id must belong to a TextView, or the cast throws.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
