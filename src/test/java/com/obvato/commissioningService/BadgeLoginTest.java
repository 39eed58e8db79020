package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.widget.AutoCompleteTextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvato.commissioningServiceLib.dao.PersonDao;
import com.obvato.commissioningServiceLib.dao.UnitDao;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.stubs.gateway.GatewayStandIn;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BadgeLoginTest {

    private Application app;
    private GatewayStandIn gateway;

    @Before
    public void setUp() throws Exception {
        app = AppHost.prepare();
        // a phone with an NFC reader
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        gateway = AppHost.gateway();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void unknownBadgeIgnoredScannerAndNfcBadgeFillPersonAndBadgedPersonLogsInWithoutPin() throws Exception {
        Intent loginIntent = AppHost.commission(app);
        // Waits for a connected, quiet session, so the list requests below are not mixed with
        // commissioning traffic.
        assertTrue(AppHost.await(() -> gateway.isConnected() && AppHost.queueSize() == 0, 30000));
        // the server's drivers: Jan with an RFID badge (hex in capitals), Els with her national number; both have a PIN
        gateway.fleet().addPerson(900, "Jan Peeters", "4321", "RFID", "04A1B2C3D4");
        gateway.fleet().addPerson(901, "Els Maes", "5678", "RRN", "85073003328");
        gateway.fleet().addUnit(5, "Truck 5", "VEHICLE", "OBVATO_STANDALONE");
        gateway.fleet().sendClientVariables(Map.of("ASK_PERSON_DB", "", "ASK_UNIT_DB", ""));
        // The screen is built only after both lists are stored, so its suggestions and badge
        // lookups include them.
        assertTrue(AppHost.await(() -> new PersonDao(app).getPersonByObvatoId(901L) != null
                && new UnitDao(app).getUnits(true).size() == 1 && AppHost.queueSize() == 0, 30000));

        ActivityController<AssociationActivity> controller = Robolectric.buildActivity(AssociationActivity.class, loginIntent).setup();
        AssociationActivity login = controller.get();
        AutoCompleteTextView personTxt = login.findViewById(R.id.txt_association_person_value);
        AutoCompleteTextView unitTxt = login.findViewById(R.id.txt_association_vehicle_value);

        // a badge nobody has: the person field stays empty
        badge(controller, (byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x04);
        assertEquals("", personTxt.getText().toString());

        // the barcode scanner reads Els's national number: her name is filled in
        app.sendBroadcast(new Intent("com.obvato.scanaction").putExtra("com.symbol.datawedge.data_string", "85073003328"));
        ShadowLooper.idleMainLooper();
        assertEquals("Els Maes", personTxt.getText().toString());

        // someone types another name than the badged one: the PIN is asked
        personTxt.setText("Jan Peeters");
        unitTxt.setText("Truck 5");
        login.findViewById(R.id.button_association_ok).performClick();
        AlertDialog pin = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(pin.findViewById(R.id.input));
        // Cancelling leaves nothing associated. This dialog object is reused below to show that no
        // new dialog opens.
        pin.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        AssociationManager associations = new AssociationManager(app);
        assertFalse(associations.isAssociated());

        // Jan's NFC badge: his name is filled in and OK logs him in without a PIN
        personTxt.setText("");
        // These five bytes, written as capital hex, equal the RFID identifier stored for the first
        // driver.
        badge(controller, (byte) 0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3, (byte) 0xD4);
        assertEquals("Jan Peeters", personTxt.getText().toString());
        int from = gateway.getReceived().size();
        login.findViewById(R.id.button_association_ok).performClick();
        // The latest dialog is still the cancelled PIN dialog, so no PIN was asked after the
        // badge.
        assertSame(pin, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(login.isFinishing());
        assertEquals(new PersonDao(app).getPersonByObvatoId(900L).getId(), associations.getCurrentEntityId(EntityGroupType.PERSON));
        assertEquals(Long.valueOf(5), associations.getCurrentEntityId(EntityGroupType.UNIT));
        // the server gets Jan by his server id, marked as badged
        JsonNode update = AppHost.awaitPacket(gateway, from, p -> "ASSOCIATION_UPDATE".equals(p.path("dataTransferType").asText())
                && "PERSON".equals(p.path("entityGroup").asText()), 30000);
        assertNotNull(update);
        assertEquals(900L, update.path("entityId").asLong());
        // The badge flag reaches the server only inside the reason text.
        assertEquals("On association activity. Badged: true", update.path("reasonValue").asText());
        assertTrue(AppHost.await(() -> gateway.currentDevice().associations.containsKey("UNIT") && AppHost.queueSize() == 0, 30000));
        assertEquals(900L, gateway.currentDevice().associations.get("PERSON").path("entityId").asLong());
    }

    /**
     * A tag held to the phone while the screen is in front: the NFC service fills the screen's
     * foreground-dispatch intent with the tag and starts it; a phone pauses the resumed screen,
     * hands it the intent, then resumes it (Robolectric's newIntent alone does not pause).
     */
    private void badge(ActivityController<AssociationActivity> controller, byte... id) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(app);
        // The login screen must hold foreground dispatch, or the tag would not be routed to it.
        assertSame(controller.get(), shadowOf(adapter).getEnabledActivity());
        // Copies the intent saved in the dispatch PendingIntent, keeping its target component,
        // then adds the tag action and id.
        Intent tag = new Intent(shadowOf(shadowOf(adapter).getIntent()).getSavedIntent())
                .setAction(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, id);
        assertEquals(AssociationActivity.class.getName(), tag.getComponent().getClassName());
        controller.pause().newIntent(tag).resume();
        // Lets the intent's handling fill the field before the caller reads it.
        ShadowLooper.idleMainLooper();
    }
}
