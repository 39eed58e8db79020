package com.garmin.android.fleet.api;

import android.content.Intent;

/**
 * Defines all direction symbols
 */
public enum TurnArrow {

    /**
     * Arrives at destination. The symbol represents that driver has arrived at the destination.
     */
 	TURN_ARROW_ARRIVE_DEST,

 	/**
     * Arrives at destination on left side. The symbol represents that driver has arrived at destination 
 	 * which is on the left side of the road.
 	 */
 	TURN_ARROW_ARRIVE_DEST_ON_LEFT,

 	/**
     * Arrives at destination on right side. The symbol represents that driver has arrived at destination 
 	 * which is on the right side of the road.
     */
 	TURN_ARROW_ARRIVE_DEST_ON_RIGHT,


 	/**
     * Arrives at via point. The symbol represents that driver has arrived at a via point between the start 
  	 * and end points of a journey/route.
 	 */
 	TURN_ARROW_ARRIVE_VIA,

 	/**
     * Arrives at via point on left side. The symbol represents that driver has arrived at a via point which 
 	 * is on the left side of the road.
 	 */
 	TURN_ARROW_ARRIVE_VIA_ON_LEFT,

 	/**
     * Arrives at via point on right side. The symbol represents that driver has arrived at a via point which 
 	 * is on the right side of the road.
     */
 	TURN_ARROW_ARRIVE_VIA_ON_RIGHT,


 	/**
     * Bear/Keep left, then turn left. As the name suggests, Bear/Keep left, then turn left represents 
     * that driver has to forge ahead on the same road, and then turn left. 
     */
    TURN_ARROW_BEAR_KEEP_LEFT,

    /**
     * Bear/Keep right, then turn right. As the name suggests, Bear/Keep right, then turn right represents
     *  that driver has to forge ahead on the same road, and then turn right. 
     */
    TURN_ARROW_BEAR_KEEP_RIGHT,

    /**
     * When there are no further directions to show, the system will send a special message which allows 
     * the Fleet application to display a continue arrow for the last instruction that was received.
     * If the symbol is not available, a sunny-day message will be displayed.
     */
    TURN_ARROW_CONTINUE,

    /**
     * When no maneuver symbol is designated or defined, driver needs to drive regime.
     * The symbol represents that driver has to drive to destination on the highway.
     */
    TURN_ARROW_DRIVE_TO,


    /**
     * Exit on left then ... The symbol represents that driver has to take Exit on the left then take other turn.
     */
    TURN_ARROW_EXIT_LEFT,

    /**
     * Exit on right then ... The symbol represents that driver has to take Exit on the right then take other turn.
     */
    TURN_ARROW_EXIT_RIGHT,

    /**
     * An exit of unspecified direction.
     * The symbol indicates exit of undefined direction, the direction of the slip road is relative, 
     * and is referred to the driver. i.e. slip road which turns left will be drawn on left turn 
     * regardless of the road it enters too.
     */
    TURN_ARROW_EXIT_UNSPECIFIED,

	/**
     * Board ferry.
     */
    TURN_ARROW_FERRY,

    /**
     * The symbol means: Enter roundabout then exit 45 degres on right
     */
    TURN_ARROW_ROUNDABOUT_45,

    /**
     * The symbol means: Enter roundabout then exit 90 degres on right
     */
    TURN_ARROW_ROUNDABOUT_90,

    /**
     * The symbol means: Enter roundabout then exit 135 degres on right
     */
    TURN_ARROW_ROUNDABOUT_135,

    /**
     * The symbol means: Enter roundabout then exit 180 degres on right
     */
    TURN_ARROW_ROUNDABOUT_180,

    /**
     * The symbol means: Enter roundabout then exit 225 degres on right
     */
    TURN_ARROW_ROUNDABOUT_225,

    /**
     * The symbol means: Enter roundabout then exit 270 degres on right
     */
    TURN_ARROW_ROUNDABOUT_270,

    /**
     * The symbol means: Enter roundabout then exit 315 degres on right
     */
    TURN_ARROW_ROUNDABOUT_315,

    /**
     * The symbol means: Enter roundabout then exit straight ahead
     */
    TURN_ARROW_ROUNDABOUT_360,

    /**
     * The symbol means: Enter roundabout then exit from whatever route to whatever route.
     */
    TURN_ARROW_ROUNDABOUT_GENERIC,

    /**
     * The symbol means: Enter roundabout then exit 45 degres on left
     */
    TURN_ARROW_ROUNDABOUT_LEFT_45,

    /**
     * The symbol means: Enter roundabout then exit 90 degres on left
     */
    TURN_ARROW_ROUNDABOUT_LEFT_90,

    /**
     * The symbol means: Enter roundabout then exit 135 degres on left
     */
    TURN_ARROW_ROUNDABOUT_LEFT_135,

    /**
     * The symbol means: Enter roundabout then exit 180 degres on left
     */
    TURN_ARROW_ROUNDABOUT_LEFT_180,

    /**
     * The symbol means: Enter roundabout then exit 225 degres on left
     */
    TURN_ARROW_ROUNDABOUT_LEFT_225,

    /**
     * The symbol means: Enter roundabout then exit 270 degres on left
     */
    TURN_ARROW_ROUNDABOUT_LEFT_270,

    /**
     * The symbol means: Enter roundabout then exit 315 degres on left
     */
    TURN_ARROW_ROUNDABOUT_LEFT_315,

    /**
     * The symbol means: Enter roundabout then exit straight ahead
     */
    TURN_ARROW_ROUNDABOUT_LEFT_360,

    /**
     * The symbol means: Enter roundabout then exit from whatever route to whatever route.
     */
    TURN_ARROW_ROUNDABOUT_LEFT_GENERIC,

    /**
     * A sharp left turn. When driver has to turn sharply on the left, and then proceed with other maneuver.
     * The symbol indicates a sharp 90 degree left turn.
     */
    TURN_ARROW_SHARP_TURN_LEFT,

    /**
     * A sharp right turn. When driver has to turn sharply on the right, and then proceed with other maneuver. 
     * The symbol indicates a sharp 90 degree right turn.
     */
    TURN_ARROW_SHARP_TURN_RIGHT,

    /**
     * Turn left, then ... The symbol represents that driver has to go left, and then proceed with other maneuver.
     */
    TURN_ARROW_TURN_LEFT,

    /**
     * Turn right, then ... The symbol represents that driver has to go right, and then proceed with other maneuver.
     */
    TURN_ARROW_TURN_RIGHT,

    /**
     * U-turn onto the road leading to the driver's left.
     */
    TURN_ARROW_U_TURN_LEFT,

    /**
     * U-turn onto the road leading to the driver's right.
     */
    TURN_ARROW_U_TURN_RIGHT;

	/** The {@link Intent} extra associated with the maneuver ordinal. */
    public static final String EXTRA_TURN_ARROW = "com.garmin.android.fleet.intent.extra.TURN_ARROW";

    /**
     * Public access method to add this Turn arrow ordinal to the provided {@link Intent}.
     */
    public void attachAsExtra(Intent i) {
        // The extra holds the ordinal, so the sender and the reader must use the same constant
        // order. Inserting or reordering constants changes what every stored value means.
        i.putExtra(EXTRA_TURN_ARROW, this.ordinal());
    }

    /**
     * Retrieves the turn arrow associated with the provided {@link Intent}.
     * Throws {@link IllegalArgumentException} if Intent is null.  As of now, the default value
     * will be {@link #TURN_ARROW_EXIT_UNSPECIFIED}
     */
    public static TurnArrow fromIntent(Intent i) {
        if (i == null) {
            throw new IllegalArgumentException("The intent parameter must not be null.");
        }

        // When the extra is missing the default is -1, which fromInteger maps to
        // TURN_ARROW_EXIT_UNSPECIFIED rather than failing.
        final int turnArrowOrdinal = i.getIntExtra(EXTRA_TURN_ARROW, -1);
        return fromInteger(turnArrowOrdinal);
    }

    /**
     * Retrieves the turn arrow associated with the integer ordinal.
     * Returns {@link #TURN_ARROW_EXIT_UNSPECIFIED} as a default value.
     */
    public static TurnArrow fromInteger(int turnArrowOrdinal) {
        //Validate
        if(turnArrowOrdinal < 0 || turnArrowOrdinal >= TurnArrow.values().length) {
            // Any value out of range, whether negative or past the last constant, falls back to
            // TURN_ARROW_EXIT_UNSPECIFIED. A caller cannot tell this apart from a real unspecified
            // exit.
            return TURN_ARROW_EXIT_UNSPECIFIED;
        }
        
        // values() returns a new array on each call; the index is already known to be within range
        // here.
        return TurnArrow.values()[turnArrowOrdinal];
    }
}
