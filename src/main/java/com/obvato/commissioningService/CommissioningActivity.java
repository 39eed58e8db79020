/*
 * Lets the user type or scan a commissioning code, sends it to the gateway either over TCP through
 * ConnectionManager or over a cable through Communicator, and on success starts ObvatoService,
 * requests the customer configuration, stores the code and opens AssociationActivity. commission()
 * validates on the UI thread, then a worker thread calls performCommissioning() and polls the
 * shared flags isCommissioning and hasCommissiongSucceeded once per second. On the TCP path
 * performCommissioning clears the flag itself. On the cable path CommissioningReceiver clears it
 * when the answer broadcast arrives. Without the phone-state permission the activity finishes.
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
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.obvato.commissioningService.manager.ConnectionManager;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningService.util.DeviceUuidFactory;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningServiceLib.helper.AndroidPermissionHelper;
import com.obvato.commissioningServiceLib.util.StringUtils;
import com.obvato.gateway.entity.commissioning.CommissioningRequest;

import java.util.HashMap;
import java.util.Map;

public class CommissioningActivity extends Activity {

    /**
     * Dialog shown while an attempt runs; showWaitingDialog replaces it only when none is showing,
     * and hideWaitingDialog, showError and onPause cancel it.
     */
    private AlertDialog waitingDialog;
    /**
     * True while an outcome is pending; the worker thread in commission() keeps sleeping until it
     * turns false, set either by performCommissioning or by CommissioningReceiver.
     */
    private boolean isCommissioning;
    /**
     * Outcome read by the worker thread once the polling loop ends; performCommissioning resets it
     * to false at the start of each attempt.
     */
    private boolean hasCommissiongSucceeded;

    /**
     * Created and registered only on the cable path of performCommissioning; onDestroy unregisters
     * it when it is non-null.
     */
    private CommissioningReceiver commissioningReceiver;
    private static final FileLogger logger = new FileLogger(CommissioningActivity.class);

    /**
     * Registered in onResume and unregistered in onPause, so scanner broadcasts are handled only
     * while this activity is in the foreground.
     */
    private ScanReceiver scanReceiver = new ScanReceiver();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commissioning);

        final Button bOk = (Button) findViewById(R.id.button_commissioning_ok);
        final Button bScan = (Button) findViewById(R.id.button_commissioning_scan);
        // Asked at creation so that performCommissioning later finds the phone-state permission
        // granted; a refusal finishes the activity in the dialog or in onRequestPermissionsResult.
        checkAndroidPermission();

        // findViewById returns null when the layout lacks the view, so each listener is attached
        // only when its view exists.
        if (bOk != null) {
            bOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // close the keyboard
                    if (getCurrentFocus() != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }

                    commission();
                }
            });
        }

        if (bScan != null) {
            // Visibility is raised only when showCameraButton() agrees; otherwise the layout's own
            // visibility stays, but the click listener is attached either way.
            if (showCameraButton()) {
                bScan.setVisibility(View.VISIBLE);
            }
            bScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without camera permission the user is either shown an explanation first or
                    // asked directly, and onRequestPermissionsResult starts the scan once
                    // REQUEST_CAMERA is granted; with permission the scan starts at once and its
                    // result comes back through onActivityResult.
                    if (!AndroidPermissionHelper.hasPermissionCamera(CommissioningActivity.this)) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(CommissioningActivity.this,
                                Manifest.permission.CAMERA)) {
                            AlertDialog alertDialog = new AlertDialog.Builder(CommissioningActivity.this).create();
                            alertDialog.setTitle(getString(R.string.permission));
                            alertDialog.setMessage(getString(R.string.permission_camera_required));
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions(CommissioningActivity.this,
                                            new String[]{Manifest.permission.CAMERA},
                                            AndroidPermissionHelper.REQUEST_CAMERA);
                                    dialog.dismiss();
                                }
                            });
                            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(android.R.string.no), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        } else {
                            ActivityCompat.requestPermissions(CommissioningActivity.this,
                                    new String[]{Manifest.permission.CAMERA},
                                    AndroidPermissionHelper.REQUEST_CAMERA);
                        }

                    } else {
                        IntentIntegrator integrator = new IntentIntegrator(CommissioningActivity.this);
                        integrator.initiateScan();
                    }
                }
            });
        }

        final EditText commissioningValue = (EditText) findViewById(R.id.input_commissioning_value);
        if (commissioningValue != null) {

            // Prefills the field with the code saved after the last successful commissioning, or
            // an empty field when none was saved.
            String previousCode = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext()).getString("commissioning_code", "");
            commissioningValue.setText(previousCode);

            commissioningValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Removes the error mark that showError set for an empty code as soon as the
                    // field holds any text again.
                    if (!commissioningValue.getText().toString().isEmpty()) {
                        commissioningValue.setError(null);
                    }
                }
            });

            // action listener to check for the done key
            commissioningValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard's done key starts commissioning just like the OK button;
                    // returning false leaves the event unconsumed.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        commission();
                    }
                    return false;
                }
            });
        }
    }


    /**
     * Turns the NameNotFoundException that getApplicationInfo throws for an absent package into a
     * false result.
     */
    private boolean isAppInstalled(Context context, String packageName) {
        boolean appInstalled;
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }

        return appInstalled;
    }

    /**
     * True only when the device reports a camera and the package com.symbol.datawedge is absent,
     * since that package delivers scans through ScanReceiver instead.
     */
    private boolean showCameraButton() {
        boolean showButton = false;
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // the camera button is only shown when DataWedge is not installed
            boolean dataWedgeFound = isAppInstalled(this, "com.symbol.datawedge");
            if (!dataWedgeFound) {
                showButton = true;
            }
        }
        return showButton;
    }

    /**
     * parseActivityResult returns null for request codes that are not the scan's, and those go to
     * super; a scan result without contents is ignored, so no commissioning starts.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                handleScanning(result.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Undoes what commission() set up before validating: it marks the field with the error,
     * re-enables the OK button and hides the waiting dialog.
     */
    private void showError(EditText errorField, String errorText) {
        errorField.setError(errorText);
        ((Button) findViewById(R.id.button_commissioning_ok)).setEnabled(true);

        hideWaitingDialog();
    }

    /**
     * The UI steps run on the calling thread, which is the UI thread for every caller here; the
     * Handler is created on that thread so the worker thread can post the failure message back to
     * it.
     */
    private void commission() {
        final Handler handler = new Handler();

        ((TextView) findViewById(R.id.txt_commissioning_error)).setVisibility(View.INVISIBLE);

        // Disable the button when clicked
        ((Button) findViewById(R.id.button_commissioning_ok)).setEnabled(false);

        // Show waiting dialog
        showWaitingDialog();

        // Validation and commissioning
        EditText commissiongCode = (EditText) findViewById(R.id.input_commissioning_value);
        final String code = commissiongCode.getText().toString();
        logger.logDebug("Commissioning code: " + code);

        // A code of only blanks, such as "   ", counts as empty and goes to showError, while a
        // non-blank code is sent untrimmed.
        if (code != null && !code.trim().equalsIgnoreCase("")) {

            // Runs on its own thread because the TCP calls block and the cable path waits for a
            // broadcast, neither of which may hold up the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // start the commissioning
                    performCommissioning(code);

                    // Ends only when one of those paths clears the flag, checking once per second.
                    while (isCommissioning) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // check if commissioning was successful
                    if (hasCommissiongSucceeded) {

                        // commissioning was successful
                        // Start service first if not already running
                        while (!ObvatoService.serviceRunning) {
                            // Each pass asks for the service again and waits one second, until
                            // ObvatoService reports itself running; on Android O and later the
                            // service has to be started as a foreground service.
                            Intent bootIntent = new Intent(CommissioningActivity.this, ObvatoService.class);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                startForegroundService(bootIntent);
                            } else {
                                startService(bootIntent);
                            }

                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
                        // Same "tcpcommunication" preference and resource default that
                        // performCommissioning used to choose the transport; the TCP connection is
                        // rebuilt before the configuration request is sent.
                        boolean isTcp = sharedPref.getBoolean("tcpcommunication",
                                ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_tpc_communication_default));
                        if (isTcp) {
                            Communicator.getInstance().reconnect();
                        }

                        // Sent on both transports, after the service loop above has ensured
                        // ObvatoService is running.
                        Communicator.getInstance().sendCustomerConfigurationRequest();


                        // save the used commissioning code
                        SharedPreferences.Editor editor = sharedPref.edit();
                        // Stored so the next onCreate prefills this code.
                        editor.putString("commissioning_code", code);
                        editor.apply();

                        // changing activities
                        Intent intent = new Intent(CommissioningActivity.this, AssociationActivity.class);
                        // The code goes to AssociationActivity as the "code" extra, and finish()
                        // removes this screen from the back stack.
                        intent.putExtra("code", code);
                        startActivity(intent);
                        finish();

                    } else {
                        // Commissioning failed. Show the error on the UI thread
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The message is the commissioning_error text, followed by
                                // ConnectionManager's last error in parentheses on a new line when
                                // one is set, for example the no-cable text from
                                // performCommissioning.
                                String errorText = getText(R.string.commissioning_error).toString();
                                if (!StringUtils.isEmptyString(ConnectionManager.getInstance().getError())) {
                                    errorText += "\n" + "(" + ConnectionManager.getInstance().getError() + ")";
                                }
                                ((Button) findViewById(R.id.button_commissioning_ok)).setEnabled(true);

                                hideWaitingDialog();

                                ((TextView) findViewById(R.id.txt_commissioning_error)).setText(errorText);
                                ((TextView) findViewById(R.id.txt_commissioning_error)).setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }).start();

        } else {
            // An empty code never reaches the worker thread.
            showError((EditText) findViewById(R.id.input_commissioning_value),
                    getText(R.string.commissioning_code_empty_error).toString());
        }
    }

    /**
     * Checks the permission for reading phone state on start screen. If permission is not granted yet, ask the user to accept/deny.
     * The result is handled on onRequestPermissionResult when the user has acted upon it.
     */
    private void checkAndroidPermission() {
        // check if permission to read phone state is granted
        if (!AndroidPermissionHelper.hasPermissionPhoneState(this)) {
            // granting permission
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_PHONE_STATE)) {
                // The explanation dialog asks again on Yes and finishes the activity on No.
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(getString(R.string.permission));
                alertDialog.setMessage(getString(R.string.permission_phone_state_required));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(CommissioningActivity.this,
                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                AndroidPermissionHelper.REQUEST_PHONE_STATUS);
                        dialog.dismiss();
                    }
                });
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(android.R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                alertDialog.show();
            } else {
                // No explanation is due, so the system prompt is shown directly.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        AndroidPermissionHelper.REQUEST_PHONE_STATUS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A phone-state refusal, or an empty result array, shows a toast and finishes the
        // activity; a granted camera request starts the scan, while a refused one does nothing.
        switch (requestCode) {
            case AndroidPermissionHelper.REQUEST_PHONE_STATUS: {
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(CommissioningActivity.this, R.string.permission_phone_state_required, Toast.LENGTH_LONG).show();
                        }
                    });
                    finish();
                }
                break;
            }

            case AndroidPermissionHelper.REQUEST_CAMERA: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    IntentIntegrator integrator = new IntentIntegrator(CommissioningActivity.this);
                    integrator.initiateScan();
                }
                break;
            }
        }
    }


    private void performCommissioning(String code) {
        // Set first so that every return path leaves both flags in a defined state for the polling
        // loop that runs right after this method returns.
        isCommissioning = true;
        hasCommissiongSucceeded = false;

        // Without the phone-state permission no request is built: the prompt is shown again and
        // the attempt ends as failed.
        if (AndroidPermissionHelper.hasPermissionPhoneState(this)) {
            // create commissioning request
            CommissioningRequest commissioningRequest = new CommissioningRequest();
            commissioningRequest.setCode(code);

            // create the device identifier
            String identifier = DeviceUuidFactory.getInstance().getIdentifier(ObvatoServiceApplication.getContext());
            commissioningRequest.setDeviceIdentifier(identifier);

            // get the client details
            Map<String, String> detailsMap = new HashMap<>();

            // replace ',' by '.' in all information
            detailsMap.put("brand", Build.BRAND.replace(',', '.'));
            // Each value has commas turned into dots, so a model "A,B" is sent as "A.B".
            detailsMap.put("model", Build.MODEL.replace(',', '.'));
            detailsMap.put("version_release", Build.VERSION.RELEASE.replace(',', '.'));
            // From Android O the serial is read with Build.getSerial(); older versions use the
            // Build.SERIAL field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                detailsMap.put("serial", Build.getSerial().replace(',', '.'));
            } else {
                detailsMap.put("serial", Build.SERIAL.replace(',', '.'));
            }

            commissioningRequest.setClientDetails(detailsMap);

            // ConnectionManager receives the request before either transport is used.
            ConnectionManager.getInstance().createCommissioningObject(commissioningRequest);

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
            boolean isTcp = sharedPref.getBoolean("tcpcommunication",
                    ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_tpc_communication_default));
            if (isTcp) {
                // actual commissioning via gateway
                hasCommissiongSucceeded = ConnectionManager.getInstance().doCommissioning(commissioningRequest)
                        && ConnectionManager.getInstance().requestToken();

                // doCommissioning and requestToken run in order, and the token is requested only
                // when doCommissioning returns true; the flag is cleared after both, so the
                // polling loop ends on its next check.
                isCommissioning = false;

                if (hasCommissiongSucceeded) {
                    // Announces the success on the "com.obvato.COMMISSIONING" action with the code
                    // and succeeded=true, the same action CommissioningReceiver listens for.
                    Intent bootIntent = new Intent("com.obvato.COMMISSIONING");
                    bootIntent.putExtra("code", code);
                    bootIntent.putExtra("succeeded", true);
                    ObvatoServiceApplication.getContext().sendBroadcast(bootIntent);
                }
            } else {

                // check if raw is ready
                if (Communicator.getInstance().isRawReady()) {

                    // Registered before sendCommissioning, so the answer broadcast cannot arrive
                    // before anything listens for it; the flags stay pending until its onReceive
                    // runs.
                    commissioningReceiver = new CommissioningReceiver();
                    // only this app sends the commissioning answer
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        registerReceiver(commissioningReceiver, new IntentFilter("com.obvato.COMMISSIONING"), Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        registerReceiver(commissioningReceiver, new IntentFilter("com.obvato.COMMISSIONING"));
                    }
                    // actual commissioning via cable
                    Communicator.getInstance().sendCommissioning(commissioningRequest);


                } else {
                    // set error to show to the user
                    String errorText = getText(R.string.connection_error_no_cable).toString();
                    // Stored in ConnectionManager so that the failure handler in commission()
                    // appends it to the commissioning error message.
                    ConnectionManager.getInstance().setError(errorText);

                    hasCommissiongSucceeded = false;
                    isCommissioning = false;
                }
            }
        } else {
            checkAndroidPermission();
            hasCommissiongSucceeded = false;
            isCommissioning = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Listens for "com.obvato.scanaction" broadcasts; this pairs with the unregister in
        // onPause.
        registerReceiver(scanReceiver, new IntentFilter("com.obvato.scanaction"));
    }

    @Override
    protected void onPause() {
        // The dialog is cancelled when the activity leaves the foreground, but the worker thread
        // and any pending attempt carry on.
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.cancel();
        }
        unregisterReceiver(scanReceiver);

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // the commissioning answer stays awaited while paused: a broadcast missed then is not sent again
        if (commissioningReceiver != null) {
            // A receiver exists only when a cable attempt was started.
            unregisterReceiver(commissioningReceiver);
        }

        super.onDestroy();
    }

    /**
     * Repeated calls while the dialog is up keep the one dialog instead of stacking several; being
     * cancelable lets the user dismiss it, which does not stop the attempt.
     */
    private void showWaitingDialog() {
        if (waitingDialog == null || !waitingDialog.isShowing()) {
            waitingDialog = new AlertDialog.Builder(CommissioningActivity.this)
                    .setMessage(getString(R.string.commissioning_waiting))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(true).show();
        }
    }

    private void hideWaitingDialog() {
        // The field keeps the cancelled dialog, so the next showWaitingDialog finds it not showing
        // and builds a new one.
        if (waitingDialog != null) {
            waitingDialog.cancel();
        }
    }

    /**
     * Both camera results and scanner broadcasts pass through here: the scanned text replaces the
     * field's content and commissioning starts at once.
     */
    private void handleScanning(final String data) {
        EditText et = (EditText) CommissioningActivity.this.findViewById(R.id.input_commissioning_value);
        if (et != null) {
            et.setText(data);
            commission();
        }
    }

    /**
     * Scan broadcast receiver.
     */
    public class ScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final Bundle extras = intent.getExtras();
            if (extras != null) {
                // Only intents that carry extras including "com.symbol.datawedge.data_string" are
                // treated as a scan; others are ignored.
                if (intent.hasExtra("com.symbol.datawedge.data_string")) {
                    String data = intent.getStringExtra("com.symbol.datawedge.data_string");
                    handleScanning(data);
                }
            }
        }
    }

    /**
     * Commissioning broadcast receiver.
     */
    public class CommissioningReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The "succeeded" extra sets the outcome, defaulting to false, and releases the worker
            // loop; without that extra the loop keeps waiting, although the button and dialog are
            // reset either way.
            if (intent.hasExtra("succeeded")) {
                hasCommissiongSucceeded = intent.getBooleanExtra("succeeded", false);
                isCommissioning = false;
            }
            ((Button) findViewById(R.id.button_commissioning_ok)).setEnabled(true);

            hideWaitingDialog();
        }
    }
}
