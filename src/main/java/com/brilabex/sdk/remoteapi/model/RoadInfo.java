package com.brilabex.sdk.remoteapi.model;

import android.os.Bundle;

/**
 * Data class representing RoadInfo<br>
 * All public methods are read only.
 */
public class RoadInfo {
    /**
     * Road offset
     */
    private int lRoadOffset;
    /**
     * Bit flags describing the road
     */
    private int lRoadFlags;
    /**
     * ISO code
     */
    private String strIsoCode;
    
	private static final String OFFSET		= "offset";
	private static final String ROAD_FLAGS	= "roadFlags";
	private static final String ISO			= "iso";
    
    /**
     * An offset of -1 together with no flags and a null ISO code is the empty state.
     */
    public RoadInfo() {
    	lRoadOffset = -1;
    	lRoadFlags = 0;
    }
    
    public RoadInfo(int RoadOffset, int RoadFlags, String IsoCode) {
    	lRoadOffset = RoadOffset;
    	lRoadFlags = RoadFlags;
    	strIsoCode = IsoCode;
    }
    
    /**
     * Returns null for a null input. The flags are written raw, so readBundle rebuilds every
     * derived property from them.
     */
    public static Bundle writeBundle(RoadInfo ri) {
    	Bundle bundle = null;
    	
    	if (ri != null) {
    		bundle = new Bundle();
    		
    		bundle.putInt(OFFSET, ri.getRoadOffset());
    		bundle.putInt(ROAD_FLAGS, ri.getRoadFlags());
    		bundle.putString(ISO, ri.getIsoCode());
    	}
    	
    	return bundle;
    }
    
    public static RoadInfo readBundle(Bundle bundle) {
    	RoadInfo ri = null;
    	
    	if (bundle != null) {
    		// Missing keys read back as 0 and a null ISO code, not as the -1 offset the
    		// no-argument constructor sets.
    		ri = new RoadInfo(bundle.getInt(OFFSET),
    						  bundle.getInt(ROAD_FLAGS),
    						  bundle.getString(ISO));
    	}
    	
    	return ri;
    }
    
    /**
     * Road classes
     */
    public static class RoadClass {
        public static final int RC0 = 0;
        public static final int RC1 = 1;
        public static final int RC2 = 2;
        public static final int RC3 = 3;
        public static final int RC4 = 4;
        public static final int RC5 = 5;
    }
    
    /**
     * Returns iso code
     * @return string in iso format
     */
    public String getIsoCode(){
    	return strIsoCode;
    }
    
    /**
     * Returns road offset
     * @return road offset
     */
    public int getRoadOffset(){
    	return lRoadOffset;
    }
    
    /**
     * Returns road flags
     * @return road flags
     */
    private int getRoadFlags(){
    	return lRoadFlags;
    }
    
    /**
     * Whether road is ferry
     * @return true if is ferry, otherwise false
     */
    public boolean isFerry(){
    	return (lRoadFlags & (1 << 27)) != 0;
    }

    /**
     * Whether road is prohibited
     * @return true if is prohibited, otherwise false
     */
    public boolean isProhibited() {
    	return (lRoadFlags & (1 << 26)) != 0;
    }
    
    /**
     * Road class<br>
     * @return number corresponding to the RoadClass class
     */
    public int roadClass(){
    	// The low 3 bits hold the road class, 0-7, though RoadClass only names values 0-5.
    	return (lRoadFlags & 7);
    }
    
    /**
     * Computation for road speed category<br>
     * @return speed category number
     */
    public byte speedCategory(){
    	// Bits 3-5 hold the speed category, 0-7.
    	return (byte)((lRoadFlags >> 3) & 7);
    }
    
    /**
     * Whether road is tollroad
     * @return true if is, otherwise false
     */
    public boolean isTollRoad(){
    	// Bit 6 marks a toll road directly. A congestion-charge road also counts as toll when it
    	// is controlled access or of class RC0 or RC1.
    	return ((lRoadFlags & (1 << 6)) != 0) ||
    		   (isCongestionCharge() && 
    		    (isControledAccess() || (roadClass() <= RoadClass.RC1)));
    }

    /**
     * Whether road is paved
     * @return true if is, otherwise false
     */
    public boolean isPaved()
    {
        // Bit 7 set means unpaved, except on controlled-access roads, where isParallelRoad reads
        // the same bit instead.
        return isControledAccess() || ((lRoadFlags & (1 << 7)) == 0);
    }
    
    /**
     * Whether road is congestion charge
     * @return true if is, otherwise false
     */
    public boolean isCongestionCharge(){
    	return (lRoadFlags & (1 << 9)) != 0;
    }
    
    /**
     * Whether road is urban
     * @return true if is, otherwise false
     */
    public boolean isUrban() {
    	return (lRoadFlags & (1 << 13)) != 0;
    }
    
    /**
     * Whether road is tunnel
     * @return true if is, otherwise false
     */
    public boolean isTunnel() {
    	return (lRoadFlags & (1 << 18)) != 0;
    }
    
    /**
     * Returns speed restriction
     * @return speed restriction
     */
    public int speedRestriction() {
    	int value = 0;
    	
    	// Bits 19-23 hold a 5-bit speed code (0-31). Codes below 27 map to code * 5, so code 10
    	// gives 50 and code 26 gives 130.
    	if (((lRoadFlags & 0xF80000) >> 19) < 27) {
    		value = ((lRoadFlags & 0xF80000) >> 19) * 5;
    	} else {
    		value = ((lRoadFlags & 0xF80000) >> 19) - 26;
    		value = 130 + (value * 10);
    	}
    	
    	return value;
    }
    
    /**
     * Whether road have normal direction
     * @return true if have, otherwise false
     */
    private boolean normalDirection() {
    	return (lRoadFlags & (1 << 30)) != 0;
    }

    /**
     * Whether road have oposite direction
     * @return true if have, otherwise false
     */
    private boolean opositeDirection() {
    	// Bit 31 is the int sign bit, so the shift gives a negative mask. The != 0 test still
    	// works for it.
    	return (lRoadFlags & (1 << 31)) != 0;
    }
    
    /**
     * Whether road is IPM
     * @return true if is, otherwise false
     */
    private boolean isIPM() {
		return (lRoadFlags & (1 << 29)) != 0;
	}
	
    /**
     * Whether road is priority maneuver
     * @return true if is, otherwise false
     */
    private boolean isPriorityManeuver() {
		return (lRoadFlags & (1 << 28)) != 0;
	}
	
    /**
     * Whether road is special area
     * @return true if is, otherwise false
     */
    private boolean isSpecialArea() {
		// Calls isTollRoad, so any change to the toll rule also changes what counts as a special
		// area.
		return (isCongestionCharge() && 
			   !isControledAccess() && 
			   !isRamp() && 
			   !isTollRoad() && 
			   (roadClass() > RoadClass.RC1));
	}
	
    /**
     * Whether road is special
     * @return true if is, otherwise false
     */
    private boolean isSpecial() {
		return (lRoadFlags & (1 << 24)) != 0;
	}
	
    /**
     * Whether road is parallel road
     * @return true if is, otherwise false
     */
    private boolean isParallelRoad() {
		return (isControledAccess() && ((lRoadFlags & (1 << 7)) != 0));
	}
	
    /**
     * Whether road is ramp
     * @return true if is, otherwise false
     */
    private boolean isRamp() {
		return (lRoadFlags & (1 << 8)) != 0;
	}
	
    /**
     * Whether road is controled access
     * @return true if is, otherwise false
     */
    private boolean isControledAccess() {
		return (lRoadFlags & (1 << 10)) != 0;
	}
	
    /**
     * Whether road is roundabout
     * @return true if is, otherwise false
     */
    private boolean isRoundabout() {
		return (lRoadFlags & (1 << 11)) != 0;
	}
	
    /**
     * Whether road have sign
     * @return true if have, otherwise false
     */
    private boolean haveSign() {
		return (lRoadFlags & (1 << 12)) != 0;
	}
	
    /**
     * Whether road have lanes
     * @return true if have, otherwise false
     */
    private boolean haveLanes() {
		return (lRoadFlags & (1 << 14)) != 0;
	}
	
    /**
     * Whether road intersection internal
     * @return true if is, otherwise false
     */
    private boolean isIntersectionInternal() {
		return (lRoadFlags & (1 << 15)) != 0;
	}
	
    /**
     * Whether road is special restriction
     * @return true if is, otherwise false
     */
    private boolean isSpecialRestriction() {
		return (lRoadFlags & (1 << 16)) != 0;
	}
	
    /**
     * Whether road have bifurcation
     * @return true if have, otherwise false
     */
    private boolean isBifurcation() {
		return (lRoadFlags & (1 << 17)) != 0;
	}

    /**
     * Returns string description
     * @return string description
     */
    @Override
    public String toString() {
        return "RoadInfo [RoadOffset=" + lRoadOffset + ", RoadFlags=" + lRoadFlags + ", IsoCode=" + strIsoCode + "]";
    }
}
