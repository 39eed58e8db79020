// Stand-in for the address object of the TomTom NavApp SDK's Routeable, not the vendor's code.
package com.obsatro.navapp;

import org.json.JSONObject;

/**
 * The address of a {@link Routeable}, as a JSON object with keys such as street, house_number and
 * city.
 */
public interface Address {

    JSONObject getAddress();
}
