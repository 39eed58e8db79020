/*
 * Builds the settings screen from one preference resource, removes entries according to the admin
 * level read from the fragment arguments, and keeps the screen in step with shared preferences.
 * onCreate runs its steps in a fixed order: it fills the key sets and inflates the tree, prunes
 * the tree, writes summaries, and only then registers the change listener and attaches click
 * handlers. Each later change refreshes that key's summary and is broadcast to the service. A
 * change to the private-mode checkbox rebuilds and re-prunes the whole tree. A log-copy action
 * copies internal log files to public Downloads storage and asks the media scanner to index them.
 */
package com.obvato.commissioningService;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.content.FileProvider;

import com.obvato.commissioningService.device.DeviceConnection;
import com.obvato.commissioningService.entity.AdminLevel;
import com.obvato.commissioningService.entity.DeviceConfigurationParameters;
import com.obvato.commissioningService.entity.cdt.tracking.TrackingConfigurationType;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.gateway.entity.clientVariables.ClientVariablesKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Settings screen whose visible preferences depend on the admin level passed in the "admin"
 * argument; every change to a shared preference is rebroadcast with the action "com.obvato.SERVICE"
 * so the service can react to it.
 */
public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set to NONE by the constructor and replaced only when the arguments carry an admin ordinal;
     * every level except SUPER_ADMIN hides parts of the tree.
     */
    private AdminLevel adminLevel;
    /**
     * Key sets filled by initPreferences. setPrefValue checks membership to decide whether a key
     * gets an entry summary, a text summary or, for PRIVATE_MODE, a rebuild.
     */
    private Set<String> listPreferences;
    private Set<String> editTextPreferences;
    /**
     * Checkbox keys never get a summary; only membership of PRIVATE_MODE has any effect in
     * setPrefValue.
     */
    private Set<String> checkboxPreferences;

    public SettingsFragment() {
        adminLevel = AdminLevel.NONE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // With readAgain false the XML defaults are written only once, so values the user has
        // already stored are kept.
        PreferenceManager.setDefaultValues(getActivity(), R.xml.preferences, false);
        // Callers are expected to set an arguments bundle, since containsKey is called on it
        // directly.
        final Bundle arguments = getArguments();

        if (arguments.containsKey("admin")) {
            // The int is an ordinal into AdminLevel.values(), so 0 maps to the first constant; a
            // value outside the enum's range throws ArrayIndexOutOfBoundsException.
            adminLevel = AdminLevel.values()[arguments.getInt("admin")];
        }

        // Must run before pruning and summaries, because it both fills the key sets and inflates
        // the preference tree that those steps search.
        initPreferences();
        PreferenceManager.getDefaultSharedPreferences(getActivity());
        hideAdminOptions();
        setPrefValues();
        // Registered after the initial summaries are written and unregistered only in onDestroy,
        // so changes made while the fragment is paused still arrive.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        setClickListeners();

        ObvatoService.determineJsonApplications();
    }

    /**
     * Sets the click listeners of ADMIN_LOCK and COPY_LOGS on the current preference tree.
     */
    private void setClickListeners() {
        // Looked up without a null check, so the resource must keep an ADMIN_LOCK entry that is
        // still reachable after pruning.
        final Preference adminBtn = findPreference("ADMIN_LOCK");
        adminBtn.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((SettingsActivity)getActivity()).showPinDialog();
                return true;
            }
        });

        // The actions category is removed for levels below ADMIN, so this null check skips the log
        // button for those levels.
        PreferenceCategory prefCatActions = (PreferenceCategory) findPreference("set_cat_actions");
        if (prefCatActions != null) {
            final Preference logsBtn = prefCatActions.findPreference("COPY_LOGS");

            if (logsBtn != null) {
                logsBtn.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        Communicator.getInstance().sendClientVariable(ClientVariablesKey.LOG.name(), "Settings copy log files clicked", true, true);

                        String dirPath = ObvatoServiceApplication.getContext().getFilesDir() + File.separator + "logs";
                        File dir = new File(dirPath);
                        // listFiles returns null when the logs directory does not exist or cannot
                        // be read; an empty directory gives an empty array, and the loop then does
                        // nothing.
                        File[] files = dir.listFiles();
                        // Copies go to a "obvato" folder under the public Downloads directory;
                        // mkdirs is a no-op when the folder already exists.
                        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "obvato";
                        File directory = new File(path);
                        directory.mkdirs();

                        // No logs directory yet: nothing to copy
                        if (files == null) {
                            return true;
                        }

                        // A single IOException ends the loop, so files after the failing one are
                        // not copied; the click is still reported as handled.
                        try {
                            for (File file : files) {
                                // The copy keeps the source file name, and copy opens it without
                                // append, so an earlier copy of the same file is overwritten.
                                File dest = new File(path, file.getName());
                                copy(file, dest);
                                // Asks the media scanner to index the new file; the null argument
                                // means no completion callback is given.
                                MediaScannerConnection.scanFile(
                                        ObvatoServiceApplication.getContext(),
                                        new String[] { dest.toString() }, new String[] { dest.getName() }, null);
                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                // The FileProvider authority comes from resources; getUriForFile
                                // throws IllegalArgumentException if dest lies outside the
                                // provider's configured paths.
                                Uri contentUri = FileProvider.getUriForFile(ObvatoServiceApplication.getContext(), ObvatoServiceApplication.getContext().getString(R.string.file_provider_authority), dest);
                                mediaScanIntent.setData(contentUri);
                                ObvatoServiceApplication.getContext().sendBroadcast(mediaScanIntent);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Streams src into dst in 1024-byte chunks after truncating dst. The nested finally blocks
     * close the output and then the input even when a read or write throws, and the input is still
     * closed if opening dst fails.
     */
    public void copy(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst, false);
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                // FileInputStream returns -1 at end of file, which ends the loop; with a non-empty
                // buffer it does not return 0.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Writes initial summaries for list and text keys only. Checkbox keys are skipped here, so the
     * PRIVATE_MODE rebuild happens only on a later change. findPreference gives null for keys
     * removed by hideAdminOptions, and setPrefValue ignores null.
     */
    private void setPrefValues() {
        for (String prefString : listPreferences) {
            final Preference preference = findPreference(prefString);
            setPrefValue(preference, prefString);
        }

        for (String prefString : editTextPreferences) {
            final Preference preference = findPreference(prefString);
            setPrefValue(preference, prefString);
        }
    }

    /**
     * SUPER_ADMIN sees everything. ADMIN loses the tracking screen and the connection and
     * developer entries. Lower levels also lose the device, service and action categories, and may
     * lose the TCP, privacy and BRILABEX entries depending on stored values.
     */
    private void hideAdminOptions() {
        if (adminLevel != AdminLevel.SUPER_ADMIN) {
            final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
            final PreferenceScreen screen = getPreferenceScreen();

            PreferenceCategory prefCatUserPrefs = (PreferenceCategory) findPreference("set_cat_user_prefs");
            PreferenceCategory prefCatDevice = (PreferenceCategory) findPreference("set_cat_device_config");
            PreferenceScreen prefCatTracking = (PreferenceScreen) findPreference("pref_cat_tracking_config");
            PreferenceCategory prefCatService = (PreferenceCategory) findPreference("set_cat_service_config");
            PreferenceScreen prefCatConnection = (PreferenceScreen) findPreference("pref_cat_connection_settings");
            PreferenceCategory prefCatActions = (PreferenceCategory) findPreference("set_cat_actions");

            // The disclaimer checkbox stays only when the device connection reports the device
            // series it checks for here.
            if (!DeviceConnection.getInstance().isGarmin7Series()) {
                prefCatService.removePreference(prefCatService.findPreference("SUPPRESS_DISCLAIMER"));
            }

            // Removing the sub-screen from the root detaches it together with all of its children.
            screen.removePreference(prefCatTracking);

            prefCatService.removePreference(prefCatService.findPreference(DeviceConfigurationParameters.DEVICE_CONFIGURATION_DEVELOPER_MODE.name()));
            prefCatService.removePreference(prefCatService.findPreference("tracking_level"));

            prefCatConnection.removePreference(prefCatConnection.findPreference(DeviceConfigurationParameters.DEVICE_CONFIGURATION_CONNECTION_URL.name()));
            prefCatConnection.removePreference(prefCatConnection.findPreference(DeviceConfigurationParameters.DEVICE_CONFIGURATION_PORT_NUMBER.name()));
            prefCatConnection.removePreference(prefCatConnection.findPreference("DEVICE_CONFIGURATION_AUTH_USER"));
            prefCatConnection.removePreference(prefCatConnection.findPreference("DEVICE_CONFIGURATION_AUTH_PASS"));


            // From here on only levels below ADMIN are handled.
            if (adminLevel != AdminLevel.ADMIN) {
                screen.removePreference(prefCatDevice);
                screen.removePreference(prefCatService);
                screen.removePreference(prefCatActions);

                // Stored values take precedence; the resource booleans are used only when a key
                // has never been written.
                boolean tcpCommunication = sp.getBoolean("tcpcommunication", getResources().getBoolean(R.bool.set_tpc_communication_default));
                boolean allowPrivacy = sp.getBoolean("allow_private", getResources().getBoolean(R.bool.set_allow_private_default));

                if (allowPrivacy) {
                    // tracking_level is a list preference stored as a string, so it is parsed, and
                    // a non-numeric stored value throws NumberFormatException. For example, a
                    // stored "0" sets allowPrivacy to false and hides the privacy category, while
                    // "2" keeps it true.
                    Integer trackingLevel = Integer.parseInt(
                            sp.getString("tracking_level", String.valueOf(ObvatoServiceApplication.getContext().getResources().getInteger(R.integer.set_tracking_level_default))));
                    if (null != trackingLevel) {
                        if (trackingLevel != 0) {
                            allowPrivacy = true;
                        } else {
                            allowPrivacy = false;
                        }
                    }
                }

                // Without TCP, both the TCP user-prefs category and the privacy category are
                // removed; with TCP, only the privacy category depends on allowPrivacy.
                if (!tcpCommunication) {
                    PreferenceCategory prefCatTrackingPrefs = (PreferenceCategory) findPreference("set_cat_user_prefs_tcp");
                    screen.removePreference(prefCatTrackingPrefs);
                    PreferenceCategory prefCatPrivacy = (PreferenceCategory) findPreference("set_cat_privacy");
                    screen.removePreference(prefCatPrivacy);
                } else {
                    if (!allowPrivacy) {
                        PreferenceCategory prefCatPrivacy = (PreferenceCategory) findPreference("set_cat_privacy");
                        screen.removePreference(prefCatPrivacy);
                    }
                }

                if (!ObvatoService.hasBrilabex) {
                    prefCatUserPrefs.removePreference(prefCatUserPrefs.findPreference("BRILABEX"));
                }
            }
        }
    }

    /**
     * Replaces any earlier sets and then inflates R.xml.preferences. The sets hold plain key
     * names, so a key missing from the resource only produces a null lookup later.
     */
    private void initPreferences() {
        listPreferences = new HashSet<>();
        listPreferences.add("log_level");
        listPreferences.add("tracking_level");
        listPreferences.add("TASK_ORDER");

        editTextPreferences = new HashSet<>();
        editTextPreferences.add(TrackingConfigurationType.TRACKING_TIMER_1.name());
        editTextPreferences.add(TrackingConfigurationType.TRACKING_TIMER_1_IDLING.name());
        editTextPreferences.add(TrackingConfigurationType.TRACKING_START_MOVING_THRESHOLD.name());
        editTextPreferences.add(TrackingConfigurationType.TRACKING_STOP_MOVING_THRESHOLD.name());
        editTextPreferences.add(TrackingConfigurationType.TRACKING_HEADING_CHANGE_THRESHOLD.name());
        editTextPreferences.add(TrackingConfigurationType.TRACKING_BATTERY_LEVEL_UNDER_THRESHOLD.name());
        editTextPreferences.add(TrackingConfigurationType.TRACKING_DISTANCE_TRAVELLED_THRESHOLD.name());
        editTextPreferences.add(TrackingConfigurationType.TRACKING_G_FORCE_POS_X_VIOLATION_THRESHOLD.name());
        editTextPreferences.add(TrackingConfigurationType.TRACKING_G_FORCE_NEG_X_VIOLATION_THRESHOLD.name());
        editTextPreferences.add(TrackingConfigurationType.TRACKING_G_FORCE_Y_VIOLATION_THRESHOLD.name());
        editTextPreferences.add(DeviceConfigurationParameters.DEVICE_CONFIGURATION_CONNECTION_URL.name());
        editTextPreferences.add(DeviceConfigurationParameters.DEVICE_CONFIGURATION_PORT_NUMBER.name());
        // DEVICE_CONFIGURATION_AUTH_PASS is not listed, so its text is never shown as a summary.
        editTextPreferences.add("DEVICE_CONFIGURATION_AUTH_USER");
        editTextPreferences.add("TRACKING_CONFIG_ID");

        checkboxPreferences = new HashSet<>();
        checkboxPreferences.add("PRIVATE_MODE");
        checkboxPreferences.add("SCREEN_OFF_TRACKING");
        checkboxPreferences.add("tcpcommunication");
        checkboxPreferences.add(DeviceConfigurationParameters.DEVICE_CONFIGURATION_DEVELOPER_MODE.name());
        checkboxPreferences.add("NOTIFICATION");
        checkboxPreferences.add("NOTIFICATION_SOUND");
        checkboxPreferences.add("PREFS_BLOCK_CRASH_REPORTS");
        checkboxPreferences.add("SUPPRESS_DISCLAIMER");
        checkboxPreferences.add("TEXT_TO_SPEECH");
        checkboxPreferences.add("BRILABEX");
        checkboxPreferences.add("UPDATE_SETTINGS_BLOCK_SERVICE");
        checkboxPreferences.add("UPDATE_SETTINGS_BLOCK_TRANSPORT");
        checkboxPreferences.add("UPDATE_SETTINGS_BLOCK_WORKORDER");

        addPreferencesFromResource(R.xml.preferences);
    }

    /**
     * A null preference, meaning a pruned or unknown key, is ignored. A list key shows the label
     * of the chosen entry and a text key shows its raw text; the casts assume the resource uses
     * those preference types for these keys.
     */
    private void setPrefValue(Preference preference, String key) {
        if (preference != null) {
            if (listPreferences.contains(key) && preference.hasKey()) {
                preference.setSummary(((ListPreference) preference).getEntry());
            }
            else if (editTextPreferences.contains(key) && preference.hasKey()) {
                preference.setSummary(((EditTextPreference) preference).getText());
            }
            else if (checkboxPreferences.contains(key) && preference.hasKey()) {
                if ("PRIVATE_MODE".equals(key)) {
                    // Clearing the screen and re-inflating gives a fresh, unpruned tree, so
                    // pruning and click handlers must be applied again. The summaries from
                    // setPrefValues are not rewritten on this path.
                    setPreferenceScreen(null);
                    addPreferencesFromResource(R.xml.preferences);
                    hideAdminOptions();
                    setClickListeners();
                }
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // For a key with no matching preference, for example one removed by pruning,
        // findPreference returns null and only the broadcast happens.
        Preference preference = findPreference(key);
        setPrefValue(preference, key);
        // Sent for every change and carries only the changed key under the extra "preference", not
        // its new value.
        Intent activateTcpIntent = new Intent();
        activateTcpIntent.putExtra("preference", key);
        activateTcpIntent.setAction("com.obvato.SERVICE");
        getActivity().sendBroadcast(activateTcpIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; without it, the shared preferences would keep
        // calling this fragment after it is destroyed.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }
}
