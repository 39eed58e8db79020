package com.garmin.android.fleet.api;

import android.location.Address;

import java.util.ArrayList;

/**
 * Address {@link Place} Attributes.
 *
 * This class contains the attributes (where the Place data is stored) for an Address
 * {@link Place}.
 */
public class AddressAttribute {

    /**
     * Place ID for addresses.
     */
    static final String PLACE_ID = "android.location.Address";

    /* Extras used in the Address instance of a Place */
    private static final String EXTRAS_DISPLAY_PHONE_ID = "display_phone";
    private static final String EXTRAS_INTERSECTION_STREETS = "intersection_streets";
    static final String EXTRAS_STREET_NUM = "street_num";
    static final String EXTRAS_STREET_NAME = "street_name";
    static final String EXTRAS_FULL_STATE = "full_state";

    /**
     * Gets the address for this {@link Place}.
     * @return The {@link Address} of the {@link Place}
     */
    public static Address getAddress(Place place) {
        // The Address is stored in the Place attributes under its class name as the key; returns
        // null when none is set.
        return place.getAttributes().getParcelable(PLACE_ID);
    }

    /**
     * Sets the address for this {@link Place}.
     * @param address The {@link Address} of the {@link Place}
     */
    public static void setAddress(Place place, Address address) {

        // Null is allowed (valid use case for an unpopulated place)
        if (address != null) {
            // Stores the Address object under PLACE_ID; the extras helpers below read and write
            // that Address's extras.
            place.getAttributes().putParcelable(PLACE_ID, address);
        } else {
            place.getAttributes().remove(PLACE_ID);
        }
    }

    /**
     * Checks if this {@link Place} has an address data set.
     * @return True if an address is available for this {@link Place}, otherwise false
     */
    public static boolean hasAddress(Place place) {
        return place.getAttributes().containsKey(PLACE_ID);
    }

    /**
     * Get the display phone number (without format adjustment).
     * This method will not modify the display phone number, so may be returned in its raw format
     * from the data provider.
     * NOTE: This method is not providing the generic E.164 phone numbers, so is only suited for 
     *       displaying/presenting the formatted string.
     * 
     * @return String representing the display phone number for the {@link Place}
     */
    public static String getDisplayPhoneNumber(Place place) {
        // The extras helpers below assume an Address has been set and that its extras Bundle
        // exists; otherwise they fail with a NullPointerException.
        return getAddress(place).getExtras().getString(EXTRAS_DISPLAY_PHONE_ID);
    }

    /**
     * Set the display phone number (as formatted for users).
     * @param displayNumber String representing the display phone number
     */
    public static void setDisplayPhoneNumber(Place place, String displayNumber) {

        // A null or empty phone number removes the stored one
        if (displayNumber != null && displayNumber.length() > 0) {
            // Only non-empty values are stored, so hasDisplayPhoneNumber reports false for an
            // empty string.
            getAddress(place).getExtras().putString(EXTRAS_DISPLAY_PHONE_ID, displayNumber);
        } else {
            getAddress(place).getExtras().remove(EXTRAS_DISPLAY_PHONE_ID);
        }
    }

    /**
     * Is a display phone number available for this {@link Place}?
     * @return True if a display phone number is available, false otherwise
     */
    public static boolean hasDisplayPhoneNumber(Place place) {
        return getAddress(place).getExtras().containsKey(EXTRAS_DISPLAY_PHONE_ID);
    }

    /**
     * Get the intersection streets for this {@link Place}.
     * @return The streets found in this {@link Place} data.
     */
    public static ArrayList<String> getIntersectionStreets(Place place) {
        // Unlike the other extras, intersection streets live in the Place attributes directly, not
        // in the Address extras.
        return place.getAttributes().getStringArrayList(EXTRAS_INTERSECTION_STREETS);
    }

    /**
     * Set the intersection streets for this {@link Place}.
     * @param value The intersection streets.
     */
    public static void setIntersectionStreets(Place place, ArrayList<String> value) {
        // A null list is stored as is, so hasIntersectionStreets still reports true afterwards.
        place.getAttributes().putStringArrayList(EXTRAS_INTERSECTION_STREETS, value);
    }

    /**
     * Are any intersection streets available?
     * @return True if there are intersection streets available, otherwise false.
     */
    public static boolean hasIntersectionStreets(Place place) {
        return place.getAttributes().containsKey(EXTRAS_INTERSECTION_STREETS);
    }

    /**
     * Get the street number of this {@link Place}.
     * @return The street number found in this {@link Place} data.
     */
    public static String getStreetNumber(Place place) {
        return getAddress(place).getExtras().getString(EXTRAS_STREET_NUM);
    }

    /**
     * Set the street number of this {@link Place}.
     * @param value The street number of this {@link Place}.
     */
    public static void setStreetNumber(Place place, String value) {

        // An empty or null value removes the key, so "has" means a non-empty value is present.
        if (value != null && value.length() > 0) {
            getAddress(place).getExtras().putString(EXTRAS_STREET_NUM, value);
        } else {
            getAddress(place).getExtras().remove(EXTRAS_STREET_NUM);
        }
    }

    /**
     * Does this {@link Place} have an street number available?
     * @return True if there is a street number available, otherwise false.
     */
    public static boolean hasStreetNumber(Place place) {
        return getAddress(place).getExtras().containsKey(EXTRAS_STREET_NUM);
    }

    /**
     * Get the street name of this {@link Place}.
     * @return The street name found in this {@link Place} data.
     */
    public static String getStreetName(Place place) {
        return getAddress(place).getExtras().getString(EXTRAS_STREET_NAME);
    }

    /**
     * Set the street name of this {@link Place}.
     * @param value Set the street name of this {@link Place}.
     */
    public static void setStreetName(Place place, String value) {

        // Same rule as the street number: empty or null clears the entry.
        if (value != null && value.length() > 0) {
            getAddress(place).getExtras().putString(EXTRAS_STREET_NAME, value);
        } else {
            getAddress(place).getExtras().remove(EXTRAS_STREET_NAME);
        }
    }

    /**
     * Is a street name available for this {@link Place}?
     * @return True if there is a street name available, otherwise false.
     */
    public static boolean hasStreetName(Place place) {
        return getAddress(place).getExtras().containsKey(EXTRAS_STREET_NAME);
    }

    /**
     * Gets the full name of the state for this {@link Place}.
     * @return The full name of the state found in this {@link Place} data.
     */
    public static String getFullState(Place place) {
        return getAddress(place).getExtras().getString(EXTRAS_FULL_STATE);
    }

    /**
     * Sets the full name of the state for this {@link Place}.
     * @param value The full name of the state for this {@link Place}.
     */
    public static void setFullState(Place place, String value) {

        // Same rule: empty or null clears the entry.
        if (value != null && value.length() > 0) {
            getAddress(place).getExtras().putString(EXTRAS_FULL_STATE, value);
        } else {
            getAddress(place).getExtras().remove(EXTRAS_FULL_STATE);
        }
    }

    /**
     * Does this {@link Place} have a full name of state available?
     * @return True if there is a full name of state is available, otherwise false.
     */
    public static boolean hasFullState(Place place) {
        return getAddress(place).getExtras().containsKey(EXTRAS_FULL_STATE);
    }
}
