package com.garmin.android.fleet.api;

import android.os.RemoteException;

import java.util.List;

/**
 * $protected$ Implemented by hosting infotainment application. Provides access to device manager APIs.
 */
public abstract class DeviceManagerProvider extends BaseProvider<DeviceManagerProvider> {

	private static final String TAG = "fleet.api.device";
	
	/**
	 * Created lazily and then shared for the life of the process.
	 */
	private static DeviceManagerProvider provider = null;
	
	/**
     * Returns an instance to make API management calls to the
     * DeviceManagerProvider.
     *
     * @return instance of the DeviceManagerProvider implementation.
     */
    public static synchronized DeviceManagerProvider getInstance() {
	
        // The method is synchronized, so concurrent first calls cannot create two instances.
        if (provider == null) {
            try
            {       
                @SuppressWarnings("unchecked")
				Class<DeviceManagerProvider> deviceProviderClass = (Class<DeviceManagerProvider>) Class
						.forName("com.garmin.android.fleet.provider.DeviceManagerProviderImpl");
					
                provider = deviceProviderClass.newInstance();
            }
            catch (Exception ex)
            {
                // Any failure to load or create the class, whatever the cause, becomes this error,
                // and the original exception is not kept.
                throw new NoClassDefFoundError("Missing DeviceManagerProvider Implementation");
            }
        }
        return provider;
    }
	
	/**
     * Hide storage alert broadcast action.
     */
    public static final String ACTION_HIDE_STORAGE_USB_NOTIFICATION = "com.garmin.android.fleet.intent.action.HIDE_STORAGE_USB_NOTIFICATION";

	/**
     * Hide storage alert broadcast action.
     */
    public static final String ACTION_HIDE_STORAGE_SD_NOTIFICATION = "com.garmin.android.fleet.intent.action.HIDE_STORAGE_SD_NOTIFICATION";
    
    /**
     * Hide battery alert broadcast action.
     */
    public static final String ACTION_HIDE_BATTERY_DISCHARGE_NOTIFICATION = "com.garmin.android.fleet.intent.action.HIDE_BATTERY_DISCHARGE_NOTIFICATION";
    
    /**
     * EXTRA_HIDE_NOTIFICATION Key
     * boolean True: hide the given notification(s), 
     * 		   False: notifications may show up in alert console
     */
    public static final String EXTRA_HIDE_NOTIFICATION = "com.garmin.android.fleet.intent.EXTRA_HIDE_NOTIFICATION";
    
    /**
     * ACTION_SCREEN_OFF
     * Action to trigger screen turn-off.
     * Java: ACTION_SCREEN_OFF
     */
    public static final String ACTION_SCREEN_OFF = "com.garmin.android.fleet.intent.action.SCREEN_OFF";

    /**
     * ACTION_SCREEN_ON
     * Action to trigger screen turn-on.
     * Java: ACTION_SCREEN_ON
     */
    public static final String ACTION_SCREEN_ON = "com.garmin.android.fleet.intent.action.SCREEN_ON";

    /**
     * ACTION_EXTRACT_LOG_FILES
     */
    public static final String ACTION_EXTRACT_LOG_FILES = "com.garmin.android.fleet.intent.action.EXTRACT_LOG_FILES";

    /**
     * Startup warning accept broadcast action.
     */
    public static final String ACTION_STARTUP_WARNING_ACCEPT = "com.garmin.android.fleet.intent.action.STARTUP_WARNING_ACCEPT";
    
    /** EXTRA_LOG_TYPES: A list of LogType enum values as csv String*/
    public static final String EXTRA_LOG_TYPES = "com.garmin.android.fleet.intent.EXTRA_LOG_TYPES";
    
    /** EXTRA_LOG_START_DATE: A UTC-based epoch timestamp long value */
    public static final String EXTRA_LOG_START_DATE = "com.garmin.android.fleet.intent.EXTRA_LOG_START_DATE";
    
    /** EXTRA_LOG_END_DATE: A UTC-based epoch timestamp long value */
    public static final String EXTRA_LOG_END_DATE = "com.garmin.android.fleet.intent.EXTRA_LOG_END_DATE";
    
    /** EXTRA_LOG_SFTP_ALTERNATIVE_CREDENTIALS: Defines whether or not to use alternative SFTP credentials, instead of the ones set in ConfigurationProvider */
    public static final String EXTRA_LOG_SFTP_ALTERNATIVE_CREDENTIALS = "com.garmin.android.fleet.intent.EXTRA_LOG_SFTP_ALTERNATIVE_CREDENTIALS";
    
    /** EXTRA_LOG_TRANSFER_RECENT: A boolean which indicates that the recent log set is supposed to be transferred */
    public static final String EXTRA_LOG_TRANSFER_RECENT = "com.garmin.android.fleet.intent.EXTRA_LOG_TRANSFER_RECENT";
    
    
    /**
     * Intent extra carrying the dock attributes.
     */
    public static final String EXTRA_DOCK_ATTRIBUTES = "com.garmin.android.intent.extra.DOCK_ATTRIBUTES";

	/**
	 * Broadcast action triggered when the vehicle master volume is changed <p/>
	 * Extras: 
	 * <pre>
	 *     EXTRA_MASTER_VOLUME
	 *     EXTRA_MASTER_VOLUME_MUTED
	 * </pre>
	 */
	public static final String MASTER_VOLUME_CHANGED_ACTION = "android.media.MASTER_VOLUME_CHANGED_ACTION";
	/**
	 * Broadcast action triggered when the vehicle master mute state is changed <p/>
	 * Extras: 
	 * <pre>
	 *     EXTRA_MASTER_VOLUME_MUTED
	 *     EXTRA_MASTER_VOLUME
	 * </pre>
	 */
	public static final String MASTER_MUTE_CHANGED_ACTION = "android.media.MASTER_MUTE_CHANGED_ACTION";
	/** Extra for {@link #MASTER_VOLUME_CHANGED_ACTION} which indicates vehicle master volume */
	public static final String EXTRA_MASTER_VOLUME = "android.media.EXTRA_MASTER_VOLUME_VALUE";
	/** Extra for {@link #MASTER_VOLUME_CHANGED_ACTION} which indicates vehicle master mute state */
	public static final String EXTRA_MASTER_VOLUME_MUTED = "android.media.EXTRA_MASTER_VOLUME_MUTED";

	/** Maximum volume level which can be set in the {@link #setMasterVolume(int, boolean)} method. */
	public static final int MAX_VOLUME_LEVEL = 10;

    /**
     * Permission name for the Device Manager Provider API
     */
    public static final String PERMISSION_DEVICE_MANAGER_PROVIDER = "com.garmin.android.fleet.permission.DEVICE_MANAGER_PROVIDER";

    /** Disables/enables the black overlay on the screen.
     *
     * @hide
     * */
	public abstract void enableScreen() throws RemoteException;
	/** Disables/enables the black overlay on the screen. Use especially in case the head unit is stolen
	 * and a entry or boot code is required.
	 * 
	 * @hide
	 */
	public abstract void disableScreen() throws RemoteException, UnmetPreconditionException;
	
	/**
	 * List of locks available for setSettingLocked and getSettingLock
	 */
	public static enum SettingLock {
		/** The wifi setting */
		WIFI,
		/** The Bluetooth setting */
		BLUETOOTH,
		/** The SYNC broadcast setting */
		SYNC,
		/** The GPS broadcast setting */
		GPS;
		
		/**
		 * Returns the constant name itself, so text form and name() always match.
		 */
		@Override
		public String toString(){
			return name();
		}
	}
	
	/**
	 * Retrieves the state of a setting lock.
	 * 
	 * @param lock setting lock identifier
	 * @return <code>true</code> if settings lock set
	 * @throws {@link RemoteException}
	 */
	public abstract boolean getSettingLock(SettingLock lock) throws RemoteException;
	
	/**
	 * Sets a setting lock into locked state, so that it cannot be modified via any UI.
	 * 
	 * @param lock setting lock identifier
	 * @throws {@link RemoteException}
	 */
	public abstract void setSettingLocked(SettingLock lock, boolean isLocked) throws RemoteException;

	
	/**
	 * List of currently supported language options 
	 */
	public static interface LanguageOption {

		/**
		 * Language ID, e.g. en-US, rather than display label.
		 * 
		 * @return ID of this language option
		 */
		public String getId();

		/**
		 * Language display label.
		 * 
		 * @return Display label of this language option
		 */
		public String getLabel();

	}
	
	/**
	 * Get Text (GUI) Language options available on the head unit
	 * @return list of languages.
	 * @throws RemoteException
	 * @see LanguageOption
	 */
	public abstract List<LanguageOption> getTextLanguageOptions() throws RemoteException;

	/**
	 * Get Voice (TTS) Language options available on the head unit
	 * @return list of languages.
	 * @throws RemoteException
	 * @see LanguageOption
	 */
	public abstract List<LanguageOption> getVoiceLanguageOptions() throws RemoteException;

	
	/**
	 * Get Keyboard Language options available on the head unit
	 * @return list of languages.
	 * @throws RemoteException
	 * @see LanguageOption
	 */
	public abstract List<LanguageOption> getKeyboardLanguageOptions() throws RemoteException;

	/**
	 * Get current Text (GUI) language.
	 * @return language ID or an empty string if current language is invalid.
	 * @throws RemoteException
	 */
	public abstract String getTextLanguage() throws RemoteException ;
	/**
	 * Sets the GUI language via ID.
	 * @param lang ID of the language to be set.
	 * @throws RemoteException
	 */
	@Deprecated
	public abstract void setTextLanguage(String lang) throws RemoteException;
	
	
	/**
	 * Get current Voice (TTS) language.
	 * @return language ID or an empty string if current language is invalid.
	 * @throws RemoteException
	 */
	public abstract String getVoiceLanguage() throws RemoteException ;
	
	/**
	 * Sets the Voice language via ID.
	 * @param lang ID of the language to be set.
	 * @throws RemoteException
	 */
	public abstract void setVoiceLanguage(String lang) throws RemoteException;
	

	/**
	 * Get current Keyboard language.
	 * @return language ID or an empty string if current language is invalid.
	 * @throws RemoteException
	 */
	public abstract String getKeyboardLanguage() throws RemoteException ;
	/**
	 * Sets the Keyboard language via ID.
	 * @param lang ID of the language to be set.
	 * @throws RemoteException
	 */
	@Deprecated
	public abstract void setKeyboardLanguage(String lang) throws RemoteException;
	
	/**
	 * Retrieves the muted state of the master volume.
	 * 
	 * @return <code>true</code> if muted
	 * @throws RemoteException
	 */
	public abstract boolean isMasterMute() throws RemoteException;
	/**
	 * Mutes or un-mutes the master volume.
	 * 
	 * @param mute true to mute, false to un-mute
	 * @throws RemoteException
	 */
	public abstract void setMasterMute(boolean mute) throws RemoteException;
	/**
	 * Gets the current vehicle level volume.
	 * 
	 * @return the volume level in range 0..{@value #MAX_VOLUME_LEVEL}
	 * @throws RemoteException
	 */
	public abstract int getMasterVolume() throws RemoteException ;
	/**
	 * Sets the vehicle volume.
	 * 
	 * @param volume the volume level in range 0..{@value #MAX_VOLUME_LEVEL}
	 * @param showUi <code>true</code> to show the large vehicle volume popup
	 * @throws RemoteException
	 */
	public abstract void setMasterVolume(int volume, boolean showUi) throws RemoteException;
	/**
	 * Retrieves the master volume lock state.
	 * 
	 * @return <code>true</code> if set
	 * @throws RemoteException
	 */
	public abstract boolean isMasterVolumeLocked() throws RemoteException;
	/**
	 * Gets the current stream type used for navigation audio.
	 * 
	 * @return the audio stream type
	 */
	public abstract int getNavigationAudioStreamType();

	/**
	 * Enumeration of possible display color modes.
	 * 
	 * @see #setColorMode(ColorMode)
	 */
	public enum ColorMode {
		/**
		 * Auto, day and night display modes. getColorMode and setColorMode, which take and return
		 * these, are deprecated.
		 */
		COLOR_MODE_AUTO,
		COLOR_MODE_DAY,
		COLOR_MODE_NIGHT
	}
	
	/**
	 * Gets the color mode of the OEM application hosting the HMI provider.
	 * 
	 * @return Current color mode
	 * @throws RemoteException
	 */
	@Deprecated
	public abstract ColorMode getColorMode() throws RemoteException, UnsupportedOperationException;
	/**
	 * Sets the color mode of the OEM application hosting the HMI provider.
	 * 
	 * @param mode Colormode to apply
	 * @throws RemoteException
	 */
	@Deprecated
	public abstract void setColorMode(ColorMode mode) throws RemoteException, UnsupportedOperationException;

	/**
	 * Reboots this head unit
	 * 
	 * @throws RemoteException
	 */
	public abstract void reboot() throws RemoteException;

	/**
	 * Shuts down this head unit
	 * 
	 * @throws RemoteException
	 */
	public abstract void shutdown() throws RemoteException;

	/**
	 * Checks if head unit will be shut down if power button is pressed 
	 * 
	 * @throws RemoteException
	 */
	public abstract boolean isSleepWithPowerButtonEnabled() throws RemoteException;
    
	/**
	 * Determines if head unit will be shut down if power button is pressed 
	 * 
	 * @throws RemoteException
	 */
	public abstract void setSleepWithPowerButtonEnabled(boolean enabled) throws RemoteException;

	/**
	 * Checks whether sleep in dock is enabled on the head unit.
	 * 
	 * @throws RemoteException
	 */
	public abstract boolean isSleepInDockEnabled() throws RemoteException;
    
	/**
	 * Enables or disables sleep in dock on the head unit.
	 * 
	 * @throws RemoteException
	 */
	public abstract void setSleepInDockEnabled(boolean enabled) throws RemoteException;

	/**
     * Values for addition of the type field of the {@link #EXTRA_DOCK_ATTRIBUTES}
	 */
	public static final int DOCK_SUPPORT_NONE = 0;
	/**
	 * A type value for EXTRA_DOCK_ATTRIBUTES marking video-in support. DOCK_SUPPORT_NONE is 0.
	 */
	public static final int DOCK_SUPPORT_VIDEOIN = 1;

	/**
	 * Values that can be named in the EXTRA_LOG_TYPES csv string.
	 */
	public static enum LogType {
		/** logcat logs */
		LOGCAT,
		/** ANR logs */
		ANR,
		/** Browser logs */
		BROWSER,
		/** fleet logfiles */
		FLEET,
		/** Garmin Update Service logfiles */
		GARMIN_UPDATE
	}
	
	/**
	 * Clears existing APNs and sets default ones.
	 * 
	 * @return Whether this truly restored default APNs
	 * @throws UnsupportedOperationException Where not available
	 * @throws RemoteException
	 */
	public abstract boolean restoreApnDefault()throws UnsupportedOperationException, RemoteException;
	/**
	 * Returns the APN with given name and MNC+MCC.
	 *
	 * @param name Optional APN filter, can be an empty string
	 * @param mnccc Implementation-specified identifier for an MNC|MCC set to create a unique identifier
	 * @return {@link Apn} matching the filter
	 * @throws UnsupportedOperationException Where not available
	 * @throws RemoteException
	 */
	public abstract Apn getApn(final String name, final String mnccc)
			throws ApnNotFoundException, UnsupportedOperationException,
			RemoteException;
	/**
	 * Returns the preferred (current) APN.
	 *
	 * @return Preferred ("current") APN
	 * @throws UnsupportedOperationException Where not available
	 * @throws RemoteException
	 */
	public abstract Apn getPreferredApn()
			throws ApnNotFoundException, UnsupportedOperationException,
			RemoteException;
	/**
	 * Sets the APN with given MNC+MCC and name as the preferred (current) APN.
	 *
	 * @param name Optional APN filter, can be an empty string
	 * @param mnccc The MNC+MCC set containing selected APN
	 * @return Whether the APN was set as preferred
	 * @throws UnsupportedOperationException Where not available
	 * @throws RemoteException
	 */
	public abstract boolean setPreferredApn(final String name, final String mnccc)
			throws ApnNotFoundException, UnsupportedOperationException,
			RemoteException;
	/**
	 * Deletes the APN identified by given MNC+MCC and name.
	 *
	 * @param name Optional APN filter, can be an empty string
	 * @param mnccc The MNC+MCC set containing deleted APN
	 * @return Whether the APN was deleted
	 * @throws UnsupportedOperationException Where not available
	 * @throws RemoteException
	 */
	public abstract boolean deleteApn(final String name, final String mnccc)
			throws ApnNotFoundException, UnsupportedOperationException,
			RemoteException;
	/**
	 * Add or update APN, identified by given MNC+MCC and name in the case
	 * of a new APN, in the same name slot in the case of an updated APN.
	 *
	 * @param apn Apn to add or update
	 * @return Whether the APN was added or updated
	 * @throws UnsupportedOperationException Where not available
	 * @throws RemoteException
	 */
	public abstract boolean addOrUpdateApn(final Apn apn) throws UnsupportedOperationException,
			RemoteException;

	/**
	 * Clears the logcat logs.
	 * 
	 * @return <code>true</code> if the logs were cleared
	 * @throws RemoteException
	 */
	public abstract boolean clearLogcatLogs() throws RemoteException;

	/**
	 * Enables or disables vehicle (logcat) logging.
	 * 
	 * @param enable whether to start watching the logfiles
	 * @return Whether this truly started logging
	 * @throws RemoteException
	 */
	public abstract boolean enableLogcatLogging(boolean enable) throws RemoteException;
	/**
	 * Reports whether logcat logging is on, as set through enableLogcatLogging.
	 */
	public abstract boolean isLogcatLoggingEnabled() throws RemoteException;

	/**
	 * Checks whether the dash cam application has been disabled.
	 *
	 * @return whether the dash cam application has been disabled
	 * @throws RemoteException
	 */
	public abstract boolean isDashCamApplicationDisabled() throws RemoteException, UnmetPreconditionException;

	/**
	 * Disables dash cam application.
	 *
	 * @param disable whether to disable the dash cam
	 * @throws UnmetPreconditionException
	 * @throws RemoteException
	 */
	public abstract void setDashCamApplicationDisabled(boolean disable) throws RemoteException, UnmetPreconditionException;
}
