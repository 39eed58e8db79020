package com.garmin.android.fleet.api;

import java.io.Serializable;

/**
 * This interface allows the vehicle profile to be stored and compared to legal
 * limits for the roads used by the vehicle.
 * 
 * These roads may include truck routes and have restrictions on vehicles with
 * weight, length, width, height and number of axles above the roadway
 * limitations
 */
public final class BusProfile extends VehicleProfile implements Serializable {
	public static final long serialVersionUID = 0;
	
	protected boolean tempo100Approved;
	
	/**
	 * Construct a bus profile
	 */
	public BusProfile() {
		super();
		// The type is set after the super constructor runs, so it replaces any type the base class
		// assigned.
		vehicleType = VehicleTypes.BUS;
		tempo100Approved = false;
		return;
	}
	
	/**
	 * Construct a bus profile with the profile name included
	 * 
	 * @param profileName
	 * 			profile name
	 * @param length
	 * 			length
	 * @param width
	 * 			width
	 * @param height
	 * 			height
	 * @param grossWeight
	 * 			gross weight
	 */
	public BusProfile(String profileName, VehicleDimension length, 
			VehicleDimension width, VehicleDimension height, 
			Weight grossWeight) {
		super(profileName, length, width, height, grossWeight);
		
		vehicleType = VehicleTypes.BUS;
		tempo100Approved = false;
		return;
	}
	
	/**
	 * Compare two bus profiles
	 * 
	 * @param object
	 * 			object (bus profile)
	 * @return boolean
	 * 			<code>true</code> if objects are equal
	 * 			<code>false</code> if objects are not equal
	 */
	@Override
	public boolean equals(Object object) {
        // The base comparison runs first and this class only adds the bus-specific fields to it.
        boolean equal = super.equals(object);

        if (equal) {                        
            BusProfile that;

            try {
                // Only reached when the base equals already passed, and a non-BusProfile argument
                // still ends as false here.
                that = (BusProfile) object;
            } catch (ClassCastException e) {
                return false;
            }

            if (vehicleType == that.vehicleType) {
				equal = (this.tempo100Approved == that.tempo100Approved);
            } else {
            	equal = false;
            }
        }

        return equal;               
    }
    
	@Override
	public int hashCode() {
        int code = super.hashCode();

        if (vehicleType == null) {
        	// A null type still mixes in a fixed 0, so hashCode never throws on it.
        	code = (37 * code) + 0;
        } else {
        	code = (37 * code) + vehicleType.ordinal();
        }
        
		// true adds 0 and false adds 1. The order only has to stay in step with equals.
		if (tempo100Approved) {
			code = (37 * code) + 0;
	    } else {
	    	code = (37 * code) + 1;
	    }
		
        return code;
    }

	@Override
	public String toString() {
		StringBuilder str = new StringBuilder(1024);
		str.append("BusProfile(");
		str.append(profileName);
		str.append(", ");
		str.append("vehicleType=");
		// Unlike hashCode, this line throws if vehicleType is null.
		str.append(vehicleType.name());
		str.append(", ");
		str.append("length=");
		str.append(length);
		str.append(", ");
		str.append("width=");
		str.append(width);
		str.append(", ");
		str.append("height=");
		str.append(height);
		str.append(", ");
		str.append("grossWeight=");
		str.append(grossWeight);
		str.append(", ");
		str.append("maxSpeed=");
		str.append(String.format("%.2f mps", maxSpeed));
		str.append(", ");
		str.append("audibleAlerts=");
		appendAudibleAdvisoriesString(str);
		str.append(", ");
		str.append("noTrucksAllowedAlert=");
		str.append(alertNoTrucksAllowed);
		str.append(", ");
		str.append("speedLimitChangeAlert=");
		str.append(alertSpeedLimitChange);
		str.append(", ");
		str.append("tempo100Approved=");
		str.append(String.valueOf(tempo100Approved));
		str.append(')');
		
		return str.toString();
	}
	
	@Override
	public void validate() throws InvalidProfileException {
		super.validate();
		// The base checks run first, then the type must still be BUS, since the protected field
		// can be changed after construction.
		if (getVehicleType() != VehicleTypes.BUS) {
			throw new InvalidProfileException("vehicle type must be BUS");
		}
	}
	
	/**
	 * Retrieves the boolean indicating whether the vehicle is TEMPO 100 approved
	 * 
	 * @return boolean
	 * 			<code>true</code> if the vehicle is TEMPO 100 approved
	 */
	public boolean isTempo100Approved() {
		return tempo100Approved;
	}

	/**
	 * Sets the boolean indicating whether the vehicle is TEMPO 100 approved
	 * 
	 * @param value
	 *            boolean value to set
	 */
	public void setTempo100Approved(boolean value) {
		tempo100Approved = value;
	}
}
