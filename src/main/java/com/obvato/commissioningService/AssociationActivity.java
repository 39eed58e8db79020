/*
 * Screen where a user picks a person and a unit and saves them as associations under a
 * commissioning code. The person or unit can be typed with autocomplete, read from a camera
 * barcode, or taken from NFC and scanner broadcasts. onCreate sends the user to
 * CommissioningActivity when no access code is in use; otherwise it builds the DAOs and managers,
 * fills the lists through initSpinners and wires the listeners. associate resolves the typed names
 * against the loaded collections and may ask for a PIN, then associatePartTwo saves the changed
 * associations and finishes. The receivers registered in onResume and removed in onPause reload
 * the lists, refresh the current associations and fill the fields from scans. The flags
 * isPersonLocked and isVehicleLocked are shared by the lock buttons, updateLock and the
 * association type written on save.
 */
package com.obvato.commissioningService;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningServiceLib.constant.DataSyncType;
import com.obvato.commissioningServiceLib.dao.IdentifierDao;
import com.obvato.commissioningServiceLib.dao.PersonDao;
import com.obvato.commissioningServiceLib.dao.UnitDao;
import com.obvato.commissioningServiceLib.entity.Identifier;
import com.obvato.commissioningServiceLib.entity.IdentifierType;
import com.obvato.commissioningServiceLib.entity.Person;
import com.obvato.commissioningServiceLib.entity.Unit;
import com.obvato.commissioningServiceLib.entity.commissioning.Association;
import com.obvato.commissioningServiceLib.entity.commissioning.AssociationReason;
import com.obvato.commissioningServiceLib.entity.commissioning.AssociationType;
import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.helper.AndroidPermissionHelper;
import com.obvato.commissioningServiceLib.helper.AssociationAdapter;
import com.obvato.commissioningServiceLib.helper.nfc.NfcHelper;
import com.obvato.commissioningServiceLib.manager.AssociationManager;
import com.obvato.commissioningServiceLib.manager.CommissioningManager;
import com.obvato.commissioningServiceLib.util.ServiceUtils;
import com.obvato.commissioningServiceLib.util.StringUtils;
import com.obvato.commissioningServiceLib.validator.RRNValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Association activity for associating a person/unit
 */
public class AssociationActivity extends Activity {
    /**
     * Static logger shared by every instance of the activity; associatePartTwo uses it to record
     * the entity id of each association it saves.
     */
    private static final FileLogger logger = new FileLogger(AssociationActivity.class);

    /**
     * Created only when onCreate does not redirect, which is why onResume and onPause check it for
     * null before touching foreground dispatch.
     */
    private NfcHelper nfcHelper;
    private AssociationManager associationManager;
    private AlertDialog noDataDialog;
    private PersonDao personDao;
    private IdentifierDao identifierDao;
    private UnitDao unitDao;
    /**
     * Replaced on every call to getPersonNames; findPerson searches only this collection, so typed
     * text resolves only to persons from the most recent load.
     */
    private Collection<Person> persons;
    /**
     * Replaced on every call to getUnitNames and searched by findUnit, mirroring persons.
     */
    private Collection<Unit> units;
    /**
     * Name of the last person found through a scanned identifier in handleScanning; associate
     * skips the PIN prompt when the person field still holds exactly this name.
     */
    private String personBadged;
    private AssociationAdapter personAdapter;
    private AutoCompleteTextView personTxt;
    private ImageView personLock;
    private ImageView personClear;
    private AssociationAdapter unitAdapter;
    private AutoCompleteTextView unitTxt;
    private ImageView vehicleLock;
    private ImageView vehicleClear;
    /**
     * Commissioning code read from the launching intent's "code" extra and copied into every
     * association built here; getStringExtra gives null when the extra is absent.
     */
    private String code;

    /**
     * The three receivers are created once per activity instance and registered in onResume, then
     * unregistered in onPause, so they only react while the screen is in the foreground.
     */
    private BroadcastReceiver dataSyncReceiver = new DataSyncReceiver();
    private BroadcastReceiver associationUpdateReceiver = new AssociationUpdateReceiver();
    private BroadcastReceiver scanReceiver = new ScanReceiver();

    /**
     * Both start true and are set false by getPersonNames or getUnitNames when a load returns
     * nothing; showDialog needs both false before it shows anything.
     */
    private boolean hasPersons = true;
    private boolean hasVehicles = true;
    /**
     * Client-side lock choices toggled by the lock icons, seeded from the current association type
     * and written on save as CLIENT_LOCKED when true or NOT_LOCKED when false.
     */
    private boolean isPersonLocked = false;
    private boolean isVehicleLocked = false;

    /**
     * Creates the activity for associating a person and a unit
     *
     * @param savedInstanceState the bundle containing the activity state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.association);

        // With an empty used access code the activity opens CommissioningActivity and finishes
        // without creating its managers, DAOs or listeners.
        CommissioningManager commissioningManager = new CommissioningManager(this);
        String usedCode = commissioningManager.getUsedAccessCode();
        if (usedCode.isEmpty()) {
            Intent comIntent = new Intent(this,
                    CommissioningActivity.class);
            this.startActivity(comIntent);
            finish();
        } else {
            // These must exist before initSpinners runs, because it loads names through the DAOs
            // and reads the current associations through the manager.
            this.associationManager = new AssociationManager(this);
            this.nfcHelper = new NfcHelper(this);
            this.personDao = new PersonDao(this);
            this.unitDao = new UnitDao(this);
            this.identifierDao = new IdentifierDao(this);

            this.persons = new ArrayList<>();
            this.units = new ArrayList<>();
            // Read once here; later intents delivered to onNewIntent do not change it.
            this.code = this.getIntent()
                    .getStringExtra("code");

            Button bOk = (Button) findViewById(R.id.button_association_ok);
            Button bLogout = (Button) findViewById(R.id.button_association_logout);
            TextView tvCommissioningCode = (TextView) findViewById(R.id.txt_association_commissioning_code);
            this.personLock = (ImageView) findViewById(R.id.person_association_lock);
            this.vehicleLock = (ImageView) findViewById(R.id.vehicle_association_locked);
            this.personClear = (ImageView) findViewById(R.id.person_association_clear);
            this.vehicleClear = (ImageView) findViewById(R.id.vehicle_association_clear);
            // Assigns personTxt and unitTxt as well as filling their adapters, so it must run
            // before the null checks and listeners below.
            this.initSpinners();

            if (this.personTxt != null) {
                this.personClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AssociationActivity.this.personTxt.getText()
                                .clear();
                    }
                });
                // Check if the device has a camera or scanner, otherwise remove the icon
                if (ServiceUtils.hasCameraOrScan(this)) {
                    this.personTxt.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            boolean handled = false;
                            // getCompoundDrawables returns left, top, right, bottom in that order,
                            // so index 2 is the right-hand icon.
                            final int DRAWABLE_RIGHT = 2;
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                // Treats a release inside the icon's width from the field's right
                                // edge as a tap on the icon; with getRight 700 and an icon 64
                                // wide, any raw X of 636 or more counts.
                                if (event.getRawX() >= AssociationActivity.this.personTxt.getRight()
                                        - AssociationActivity.this.personTxt.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds()
                                        .width()) {
                                    //check permission before opening camera
                                    if (!AndroidPermissionHelper.hasPermissionCamera(AssociationActivity.this)) {
                                        //Should we show an explanation?
                                        if (ActivityCompat.shouldShowRequestPermissionRationale(AssociationActivity.this, Manifest.permission.CAMERA)) {
                                            // The rationale dialog only asks again when the user
                                            // agrees; choosing no closes it and no scan starts.
                                            AlertDialog alertDialog = new AlertDialog.Builder(AssociationActivity.this).create();
                                            alertDialog.setTitle(AssociationActivity.this.getString(R.string.permission));
                                            alertDialog.setMessage(AssociationActivity.this.getString(R.string.permission_camera_required));
                                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, AssociationActivity.this.getString(android.R.string.yes),
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // The grant result arrives in
                                                            // onRequestPermissionsResult, which starts the scan
                                                            // itself when permission is given.
                                                            ActivityCompat.requestPermissions(AssociationActivity.this,
                                                                    new String[]{Manifest.permission.CAMERA},
                                                                    AndroidPermissionHelper.REQUEST_CAMERA);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, AssociationActivity.this.getString(android.R.string.no),
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            alertDialog.show();
                                        } else {
                                            // No explanation needed, we can request the permission.
                                            ActivityCompat.requestPermissions(AssociationActivity.this,
                                                    new String[]{Manifest.permission.CAMERA},
                                                    AndroidPermissionHelper.REQUEST_CAMERA);
                                        }
                                    } else {
                                        // With permission already held the barcode scan starts at
                                        // once, and its result comes back through
                                        // onActivityResult.
                                        IntentIntegrator integrator = new IntentIntegrator(AssociationActivity.this);
                                        integrator.initiateScan();
                                    }

                                    // Only an icon tap is consumed; every other touch returns
                                    // false so normal text editing and the dropdown still work.
                                    handled = true;
                                }
                            }
                            return handled;
                        }
                    });
                } else {
                    // Without a camera or scanner the icon is removed, so the right-edge tap check
                    // above is never installed.
                    this.personTxt.setCompoundDrawables(null, null, null, null);
                }

                // Prefills the field with the currently associated person, and clearFocus keeps
                // the autocomplete dropdown from opening on start.
                this.personTxt.setText(this.associationManager.getCurrentAssociatedPersonName());
                this.personTxt.clearFocus();
            }
            if (this.unitTxt != null) {
                this.vehicleClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AssociationActivity.this.unitTxt.getText()
                                .clear();
                    }
                });
                this.unitTxt.setText(this.associationManager.getCurrentAssociatedUnitName());
                this.unitTxt.clearFocus();
            }
            if (tvCommissioningCode != null) {
                // Tapping the code label opens DecommissionActivity while this activity stays
                // underneath.
                tvCommissioningCode.setText(this.getString(R.string.commissioning_code) + ": " + usedCode);
                tvCommissioningCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent comIntent = new Intent(AssociationActivity.this,
                                DecommissionActivity.class);
                        AssociationActivity.this.startActivity(comIntent);
                    }
                });
            }
            if (bOk != null) {
                bOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The refresh flag is set before associate runs, even if associate then
                        // stops on an input error or a wrong PIN.
                        Communicator.getInstance().setRefreshGrid(true);
                        AssociationActivity.this.associate();
                    }
                });
            }
            if (bLogout != null) {
                bLogout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog alertDialog = new AlertDialog.Builder(AssociationActivity.this).create();
                        alertDialog.setCanceledOnTouchOutside(true);
                        alertDialog.setTitle(AssociationActivity.this.getString(R.string.logout));
                        alertDialog.setMessage(AssociationActivity.this.getString(R.string.logout_confirm));
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, AssociationActivity.this.getString(android.R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Logout empties both fields and clears both lock flags,
                                        // so associate builds associations with no entity id and
                                        // type NOT_LOCKED. isAssociationUpdateNeeded then reports
                                        // a change for each old association that had an entity and
                                        // was not physically or server locked.
                                        if (AssociationActivity.this.personTxt != null) {
                                            AssociationActivity.this.personTxt.setText("");
                                        }
                                        if (AssociationActivity.this.unitTxt != null) {
                                            AssociationActivity.this.unitTxt.setText("");
                                        }
                                        AssociationActivity.this.isPersonLocked = false;
                                        AssociationActivity.this.isVehicleLocked = false;
                                        // associate checks the field text, not the flags, so
                                        // clearing the fields first is what makes this an
                                        // unassociate.
                                        AssociationActivity.this.associate();
                                        dialog.dismiss();
                                    }
                                });
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, AssociationActivity.this.getString(android.R.string.no),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        alertDialog.show();
                    }
                });
            }
            if (this.personTxt != null) {
                this.personTxt.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence charSequence, int start,
                                                  int count, int after) {
                    }

                    public void onTextChanged(CharSequence charSequence, int start,
                                              int before, int count) {
                    }

                    public void afterTextChanged(Editable editable) {
                        // Clears the error set by associate as soon as the field holds text again;
                        // an emptied field keeps any error it has.
                        if (!AssociationActivity.this.personTxt.getText().toString().isEmpty())
                            showError(AssociationActivity.this.personTxt, null);
                    }
                });
            }
            if (this.unitTxt != null) {
                this.unitTxt.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence charSequence, int start,
                                                  int count, int after) {
                    }

                    public void onTextChanged(CharSequence charSequence, int start,
                                              int before, int count) {
                    }

                    public void afterTextChanged(Editable editable) {
                        if (!AssociationActivity.this.unitTxt.getText().toString().isEmpty())
                            showError(AssociationActivity.this.unitTxt, null);
                    }
                });
                if (this.personLock != null) {
                    this.personLock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips the client lock and redraws; updateLock ignores the flag while
                            // the current association is physically or server locked.
                            AssociationActivity.this.isPersonLocked = !AssociationActivity.this.isPersonLocked;
                            AssociationActivity.this.updateLock(EntityGroupType.PERSON);
                        }
                    });
                }
                if (this.vehicleLock != null) {
                    this.vehicleLock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AssociationActivity.this.isVehicleLocked = !AssociationActivity.this.isVehicleLocked;
                            AssociationActivity.this.updateLock(EntityGroupType.UNIT);
                        }
                    });
                }
            }
        }
    }

    /**
     * Redraws the lock icon, edit field, lock message and clear icon for one group from the
     * current association and the matching lock flag. An association locked physically or by the
     * server shows the locked icon, disables the field, shows the matching message and hides the
     * clear icon. Otherwise the client flag picks the locked icon with the client-lock message, or
     * the unlocked icon with the message hidden, and the field stays editable. The clear icon is
     * made visible first whenever any association exists, and only the externally locked branch
     * hides it again.
     */
    private void updateLock(EntityGroupType type) {
        ImageView lockView = null;
        EditText editText = null;
        Association association = null;
        TextView messageText = null;
        LinearLayout llMessageText = null;
        boolean isLocked = false;
        switch (type) {
            case PERSON:
                lockView = this.personLock;
                editText = this.personTxt;
                messageText = (TextView) findViewById(R.id.txt_association_person_message);
                llMessageText = (LinearLayout) findViewById(R.id.ll_association_person);
                association = this.associationManager.getCurrentAssociation(EntityGroupType.PERSON);
                isLocked = this.isPersonLocked;
                break;
            case UNIT:
                lockView = this.vehicleLock;
                editText = this.unitTxt;
                messageText = (TextView) findViewById(R.id.txt_association_unit_message);
                llMessageText = (LinearLayout) findViewById(R.id.ll_association_unit);
                association = this.associationManager.getCurrentAssociation(EntityGroupType.UNIT);
                isLocked = this.isVehicleLocked;
                break;
            default:
                break;
        }
        // Stays null only for group types not handled in the switch, in which case nothing is
        // redrawn.
        if (lockView != null) {
            // If any association, show clear
            if (association != null) {
                // Chooses which clear icon to show from the association's own entity group, not
                // from the type argument.
                if (association.getEntityGroup()
                        .equals(EntityGroupType.UNIT)) {
                    if (this.vehicleClear != null)
                        this.vehicleClear.setVisibility(View.VISIBLE);
                } else {
                    if (this.personClear != null)
                        this.personClear.setVisibility(View.VISIBLE);
                }
            }
            // Physical and server locks come from outside this screen, so they override the client
            // flag and stop the field from being edited here.
            if (association != null && (association.getAssociationType()
                    .equals(AssociationType.PHYSICAL_LOCKED) || association.getAssociationType()
                    .equals(AssociationType.SERVER_LOCKED))) {
                lockView.setBackgroundColor(getResources().getColor(R.color.obvato_v2_button_primary));
                lockView.setImageResource(R.drawable.ic_locked);
                editText.setEnabled(false);
                // The message distinguishes a physical lock from a server lock; any other type
                // cannot reach this branch.
                messageText.setText(association.getAssociationType()
                        .equals(AssociationType.PHYSICAL_LOCKED) ? getString(R.string.lock_physical) : getString(R.string.lock_server));
                llMessageText.setVisibility(View.VISIBLE);
                // No clear
                if (association.getEntityGroup()
                        .equals(EntityGroupType.UNIT)) {
                    if (this.vehicleClear != null)
                        this.vehicleClear.setVisibility(View.INVISIBLE);
                } else {
                    if (this.personClear != null)
                        this.personClear.setVisibility(View.INVISIBLE);
                }
            } else {
                // Can be locked or unlocked
                if (isLocked) {
                    lockView.setBackgroundColor(getResources().getColor(R.color.obvato_v2_button_primary));
                    lockView.setImageResource(R.drawable.ic_locked);
                    editText.setEnabled(true);
                    messageText.setText(getString(R.string.lock_client));
                    llMessageText.setVisibility(View.VISIBLE);
                } else {
                    lockView.setBackgroundColor(getResources().getColor(R.color.obvato_v2_button_secondary));
                    lockView.setImageResource(R.drawable.ic_unlocked);
                    editText.setEnabled(true);
                    llMessageText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Show an error message.
     *
     * @param errorField the field to display the error on
     * @param errorText  the text to display
     */
    private void showError(EditText errorField, String errorText) {
        // A null text removes any error shown on the field, which is how the text watchers clear
        // it.
        errorField.setError(errorText);
    }

    /**
     * Registers the broadcast receivers.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each registration is paired with an unregister in onPause; the scan receiver listens to
        // both the NFC action and the scanner action.
        this.registerReceiver(this.dataSyncReceiver, new IntentFilter(
                "com.obvato.DATA_SYNC"));

        IntentFilter scanFilter = new IntentFilter();
        scanFilter.addAction("com.obvato.NFC");
        scanFilter.addAction("com.obvato.scanaction");
        this.registerReceiver(this.scanReceiver, scanFilter);
        this.registerReceiver(this.associationUpdateReceiver, new IntentFilter(
                "com.obvato.ASSOCIATION"));

        // Foreground dispatch routes NFC tags to this activity while it is in front; the helper is
        // missing when onCreate redirected.
        if (this.nfcHelper != null) {
            this.nfcHelper.setupForegroundDispatch();
        }
    }

    /**
     * Unregisters the broadcast receivers.
     */
    @Override
    protected void onPause() {
        // Closes the no-data dialog before leaving, and stops NFC dispatch before the receivers
        // are removed.
        if (this.noDataDialog != null && this.noDataDialog.isShowing()) {
            this.noDataDialog.cancel();
        }
        if (this.nfcHelper != null) {
            this.nfcHelper.stopForegroundDispatch();
        }
        // These calls assume the matching onResume registrations happened.
        this.unregisterReceiver(this.dataSyncReceiver);
        this.unregisterReceiver(this.scanReceiver);
        this.unregisterReceiver(this.associationUpdateReceiver);
        super.onPause();
    }

    /**
     * Loads the person and unit association data and populates the spinners.
     */
    private void initSpinners() {
        // These lookups are not null-checked here, unlike the checks later in onCreate.
        this.personTxt = (AutoCompleteTextView) findViewById(R.id.txt_association_person_value);
        this.unitTxt = (AutoCompleteTextView) findViewById(R.id.txt_association_vehicle_value);

        // Load persons
        this.personAdapter = new AssociationAdapter(this, android.R.layout.simple_dropdown_item_1line, this.getPersonNames());
        this.personTxt.setAdapter(this.personAdapter);
        Association pAssociation = this.associationManager.getCurrentAssociation(EntityGroupType.PERSON);
        if (pAssociation != null) {
            // Any association type other than NOT_LOCKED counts as locked, which covers client,
            // physical and server locks.
            this.isPersonLocked = !pAssociation.getAssociationType()
                    .equals(AssociationType.NOT_LOCKED);
        }
        // Runs after the flag is seeded so the first drawing matches the stored association.
        this.updateLock(EntityGroupType.PERSON);

        // Load units
        this.unitAdapter = new AssociationAdapter(this, android.R.layout.simple_dropdown_item_1line, this.getUnitNames());
        this.unitTxt.setAdapter(this.unitAdapter);
        Association uAssociation = this.associationManager.getCurrentAssociation(EntityGroupType.UNIT);
        if (uAssociation != null) {
            this.isVehicleLocked = !uAssociation.getAssociationType()
                    .equals(AssociationType.NOT_LOCKED);
        }
        this.updateLock(EntityGroupType.UNIT);
    }

    /**
     * Creates the contents of the spinner.
     *
     * @return the list of contents
     */
    private List<String> getPersonNames() {
        // Reloads persons from the DAO and returns their names in load order for the adapter. On
        // an empty or null result it sets hasPersons false and asks showDialog to show the no-data
        // message. In onCreate this runs before getUnitNames while hasVehicles is still true, so
        // with no persons and no units the dialog appears from getUnitNames and not from here.
        List<String> personNames = new ArrayList<>();
        this.persons = this.personDao.getPersons(true);
        if (this.persons != null && !this.persons.isEmpty()) {
            for (Person p : this.persons) {
                personNames.add(p.getName());
            }
        } else {
            this.hasPersons = false;
            this.showDialog();
        }

        return personNames;
    }

    /**
     * Shows a dialog when neither persons nor units are available.
     */
    private void showDialog() {
        // Shows the dialog only when it is not already showing and both lists are empty, so one
        // empty list alone never triggers it.
        if ((this.noDataDialog == null || !this.noDataDialog.isShowing()) &&
                !this.hasPersons && !this.hasVehicles) {
            this.noDataDialog = new AlertDialog.Builder(this)
                    .setTitle(this.getString(R.string.association_no_data_dialog_title))
                    .setMessage(this.getString(R.string.association_no_data_dialog_message))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(true)
                    .show();
        }
    }

    /**
     * Re-write the options of the spinner.
     * <p>
     * Get the latest person data and display it.
     */
    private void reloadPersons() {
        // The dialog is closed first; getPersonNames may reopen it if the reload is still empty
        // and units are also missing.
        if (this.noDataDialog != null && this.noDataDialog.isShowing()) {
            this.noDataDialog.cancel();
        }
        this.personAdapter.clear();
        // Replaces the dropdown contents with the freshly loaded names and tells the adapter to
        // redraw.
        this.personAdapter.addAll(this.getPersonNames());
        this.personAdapter.notifyDataSetChanged();
        // The current associated name is filled in only when the field is empty, so text the user
        // typed is not overwritten by a sync.
        if (this.personTxt.getText().length() == 0) {
            this.personTxt.setText(this.associationManager.getCurrentAssociatedPersonName());
            this.personTxt.clearFocus();
        }
    }

    /**
     * Creates the contents of the spinner.
     *
     * @return the list of contents
     */
    private List<String> getUnitNames() {
        List<String> unitNames = new ArrayList<>();
        this.units = this.unitDao.getUnits(true);
        if (this.units != null && !this.units.isEmpty()) {
            for (Unit u : this.units) {
                unitNames.add(u.getName());
            }
        } else {
            this.hasVehicles = false;
            this.showDialog();
        }

        return unitNames;
    }

    /**
     * Re-write the options of the spinner.
     * <p>
     * Get the latest units data and display it.
     */
    private void reloadUnits() {
        if (this.noDataDialog != null && this.noDataDialog.isShowing()) {
            this.noDataDialog.cancel();
        }
        this.unitAdapter.clear();
        this.unitAdapter.addAll(this.getUnitNames());
        this.unitAdapter.notifyDataSetChanged();
        if (this.unitTxt.getText().length() == 0) {
            this.unitTxt.setText(this.associationManager.getCurrentAssociatedUnitName());
            this.unitTxt.clearFocus();
        }
    }

    /**
     * Find a person based on person name.
     *
     * @param value the person name
     * @return the person
     */
    private Person findPerson(String value) {
        // Case-insensitive match on name: "ann" finds a person named "Ann". With duplicate names
        // the first in load order wins, and null means no match.
        for (Person p : this.persons) {
            if (p.getName()
                    .equalsIgnoreCase(value)) {
                return p;
            }
        }

        return null;
    }

    /**
     * Find a unit based on unit name.
     *
     * @param value the unit name
     * @return the unit
     */
    private Unit findUnit(String value) {
        // Same case-insensitive, first-match rule as findPerson, over the units collection.
        for (Unit u : this.units) {
            if (u.getName()
                    .equalsIgnoreCase(value)) {
                return u;
            }
        }

        return null;
    }

    /**
     * Creates an association in the database based on input.
     */
    private void associate() {
        // Reads both fields, resolves them to entities, and stops with field errors when non-empty
        // text matches nothing. Otherwise it builds the new person association, decides whether a
        // PIN is needed and continues in associatePartTwo, either directly or from the PIN dialog.
        String pText = this.personTxt.getText()
                .toString();
        String uText = this.unitTxt.getText()
                .toString();

        boolean personEmpty = pText.isEmpty();
        boolean unitEmpty = uText.isEmpty();

        Person person = null;
        Unit unit = null;

        if (!personEmpty) {
            person = this.findPerson(pText);
        }
        if (!unitEmpty) {
            unit = this.findUnit(uText);
        }

        final Unit finalUnit = unit;

        boolean error = false;
        // An empty field is not an error; it yields an association without an entity id, meaning
        // no person or unit.
        if (!personEmpty && person == null) {
            this.showError(this.personTxt, this.getText(R.string.association_person_error)
                    .toString());
            error = true;
        }
        if (!unitEmpty && unit == null) {
            this.showError(this.unitTxt, this.getText(R.string.association_unit_error)
                    .toString());
            error = true;
        }

        if (!error) {

            // Both current associations are read before anything is saved, so they describe the
            // state before this submit.
            Association oldPersonAssociation = this.associationManager.getCurrentAssociation(EntityGroupType.PERSON);
            Association oldUnitAssociation = this.associationManager.getCurrentAssociation(EntityGroupType.UNIT);

            // Create person association vo
            final Association pAssociation = new Association();
            pAssociation.setTimeIndicator(new Date());
            pAssociation.setCommissioningCode(this.code);
            pAssociation.setActive(true);
            pAssociation.setEntityGroup(EntityGroupType.PERSON);
            pAssociation.setAssociationType(isPersonLocked ? AssociationType.CLIENT_LOCKED : AssociationType.NOT_LOCKED);
            pAssociation.setReason(AssociationReason.CLIENT);
            // The reason text records whether a badge scan happened in this screen.
            pAssociation.setReasonValue("On association activity. Badged: " + !StringUtils.isEmptyString(personBadged));
            if (!personEmpty && person != null) {
                pAssociation.setEntityId(person.getId());
            }

            // Worked out before the PIN check, so an unchanged person never triggers the prompt.
            final boolean isPersonChanged = this.isAssociationUpdateNeeded(oldPersonAssociation, pAssociation);

            boolean askPinCode = true;
            // A PIN is wanted unless the field still holds exactly the badged name; a person
            // picked by scanning skips it, and a typed one does not.
            if (StringUtils.isEmptyString(personBadged) || !personBadged.equals(pText)) {
                askPinCode = true;
            } else {
                askPinCode = false;
            }
            // A missing person or an empty password turns the prompt off whatever the badge state.
            if (person == null || (person.getPassword() == null || person.getPassword()
                    .isEmpty())) {
                askPinCode = false;
            }

            if (askPinCode) {
                final String correctPinCode = person.getPassword();

                // Even when a PIN is wanted, an unchanged person association goes straight to
                // saving.
                if (!isPersonChanged || correctPinCode == null || correctPinCode.isEmpty()) {
                    associatePartTwo(unitEmpty, finalUnit, oldUnitAssociation, isPersonChanged, pAssociation, oldPersonAssociation);
                } else {
                    //ask for pin code before continuing
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    builder.setTitle(getString(R.string.enter_pincode));
                    builder.setCancelable(false);

                    // Set up the input
                    ViewGroup viewGroup = ((ViewGroup) ((ViewGroup) this
                            .findViewById(android.R.id.content)).getChildAt(0));
                    View viewInflated = LayoutInflater.from(this).inflate(R.layout.pincode_popup, viewGroup, false);

                    final EditText input = (EditText) viewInflated.findViewById(R.id.input);
                    builder.setView(viewInflated);

                    // Set up the buttons
                    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String enteredPincode = input.getText().toString();

                            //check pin code
                            if (correctPinCode.equals(enteredPincode)) {
                                dialog.dismiss();
                                associatePartTwo(unitEmpty, finalUnit, oldUnitAssociation, isPersonChanged, pAssociation, oldPersonAssociation);
                            } else {
                                Toast.makeText(AssociationActivity.this, AssociationActivity.this.getString(R.string.pincode_incorrect), Toast.LENGTH_LONG).show();
                                dialog.cancel();
                            }
                        }
                    });
                    builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    builder.show();
                }
            } else {
                associatePartTwo(unitEmpty, finalUnit, oldUnitAssociation, isPersonChanged, pAssociation, oldPersonAssociation);
            }
        }
    }

    /**
     * Saves the person association when changed and sends its stored id through Communicator. It
     * then builds the unit association the same way and saves and sends it only when changed.
     * Afterwards it broadcasts RESTART_TRACKING, hides the keyboard and finishes. It can run from
     * the PIN dialog after associate has returned, so the unit association uses the lock flag as
     * it stands at that moment.
     */
    private void associatePartTwo(boolean unitEmpty, Unit finalUnit, Association oldUnitAssociation, boolean isPersonChanged, Association pAssociation, Association oldPersonAssociation) {
        //only send update when association is changed
        if (isPersonChanged) {
            logger.logInfo("User set new person association: " + pAssociation.getEntityId());
            Long pId = this.associationManager.saveAssociation(pAssociation);
            Communicator.getInstance()
                    .sendAssociationUpdate(pId);
        }

        // Create unit association vo
        final Association uAssociation = new Association();
        uAssociation.setTimeIndicator(new Date());
        uAssociation.setCommissioningCode(this.code);
        uAssociation.setActive(true);
        uAssociation.setEntityGroup(EntityGroupType.UNIT);
        uAssociation.setAssociationType(isVehicleLocked ? AssociationType.CLIENT_LOCKED : AssociationType.NOT_LOCKED);
        uAssociation.setReason(AssociationReason.CLIENT);
        uAssociation.setReasonValue("On association activity");
        if (!unitEmpty && finalUnit != null) {
            uAssociation.setEntityId(finalUnit.getId());
        }

        final boolean isUnitChanged = this.isAssociationUpdateNeeded(oldUnitAssociation, uAssociation);

        //only send update when association is changed
        if (isUnitChanged) {
            logger.logInfo("User set new unit association: " + uAssociation.getEntityId());
            Long uId = this.associationManager.saveAssociation(uAssociation);
            Communicator.getInstance()
                    .sendAssociationUpdate(uId);
        }

        // Restart tracking
        Intent restartTrackingIntent = new Intent("RESTART_TRACKING");
        this.sendBroadcast(restartTrackingIntent);
        // The keyboard is hidden for both fields before finishing so it does not stay on screen.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.personTxt.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(this.unitTxt.getWindowToken(), 0);
        this.finish();
    }

    /**
     * Decides whether the new association should replace the old one. With no old association or
     * no old entity id, it does so only if the new one has an entity. An old association locked
     * physically or by the server is never replaced. Otherwise it is replaced when the entity
     * differs or the type differs. For example, old NOT_LOCKED entity 5 and new CLIENT_LOCKED
     * entity 5 gives true; old SERVER_LOCKED entity 5 and new entity 7 gives false; old null and
     * new without entity gives false.
     */
    private boolean isAssociationUpdateNeeded(Association oldA, Association newA) {
        boolean changed = false;
        if (oldA == null || oldA.getEntityId() == null) {
            if (newA != null && newA.getEntityId() != null) {
                changed = true;
            }
        } else {
            if (!oldA.getAssociationType()
                    .equals(AssociationType.PHYSICAL_LOCKED) && !oldA.getAssociationType()
                    .equals(AssociationType.SERVER_LOCKED)) {
                if (oldA.getEntityId()
                        .equals(newA.getEntityId())) {
                    if (!oldA.getAssociationType()
                            .equals(newA.getAssociationType())) {
                        changed = true;
                    }
                } else {
                    changed = true;
                }
            }
        }

        return changed;
    }


    /**
     * Looks up every identifier whose value equals the scanned data. An identifier with a person
     * id fills the person field and records personBadged; otherwise a unit id fills the unit
     * field. With several matches, later ones overwrite earlier text in the same field, and ids
     * with no stored entity are skipped.
     */
    private void handleScanning(String data, IdentifierType type) {
        List<Identifier> identifiers = identifierDao.getIdentifiersByValue(data);
        for (Identifier identifier : identifiers) {
            if (identifier.getPersonId() != null) {
                Person p = this.personDao.getPersonById(identifier.getPersonId());
                if (p != null) {
                    this.personTxt.setText(p.getName());
                    this.personTxt.clearFocus();
                    this.personBadged = p.getName();
                }
            } else if (identifier.getUnitId() != null) {
                Unit u = this.unitDao.getUnitById(identifier.getUnitId());
                if (u != null) {
                    this.unitTxt.setText(u.getName());
                    this.unitTxt.clearFocus();
                }
            }
        }
    }

    @Override
    protected void

    onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns null for results that are not from the barcode scanner, which then go to the
        // default handling.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // A cancelled scan has null contents and changes nothing.
            if (result.getContents() != null) {
                String value = result.getContents();
                // A value longer than 11 characters is looked up by its first 11 when they form a
                // valid RRN, otherwise by the whole value; a 15-character code whose first 11 pass
                // validation is searched with just those 11.
                if (value.length() > 11) {
                    // Longer than an RRN: check the first 11 characters
                    String rrn = value.substring(0, 11);

                    if (RRNValidator.isValidRRN(rrn)) {
                        handleScanning(rrn, IdentifierType.RRN);
                    } else {
                        handleScanning(value, IdentifierType.UNDEFINED);
                    }
                } else {
                    // Short values are searched as given; validation only changes the type label
                    // passed along.
                    if (RRNValidator.isValidRRN(value)) {
                        handleScanning(value, IdentifierType.RRN);
                    } else {
                        handleScanning(value, IdentifierType.UNDEFINED);
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Handle a new NFC intent.
     *
     * @param intent the intent containing the NFC scan
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // NFC tags delivered through foreground dispatch arrive here and are handed to the helper.
        super.onNewIntent(intent);
        this.nfcHelper.handleIntent(intent);
    }

    /**
     * Reloads the data received from the server.
     */
    private class DataSyncReceiver
            extends BroadcastReceiver {

        /**
         * Gets the broadcasted data sync type and reloads the correct data.
         *
         * @param context Unused context parameter.
         * @param intent  The intent for broadcasting data synchronization.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "type" extra must name a DataSyncType constant exactly; a missing or unknown
            // value makes valueOf throw. Types other than persons and units are ignored.
            String type = intent.getStringExtra("type");
            switch (DataSyncType.valueOf(type)) {
                case PERSONS:
                    AssociationActivity.this.reloadPersons();
                    break;
                case UNITS:
                    AssociationActivity.this.reloadUnits();
                    break;
                default:
                    break;
            }
        }
    }

    private class AssociationUpdateReceiver
            extends BroadcastReceiver {

        /**
         * Reloads the current associations when they are updated.
         *
         * @param context Unused context parameter.
         * @param intent  The intent for broadcasting the association update.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("type");

            // Overwrites both fields with the currently associated names, discarding any text
            // typed but not yet saved.
            String person = associationManager.getCurrentAssociatedPersonName();
            personTxt.setText(person);
            personTxt.clearFocus();

            Association pAsso = associationManager.getCurrentAssociation(EntityGroupType.PERSON);
            // Lock flags are refreshed only for groups that have a current association; otherwise
            // the previous flag and drawing remain.
            if (pAsso != null) {
                isPersonLocked = !pAsso.getAssociationType()
                        .equals(AssociationType.NOT_LOCKED);
                AssociationActivity.this.updateLock(EntityGroupType.PERSON);
            }

            String unit = associationManager.getCurrentAssociatedUnitName();
            unitTxt.setText(unit);
            unitTxt.clearFocus();

            Association uAsso = associationManager.getCurrentAssociation(EntityGroupType.UNIT);
            if (uAsso != null) {
                isVehicleLocked = !uAsso.getAssociationType()
                        .equals(AssociationType.NOT_LOCKED);
                AssociationActivity.this.updateLock(EntityGroupType.UNIT);
            }
        }
    }

    private class ScanReceiver
            extends BroadcastReceiver {

        /**
         * Gets the broadcasted NFC or scanner data.
         *
         * @param context Unused context parameter.
         * @param intent  The intent containing the scanned value.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without extras are ignored; an NFC value takes precedence over scanner data
            // when both are present.
            Bundle extras = intent.getExtras();

            if (extras != null) {
                // Get NFC data.
                if (intent.hasExtra("nfcValue")) {
                    String nfcValue = intent.getStringExtra("nfcValue");
                    handleScanning(nfcValue, IdentifierType.RFID);
                } else if (intent.hasExtra("com.symbol.datawedge.data_string")) {
                    // Get RRN data.
                    String data = intent.getStringExtra("com.symbol.datawedge.data_string");
                    // Scanner data that is not a valid RRN is dropped here, whereas the camera
                    // path still searches such values as undefined.
                    if (RRNValidator.isValidRRN(data)) {
                        handleScanning(data, IdentifierType.RRN);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the camera request is handled. A grant starts the scan at once so the user does not
        // have to tap the icon again, and a denial does nothing.
        switch (requestCode) {
            case AndroidPermissionHelper.REQUEST_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    IntentIntegrator integrator = new IntentIntegrator(AssociationActivity.this);
                    integrator.initiateScan();
                }
                break;
        }
    }
}
