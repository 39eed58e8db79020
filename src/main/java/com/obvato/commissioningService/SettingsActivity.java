/*
 * Activity that shows the settings screen, starting at AdminLevel.NONE. showPinDialog asks for a
 * four-digit PIN; when PincodeUtil maps it to a level other than NONE, the dialog closes and a new
 * SettingsFragment replaces the current one at that level. The level reaches the fragment only
 * through its argument Bundle, as an enum ordinal.
 */
package com.obvato.commissioningService;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obvato.commissioningService.entity.AdminLevel;
import com.obvato.commissioningService.util.PincodeUtil;

/**
 * Hosts the SettingsFragment at an admin level; the admin PIN dialog reopens it at the level the PIN grants.
 */
public class SettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each start, including a re-creation, shows the settings again without admin rights, so
        // the PIN has to be entered again.
        showSettings(AdminLevel.NONE);
    }

    private void showSettings(AdminLevel adminLevel) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle arguments = new Bundle();
        // Stored as the ordinal, so whatever reads "admin" must turn it back into the same
        // AdminLevel order; reordering the enum would change which level an older value means.
        arguments.putInt("admin", adminLevel.ordinal());
        fragment.setArguments(arguments);
        // replace rather than add, so raising the level swaps the visible fragment instead of
        // stacking a second one on the content view.
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    public void showPinDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.pin_dialog);
        dialog.setTitle(R.string.enter_pincode);
        ((TextView) dialog.findViewById(R.id.pin_text)).setText(R.string.enter_pincode);
        // The four single-digit fields are read in this array order to build the PIN.
        final EditText[] digits = {(EditText) dialog.findViewById(R.id.pin1), (EditText) dialog.findViewById(R.id.pin2),
                (EditText) dialog.findViewById(R.id.pin3), (EditText) dialog.findViewById(R.id.pin4)};

        ((Button) dialog.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder pincode = new StringBuilder();
                for (EditText digit : digits) {
                    // An empty field adds nothing, so a partly filled dialog gives a shorter
                    // string, e.g. "12" + "" + "3" + "4" becomes "124".
                    pincode.append(digit.getText());
                }
                AdminLevel adminLevel = PincodeUtil.getAdminLevel(pincode.toString());
                // On a wrong PIN the dialog stays open, so the user can correct the digits or
                // cancel.
                if (adminLevel == AdminLevel.NONE) {
                    Toast.makeText(SettingsActivity.this, R.string.pincode_incorrect, Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is closed before the fragment is replaced, so it does not stay
                    // over the new settings screen.
                    dialog.dismiss();
                    showSettings(adminLevel);
                }
            }
        });
        ((Button) dialog.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
