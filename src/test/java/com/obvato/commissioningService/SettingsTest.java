/*
 * Drives the settings flow through the UI: a stored admin PIN, the home grid's Settings tile, the
 * user-level settings screen, a wrong PIN and then the right one entered into the PIN dialog. The
 * level is judged by which preference keys the current fragment holds, and a rebuild by whether
 * `fragment()` returns a different instance. `fragment()` runs queued main-looper work and pending
 * fragment transactions before reading the fragment in `android.R.id.content`, so it has to be
 * called again after any step that rebuilds the screen. `tap` clicks the list row whose item is
 * the very preference object, and `enter` fills four digit fields and presses OK.
 */
package com.obvato.commissioningService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Category keys that must be absent at user level and present at admin level; the same array
     * drives both loops so the two checks cannot drift apart.
     */
    private static final String[] ADMIN_CATEGORIES = {"set_cat_device_config", "set_cat_service_config", "set_cat_actions"};

    @Test
    public void adminPinOpensAdminSettingsAndWrongPinDoesNot() throws Exception {
        Application app = AppHost.prepare();
        // Stored before the home screen starts so the PIN dialog checks against this value;
        // `commit()` writes synchronously, so the value is in place before anything reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ADMIN_PINCODE", "4711").commit();
        ServiceActivity home = AppHost.start(app).get();

        // the Settings tile of the home grid opens the settings at user level
        GridView grid = home.findViewById(R.id.gridview);
        List<String> tiles = AppHost.tileTitles(grid);
        // Settings is expected as the last tile of the grid, not just somewhere in it.
        assertEquals(app.getString(R.string.settings), tiles.get(tiles.size() - 1));
        AppHost.tapTile(grid, app.getString(R.string.settings));
        // Robolectric records started activities instead of launching them, so the recorded intent
        // is turned into a real `SettingsActivity` on the next lines.
        Intent open = AppHost.awaitStarted(SettingsActivity.class, 5000);
        assertNotNull("Settings tile did not open SettingsActivity", open);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        SettingsFragment userLevel = fragment(settings);
        for (String category : ADMIN_CATEGORIES) {
            // The key is the assertion message, so a failure names the category that leaked to
            // user level.
            assertNull(category, userLevel.findPreference(category));
        }

        // ticking Private mode rebuilds the screen; its admin lock still opens the PIN dialog
        tap(userLevel, "PRIVATE_MODE");
        // Reads the stored value rather than the checkbox, since the screen is rebuilt by the tap.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("PRIVATE_MODE", false));

        // a wrong PIN keeps the dialog open, says so and keeps the level
        Dialog pin = openPinDialog(userLevel);
        enter(pin, "1234");
        assertTrue(pin.isShowing());
        assertEquals(app.getString(R.string.pincode_incorrect), ShadowToast.getTextOfLatestToast());
        // The same fragment instance means the wrong PIN did not rebuild the screen.
        assertSame(userLevel, fragment(settings));

        // the admin PIN reopens the settings at admin level: admin categories, but not the super admin ones
        enter(pin, "4711");
        assertFalse(pin.isShowing());
        SettingsFragment adminLevel = fragment(settings);
        // A different instance proves the correct PIN rebuilt the screen.
        assertNotSame(userLevel, adminLevel);
        for (String category : ADMIN_CATEGORIES) {
            assertNotNull(category, adminLevel.findPreference(category));
        }
        // Both keys must stay hidden at admin level, so a level above admin is not reached by this
        // PIN.
        assertNull(adminLevel.findPreference("pref_cat_tracking_config"));
        assertNull(adminLevel.findPreference("DEVICE_CONFIGURATION_CONNECTION_URL"));
    }

    private static SettingsFragment fragment(SettingsActivity settings) {
        // Runs work posted to the main thread, such as the screen rebuild, before the fragment
        // manager is asked.
        ShadowLooper.idleMainLooper();
        // Without this a replacement fragment could still be pending and the old one would be
        // returned.
        settings.getFragmentManager().executePendingTransactions();
        return (SettingsFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps the ADMIN_LOCK row of the settings list, as the user does. */
    private static Dialog openPinDialog(SettingsFragment fragment) {
        tap(fragment, "ADMIN_LOCK");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no PIN dialog", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Taps the row of that preference in the settings list, as the user does. */
    private static void tap(SettingsFragment fragment, String key) {
        // Settles the main looper first so the list adapter reflects a screen rebuilt by the
        // previous step.
        ShadowLooper.idleMainLooper();
        ListView list = fragment.getView().findViewById(android.R.id.list);
        Preference preference = fragment.findPreference(key);
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Compares by identity, so only the row holding this exact `Preference` instance
            // matches; if it occurred twice the last position wins.
            if (list.getAdapter().getItem(i) == preference) {
                position = i;
            }
        }
        // Position stays -1 when the key is not listed, which fails here with the key in the
        // message.
        assertTrue(key + " not listed", position >= 0);
        // The clicked view is null; the list only needs the position and the adapter's id for it
        // to dispatch the click to the preference.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
    }

    private static void enter(Dialog dialog, String pin) {
        // The PIN is split one character per field, so "4711" fills "4", "7", "1", "1"; a PIN
        // shorter than four characters throws from `substring`, and any character after the fourth
        // is ignored.
        int[] digits = {R.id.pin1, R.id.pin2, R.id.pin3, R.id.pin4};
        for (int i = 0; i < digits.length; i++) {
            ((EditText) dialog.findViewById(digits[i])).setText(pin.substring(i, i + 1));
        }
        dialog.findViewById(R.id.btn_ok).performClick();
        // Lets the OK handler's posted work (toast, dialog dismissal, screen rebuild) run before
        // the caller asserts.
        ShadowLooper.idleMainLooper();
    }
}
