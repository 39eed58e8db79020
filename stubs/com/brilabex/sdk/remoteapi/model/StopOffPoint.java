// Stand-in for the Brilabex SDK's StopOffPoint, not the vendor's code.
package com.brilabex.sdk.remoteapi.model;

import android.os.Bundle;

/**
 * An itinerary entry: an address and its position, in the Bundle layout of WayPoint
 * ("address", "location" = {x, y}).
 */
public class StopOffPoint {

	private static final String LOCATION = "location";
	private static final String ADDRESS = "address";

	private final String address;
	private final Position location;

	public StopOffPoint(String address, int xPos, int yPos) {
		this.address = address;
		this.location = new Position(xPos, yPos);
	}

	public static Bundle writeBundle(StopOffPoint point) {
		Bundle bundle = null;
		if (point != null) {
			bundle = new Bundle();
			bundle.putIntArray(LOCATION, point.getLocation().toArray());
			bundle.putString(ADDRESS, point.getAddress());
		}
		return bundle;
	}

	public static StopOffPoint readBundle(Bundle bundle) {
		StopOffPoint point = null;
		if (bundle != null) {
			int[] location = bundle.getIntArray(LOCATION);
			point = new StopOffPoint(bundle.getString(ADDRESS), location[0], location[1]);
		}
		return point;
	}

	public String getAddress() {
		return address;
	}

	public Position getLocation() {
		return location;
	}

	@Override
	public String toString() {
		return "StopOffPoint [Location=" + location + ", Address=" + address + "]";
	}
}
