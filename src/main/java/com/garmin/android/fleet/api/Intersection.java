package com.garmin.android.fleet.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Representation of a single intersection
 */
public final class Intersection extends SearchResult {

	/**
	 * Constructs a new Intersection object.
	 */
	public Intersection() {
		// The streets and address parts are not stored here. The getters derive them from the
		// SearchResult data.
		super();
	}
	
	/**
	 * Returns the street attributes of an intersection.
	 * 
	 * @return the street attributes of an intersection.
	 */
	public ArrayList<String> getStreets() {
		return AddressAttribute.getIntersectionStreets(this);
	}
	
    /**
     * Returns the first street in the intersection.
     * 
     * @return the first street in the intersection.
     */
    public String getStreet1() {
    	ArrayList<String> streets = getStreets();
        // Returns null instead of throwing when the intersection has fewer streets than the
        // requested position.
        return streets.size() > 0 ? streets.get(0) : null;
    }

    /**
     * Returns the second street in the intersection.
     * 
     * @return the second street in the intersection.
     */
    public String getStreet2() {
    	ArrayList<String> streets = getStreets();
        return streets.size() > 1 ? streets.get(1) : null;
    }

    /**
     * Returns the third street in the intersection.
     * 
     * @return the third street in the intersection.
     */
    public String getStreet3() {
    	ArrayList<String> streets = getStreets();
        return streets.size() > 2 ? streets.get(2) : null;
    }

    /**
     * Returns the fourth street in the intersection.
     * 
     * @return the fourth street in the intersection.
     */
    public String getStreet4() {
    	ArrayList<String> streets = getStreets();
        return streets.size() > 3 ? streets.get(3) : null;
    }

    /**
     * Returns the fifth street in the intersection.
     * 
     * @return the fifth street in the intersection.
     */
    public String getStreet5() {
    	ArrayList<String> streets = getStreets();
        return streets.size() > 4 ? streets.get(4) : null;
    }

    public String getCity() {
    	// Every call looks up the address again from the search result.
    	return AddressAttribute.getAddress(this).getLocality();
    }

    public String getState() {
    	return AddressAttribute.getAddress(this).getAdminArea();
    }
    
    public String getPostalCode() {
    	return AddressAttribute.getAddress(this).getPostalCode();
    }

    @Override
	public String toString() {
        String ret = super.toString();
        // Each missing part prints as "null" when its lookup returns null.
        ret += "\nIntersection: " + getCity() + ", " + getState() + ", " + getPostalCode(); 
        ArrayList<String> streets = getStreets();
        for (String s : streets) {
        	ret += "\n" + s;
        }
        return ret;
	}

    protected Intersection(Parcel in) {
        // This class writes no fields of its own, so the parcel layout is exactly the parent's.
        super(in);
    }

    @Override
	public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
	public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
	public int describeContents() {
        return super.describeContents();
    }

    public static final Parcelable.Creator<Intersection> CREATOR = new Parcelable.Creator<Intersection>() {

        @Override
        public Intersection createFromParcel(Parcel in) {
            return new Intersection(in);
        }

        @Override
        public Intersection[] newArray(int size) {
            return new Intersection[size];
        }

    };
	
}
