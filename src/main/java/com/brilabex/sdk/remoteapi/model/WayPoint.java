/*
 * Holds a waypoint's position and address and converts it to and from an Android Bundle:
 * writeBundle stores the position as an int array and readBundle rebuilds x and y from its first
 * two entries; null maps to null both ways.
 */
package com.brilabex.sdk.remoteapi.model;

import android.os.Bundle;

public class WayPoint {
	
	private static final String LOCATION	= "location";
	private static final String ADDRESS		= "address";
	
	private Position Location;
	private String strAddress;
	
	public WayPoint() {
		Location = new Position(0, 0);
	}
	
	public WayPoint(String Address, int xPos, int yPos) {
		Location = new Position(xPos, yPos);
		strAddress = Address;
	}
	
	public static Bundle writeBundle(WayPoint wp){
    	Bundle bundle = null;
    	
    	if (wp != null) {
    		bundle = new Bundle();
    		
			bundle.putIntArray(LOCATION, wp.getLocation().toArray());
			bundle.putString(ADDRESS, wp.getStrAddress());
    	}
    	
    	return bundle;
    }
    
    public static WayPoint readBundle(Bundle bundle) {
    	WayPoint wp = null;
    	
    	if (bundle != null) {
    		// Requires the location array written by writeBundle, with at least two entries.
    		int[] location = bundle.getIntArray(LOCATION);
    		
    		wp = new WayPoint(bundle.getString(ADDRESS), location[0], location[1]);
    	}
    	
    	return wp;
    }
	
	/**
	 * Updates the shared Position in place, so references from getLocation see the change.
	 */
	public void SetLocation(int xPos, int yPos) {
		Location.setPosition(xPos, yPos);
	}
	
    public Position getLocation(){
    	return Location;
    }
    
    public String getStrAddress(){
    	return strAddress;
    }
    
    /**
     * Returns string description
     * @return string description
     */
    @Override
    public String toString() {
        return "WayPoint [Location=" + Location + ", Address=" + strAddress + "]";
    }	
}
