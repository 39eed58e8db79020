package com.obvato.commissioningServiceLib.util;

import android.content.Intent;

/**
 * Helper for Navigation Intent.
 *
 */
public class NavigationIntentHelper {

	private NavigationIntentHelper() {
	}

	public enum CustomButton {
		BUTTON_MAP_CUSTOM_1, BUTTON_MAP_CUSTOM_2
	}

	public enum PredefinedIcon {
		/**
		 * These names travel as Intent extras through icon.name(), so the spelling of each
		 * constant is part of the message format.
		 */
		ICON_ERRATIC_DRIVER, ICON_TIRE_PRESSURE, ICON_TEMPERATURE, ICON_DOOR_AJAR, ICON_VEHICLE_MAINTENANCE, ICON_GENERAL_OBDII, ICON_NUMBER_1, ICON_NUMBER_2, ICON_NUMBER_3, ICON_NO_SIGNAL, ICON_CLOCK, ICON_CALENDAR, ICON_BED, ICON_COFFEE_BREAK, ICON_TASK_LIST, ICON_WEIGH_SCALE, ICON_GENERAL_INFO, ICON_FUEL_PUMP, ICON_EU_AVAILABLE, ICON_EU_DRIVING, ICON_EU_REST, ICON_EU_WORK, ICON_FLEET_MESSAGE, ICON_FLEET_STOP_FLAG, ICON_WEATHER, ICON_TRAFFIC, ICON_FLEET_CUSTOM_FORM, ICON_EXCESSIVE_REVVING, ICON_EXCESS_IDLE_TIME, ICON_FLEET_TRUCK
	}

	/**
	 * @param action
	 *            unique action
	 * @param longitude
	 *            Longitude target value
	 * @param latitude
	 *            Latitude target value
	 * @return the start navigation Intent
	 */
	public static Intent startNavigation(String action, double longitude, double latitude) {

		Intent i = new Intent(action);
		// The "navigation" extra selects the operation. Longitude and latitude are passed as
		// doubles in degrees, unchanged.
		i.putExtra("navigation", "startNavigation");
		i.putExtra("longitude", longitude);
		i.putExtra("latitude", latitude);
		return i;
	}

	public enum ButtonSeverity {

		SEVERITY_NORMAL, SEVERITY_MEDIUM, SEVERITY_HIGH
	}

	/**
	 * @param action
	 *            unique action
	 * @param button
	 *            The custom button to show
	 * @param icon
	 *            Icon selected from a predefined set
	 * @param severity
	 *            Severity enum
	 * @param category
	 *            Category string
	 * @return the show custom button Intent
	 */
	public static Intent showCustomButtom(String action, CustomButton button, PredefinedIcon icon, ButtonSeverity severity,
			String category) {

		Intent i = new Intent(action);
		i.putExtra("navigation", "showCustomButton");
		// The enum name() is sent as the extra, so renaming constants changes what the receiver
		// sees.
		i.putExtra("button", button.name());
		i.putExtra("icon", icon.name());
		i.putExtra("severity", severity.name());
		i.putExtra("category", category);
		return i;
	}
	
	public static Intent hideCustomButtom(String action, CustomButton button) {
		
		// Only the button name is sent. The receiver identifies which button to hide by that name
		// alone.
		Intent i = new Intent(action);
		i.putExtra("navigation", "hideCustomButton");
		i.putExtra("button", button.name());
		return i;
	}

}
