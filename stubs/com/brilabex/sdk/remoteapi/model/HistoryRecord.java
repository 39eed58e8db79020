// Stand-in for the Brilabex SDK's HistoryRecord, not the vendor's code.
package com.brilabex.sdk.remoteapi.model;

import android.os.Bundle;

/**
 * A search history or favorite entry: an address and its position, in the Bundle layout of
 * WayPoint ("address", "location" = {x, y}).
 */
public class HistoryRecord {

	private static final String LOCATION = "location";
	private static final String ADDRESS = "address";

	private final String address;
	private final Position location;

	public HistoryRecord(String address, int xPos, int yPos) {
		this.address = address;
		this.location = new Position(xPos, yPos);
	}

	public static HistoryRecord readBundle(Bundle bundle) {
		HistoryRecord record = null;
		if (bundle != null) {
			int[] location = bundle.getIntArray(LOCATION);
			record = new HistoryRecord(bundle.getString(ADDRESS), location[0], location[1]);
		}
		return record;
	}

	public String getAddress() {
		return address;
	}

	public Position getLocation() {
		return location;
	}

	@Override
	public String toString() {
		return "HistoryRecord [Location=" + location + ", Address=" + address + "]";
	}
}
