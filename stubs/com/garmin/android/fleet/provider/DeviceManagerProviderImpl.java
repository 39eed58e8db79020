// Stand-in for the Garmin fleet DeviceManagerProvider implementation and the device service behind
// it, not the vendor's code. Settings are kept in memory; reboot and shutdown are counted.
package com.garmin.android.fleet.provider;

import android.content.ComponentName;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.RemoteException;

import com.garmin.android.fleet.api.Apn;
import com.garmin.android.fleet.api.ApnNotFoundException;
import com.garmin.android.fleet.api.DeviceManagerProvider;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every setter stores its value and the matching getter returns it. The language options are the
 * languages that have been set. reboot and shutdown need the bound service (BaseProvider.bindService)
 * and are counted.
 */
public class DeviceManagerProviderImpl extends DeviceManagerProvider {

    private IBinder binder;
    private boolean screenEnabled = true;
    private final EnumSet<SettingLock> locks = EnumSet.noneOf(SettingLock.class);
    private final Map<String, String> languages = new LinkedHashMap<String, String>();
    private boolean masterMute;
    private int masterVolume = MAX_VOLUME_LEVEL / 2;
    private ColorMode colorMode = ColorMode.COLOR_MODE_AUTO;
    private int rebootCount;
    private int shutdownCount;
    private boolean sleepWithPowerButton = true;
    private boolean sleepInDock;
    private final Map<String, Apn> apns = new LinkedHashMap<String, Apn>();
    private String preferredApn;
    private boolean logcatLogging;
    private boolean dashCamDisabled;

    public DeviceManagerProviderImpl() {
        super();
    }

    // ---- test hooks ----

    public synchronized int getRebootCount() {
        return rebootCount;
    }

    public synchronized int getShutdownCount() {
        return shutdownCount;
    }

    public synchronized boolean isScreenEnabled() {
        return screenEnabled;
    }

    // ---- BaseProvider ----

    @Override
    protected String getBindServiceAction() {
        return ProviderBinding.ACTION_BIND_DEVICE_MANAGER;
    }

    @Override
    protected String getServicePackageName() {
        return ProviderBinding.SERVICE_PACKAGE;
    }

    @Override
    protected synchronized boolean checkServiceReady() throws RemoteException {
        return binder != null;
    }

    @Override
    protected synchronized void connectServiceInterface(IBinder service) {
        binder = service;
    }

    @Override
    protected synchronized void disconnectServiceInterface() {
        binder = null;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        super.onServiceConnected(className, ProviderBinding.orLocal(service));
    }

    // ---- DeviceManagerProvider ----

    @Override
    public synchronized void enableScreen() throws RemoteException {
        screenEnabled = true;
    }

    @Override
    public synchronized void disableScreen() throws RemoteException {
        screenEnabled = false;
    }

    @Override
    public synchronized boolean getSettingLock(SettingLock lock) throws RemoteException {
        return locks.contains(lock);
    }

    @Override
    public synchronized void setSettingLocked(SettingLock lock, boolean isLocked) throws RemoteException {
        if (isLocked) {
            locks.add(lock);
        } else {
            locks.remove(lock);
        }
    }

    @Override
    public List<LanguageOption> getTextLanguageOptions() throws RemoteException {
        return languageOptions();
    }

    @Override
    public List<LanguageOption> getVoiceLanguageOptions() throws RemoteException {
        return languageOptions();
    }

    @Override
    public List<LanguageOption> getKeyboardLanguageOptions() throws RemoteException {
        return languageOptions();
    }

    @Override
    public String getTextLanguage() throws RemoteException {
        return language("text");
    }

    @Override
    public void setTextLanguage(String lang) throws RemoteException {
        setLanguage("text", lang);
    }

    @Override
    public String getVoiceLanguage() throws RemoteException {
        return language("voice");
    }

    @Override
    public void setVoiceLanguage(String lang) throws RemoteException {
        setLanguage("voice", lang);
    }

    @Override
    public String getKeyboardLanguage() throws RemoteException {
        return language("keyboard");
    }

    @Override
    public void setKeyboardLanguage(String lang) throws RemoteException {
        setLanguage("keyboard", lang);
    }

    @Override
    public synchronized boolean isMasterMute() throws RemoteException {
        return masterMute;
    }

    @Override
    public synchronized void setMasterMute(boolean mute) throws RemoteException {
        masterMute = mute;
    }

    @Override
    public synchronized int getMasterVolume() throws RemoteException {
        return masterVolume;
    }

    @Override
    public synchronized void setMasterVolume(int volume, boolean showUi) throws RemoteException {
        masterVolume = Math.max(0, Math.min(MAX_VOLUME_LEVEL, volume));
    }

    @Override
    public synchronized boolean isMasterVolumeLocked() throws RemoteException {
        return false;
    }

    @Override
    public int getNavigationAudioStreamType() {
        return AudioManager.STREAM_MUSIC;
    }

    @Override
    public synchronized ColorMode getColorMode() throws RemoteException {
        return colorMode;
    }

    @Override
    public synchronized void setColorMode(ColorMode mode) throws RemoteException {
        colorMode = mode;
    }

    @Override
    public void reboot() throws RemoteException {
        // In this stub a reboot only checks that the service is bound and then adds one to the
        // count read by getRebootCount; nothing restarts, unlike the fleet device manager, which
        // reboots the device.
        checkWaitService();
        synchronized (this) {
            rebootCount++;
        }
    }

    @Override
    public void shutdown() throws RemoteException {
        // As with reboot, this stub only waits for the bound service and counts the call for
        // getShutdownCount; unlike the fleet device manager, it does not power the device off.
        checkWaitService();
        synchronized (this) {
            shutdownCount++;
        }
    }

    @Override
    public synchronized boolean isSleepWithPowerButtonEnabled() throws RemoteException {
        return sleepWithPowerButton;
    }

    @Override
    public synchronized void setSleepWithPowerButtonEnabled(boolean enabled) throws RemoteException {
        sleepWithPowerButton = enabled;
    }

    @Override
    public synchronized boolean isSleepInDockEnabled() throws RemoteException {
        return sleepInDock;
    }

    @Override
    public synchronized void setSleepInDockEnabled(boolean enabled) throws RemoteException {
        sleepInDock = enabled;
    }

    /** Removes every APN that was added; the stand-in has no built-in defaults. */
    @Override
    public synchronized boolean restoreApnDefault() throws RemoteException {
        apns.clear();
        preferredApn = null;
        return true;
    }

    @Override
    public synchronized Apn getApn(String name, String mnccc) throws ApnNotFoundException, RemoteException {
        Apn apn = apns.get(apnKey(name, mnccc));
        if (apn == null) {
            throw new ApnNotFoundException(apnKey(name, mnccc));
        }
        return apn;
    }

    @Override
    public synchronized Apn getPreferredApn() throws ApnNotFoundException, RemoteException {
        if (preferredApn == null || !apns.containsKey(preferredApn)) {
            throw new ApnNotFoundException("no preferred APN");
        }
        return apns.get(preferredApn);
    }

    @Override
    public synchronized boolean setPreferredApn(String name, String mnccc) throws ApnNotFoundException, RemoteException {
        getApn(name, mnccc);
        preferredApn = apnKey(name, mnccc);
        return true;
    }

    @Override
    public synchronized boolean deleteApn(String name, String mnccc) throws ApnNotFoundException, RemoteException {
        getApn(name, mnccc);
        apns.remove(apnKey(name, mnccc));
        return true;
    }

    /** APNs are keyed by name and MCC. */
    @Override
    public synchronized boolean addOrUpdateApn(Apn apn) throws RemoteException {
        if (!apn.isValid()) {
            return false;
        }
        apns.put(apnKey(apn.getName(), apn.getMcc()), apn);
        return true;
    }

    @Override
    public synchronized boolean clearLogcatLogs() throws RemoteException {
        return true;
    }

    @Override
    public synchronized boolean enableLogcatLogging(boolean enable) throws RemoteException {
        logcatLogging = enable;
        return true;
    }

    @Override
    public synchronized boolean isLogcatLoggingEnabled() throws RemoteException {
        return logcatLogging;
    }

    @Override
    public synchronized boolean isDashCamApplicationDisabled() throws RemoteException {
        return dashCamDisabled;
    }

    @Override
    public synchronized void setDashCamApplicationDisabled(boolean disable) throws RemoteException {
        dashCamDisabled = disable;
    }

    private static String apnKey(String name, String mnccc) {
        return name + "|" + mnccc;
    }

    private synchronized String language(String kind) {
        String id = languages.get(kind);
        return id != null ? id : "";
    }

    private synchronized void setLanguage(String kind, String id) {
        languages.put(kind, id);
    }

    private synchronized List<LanguageOption> languageOptions() {
        List<LanguageOption> options = new ArrayList<LanguageOption>();
        for (final String id : new java.util.LinkedHashSet<String>(languages.values())) {
            options.add(new LanguageOption() {
                @Override
                public String getId() {
                    return id;
                }

                @Override
                public String getLabel() {
                    return id;
                }
            });
        }
        return options;
    }
}
