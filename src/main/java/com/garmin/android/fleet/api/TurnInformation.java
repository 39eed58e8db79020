package com.garmin.android.fleet.api;

import android.content.Intent;

import java.io.Serializable;

/**
 * This class represents information about the next turn along the route and the current result of navigating
 * from Fleet Messenger to a message destination.
 */
public class TurnInformation {

	/**
	 * If the message has been sent to a location, use this intent to obtain turn information. To actually receive
	 * these broadcasts, the application must declare in their Manifest that they will receive these events. The example
	 * below illustrates how to do this.
	 *
	 *    <!--<receiver android:name=".MyBroadcastReceiver" android:exported="false">-->
     *    <!--    <intent-filter>-->
     *    <!--        <action android:name="com.garmin.android.fleet.intent.action.TURN_INFORMATION" />-->
     *    <!--   </intent-filter>-->
     *    <!--</receiver>-->
	 */
    public static final String ACTION_TURN_INFORMATION = "com.garmin.android.fleet.intent.action.TURN_INFORMATION";

    /**
     * The intent will contain an extra key with this identifier if the TurnInformation contains a String arrivalTimeText.
     */
    public static final String EXTRA_ARRIVAL_TIME_TEXT = "com.garmin.android.fleet.intent.extra.ARRIVAL_TIME_TEXT";

    /**
     * The intent will contain an extra key with this identifier if the TurnInformation contains a Speed currentSpeed.
     */
    public static final String EXTRA_CURRENT_SPEED = "com.garmin.android.fleet.intent.extra.CURRENT_SPEED";

    /**
     * The intent will contain an extra key with this identifier indicating whether the Fleet Messenger service is currently navigating.
     */
    public static final String EXTRA_IS_NAVIGATING = "com.garmin.android.fleet.intent.extra.IS_NAVIGATING";

    /**
     * The intent will contain an extra key with this identifier if the TurnInformation contains a String navigationMessage.
     */
    public static final String EXTRA_NAVIGATION_MESSAGE = "com.garmin.android.fleet.intent.extra.NAVIGATION_MESSAGE";

    /**
     * The intent will contain an extra key with this identifier if the TurnInformation contains a TurnDistance nextTurnDistance.
     */
    public static final String EXTRA_NEXT_TURN_DISTANCE = "com.garmin.android.fleet.intent.extra.NEXT_TURN_DISTANCE";

    /**
     * The intent will contain an extra key with this identifier if the TurnInformation contains a SpeedLimitSign speedLimitSign.
     */
    public static final String EXTRA_SPEED_LIMIT_SIGN = "com.garmin.android.fleet.intent.extra.SPEED_LIMIT_SIGN";

    private String arrivalTimeText;

    private Speed currentSpeed;

    private boolean isNavigating;

    private String navigationMessage;

    private TurnArrow nextTurnArrow;

    private TurnDistance nextTurnDistance;

    private SpeedLimitSign speedLimitSign;

    /**
     * Constructor. Initializes TurnInformation object to default values.
     */
    public TurnInformation() {

    	// These defaults are the same sentinels that fromIntent substitutes when an extra is
    	// missing or of the wrong type, so an empty intent and a default instance read the same.
    	this.isNavigating = false;
        this.navigationMessage = null;
		this.nextTurnArrow = TurnArrow.TURN_ARROW_EXIT_UNSPECIFIED;
		this.nextTurnDistance = TurnDistance.INVALID_TURN_DISTANCE;
		this.arrivalTimeText = null;
		this.currentSpeed = Speed.UNKNOWN_SPEED;
		this.speedLimitSign = SpeedLimitSign.UNKNOWN_SPEED_LIMIT;

    }

    /**
     * Constructor with parameters.
     *
     * @param isNavigating Indicates whether a navigation session is currently in progress.
     * @param navigationMessage The navigation message, may be null if there is no route in progress.
     * @param nextTurnArrow The next turn arrow.
     * @param nextTurnDistance The next turn distance.
     * @param arrivalTimeText The predicted arrival time (or time remaining)
     * @param currentSpeed The Speed that the vehicle is currently traveling
     * @param speedLimitSign The speed limit sign of the road the vehicle is currently on.
     */
    public TurnInformation(final boolean isNavigating,
            final String navigationMessage,
            final TurnArrow nextTurnArrow,
            final TurnDistance nextTurnDistance,
            final String arrivalTimeText,
            final Speed currentSpeed,
            final SpeedLimitSign speedLimitSign) {

        // No argument is checked here; nulls are stored as given, and attachAsExtra then skips
        // those extras, except for nextTurnArrow, which must not be null.
        this.isNavigating = isNavigating;
        this.navigationMessage = navigationMessage;
        this.nextTurnArrow = nextTurnArrow;
        this.nextTurnDistance = nextTurnDistance;
        this.arrivalTimeText = arrivalTimeText;
        this.currentSpeed = currentSpeed;
        this.speedLimitSign = speedLimitSign;

    }

    /**
     * Used by Fleet Messenger to pack its TurnInformation into an intent.
     *
     * @param intent The Intent to attach the values as extra.
     */
    public void attachAsExtra(final Intent intent) {

        // A null intent is rejected up front rather than silently producing no broadcast data.
        if (null == intent) {

            throw new IllegalArgumentException("The intent parameter must not be null.");

        } else {

            // Null fields are left out of the intent instead of being written as null extras;
            // fromIntent maps a missing key back to null or a default sentinel.
            if (null != this.arrivalTimeText) {

                intent.putExtra(EXTRA_ARRIVAL_TIME_TEXT, this.arrivalTimeText);

            }

            if (null != this.currentSpeed) {

                intent.putExtra(EXTRA_CURRENT_SPEED, this.currentSpeed);

            }

            // The navigating flag is a primitive and is always written, so a receiver can tell an
            // idle state from a missing extra only by this key.
            intent.putExtra(EXTRA_IS_NAVIGATING, this.isNavigating);

            if (null != this.navigationMessage) {

                intent.putExtra(EXTRA_NAVIGATION_MESSAGE, this.navigationMessage);

            }

            // The arrow writes its own extras, and this call is not null-guarded, so nextTurnArrow
            // must be set before packing.
            this.nextTurnArrow.attachAsExtra(intent);

            if (null != this.nextTurnDistance) {

                intent.putExtra(EXTRA_NEXT_TURN_DISTANCE, this.nextTurnDistance);

            }

            if (null != this.speedLimitSign) {

                intent.putExtra(EXTRA_SPEED_LIMIT_SIGN, this.speedLimitSign);

            }

        }

    }

    /**
     * Creates a new TurnInformation from an intent received from Fleet Messenger.
     *
     * @param intent The fully populated Intent containing extras about turn information, etc.
     * @return A new fully constructed TurnInformation object.
     */
    public static TurnInformation fromIntent(final Intent intent) {

    	// Every path below either throws or assigns this, so the final local is definitely
    	// assigned at the return.
    	final TurnInformation turnInfo;

    	if (null == intent) {

            throw new IllegalArgumentException("The intent parameter must not be null.");

        } else {

            // Starting from the default constructor means any field not overwritten below keeps
            // its sentinel value.
            turnInfo = new TurnInformation();

            // getStringExtra yields null when the key is absent, matching attachAsExtra skipping a
            // null text.
            turnInfo.arrivalTimeText = intent.getStringExtra(EXTRA_ARRIVAL_TIME_TEXT);

            final Serializable currentSpeedAsSerializable =
                    intent.getSerializableExtra(EXTRA_CURRENT_SPEED);

            // The instanceof test guards the cast: a missing extra or one of another type falls
            // back to UNKNOWN_SPEED instead of throwing ClassCastException.
            if (null != currentSpeedAsSerializable &&
                    currentSpeedAsSerializable instanceof Speed) {

                turnInfo.currentSpeed = (Speed) currentSpeedAsSerializable;

            } else {

                turnInfo.currentSpeed = Speed.UNKNOWN_SPEED;

            }

            // Defaults to false when the key is absent, the same as the default constructor.
            turnInfo.isNavigating = intent.getBooleanExtra(EXTRA_IS_NAVIGATING, false);

            turnInfo.navigationMessage = intent.getStringExtra(EXTRA_NAVIGATION_MESSAGE);

            // The arrow decodes its own extras, mirroring TurnArrow.attachAsExtra in the packing
            // method.
            turnInfo.nextTurnArrow = TurnArrow.fromIntent(intent);

            final Serializable nextTurnDistanceAsSerializable =
                    intent.getSerializableExtra(EXTRA_NEXT_TURN_DISTANCE);

            // Same guard as for speed; anything that is not a TurnDistance becomes
            // INVALID_TURN_DISTANCE.
            if (null != nextTurnDistanceAsSerializable &&
                    nextTurnDistanceAsSerializable instanceof TurnDistance) {

                turnInfo.nextTurnDistance = (TurnDistance) nextTurnDistanceAsSerializable;

            } else {

                turnInfo.nextTurnDistance = TurnDistance.INVALID_TURN_DISTANCE;

            }

            final Serializable speedLimitSignAsSerializable =
                    intent.getSerializableExtra(EXTRA_SPEED_LIMIT_SIGN);

            // Same guard again; anything that is not a SpeedLimitSign becomes UNKNOWN_SPEED_LIMIT.
            if (null != speedLimitSignAsSerializable &&
                    speedLimitSignAsSerializable instanceof SpeedLimitSign) {

                turnInfo.speedLimitSign = (SpeedLimitSign) speedLimitSignAsSerializable;

            } else {

                turnInfo.speedLimitSign = SpeedLimitSign.UNKNOWN_SPEED_LIMIT;

            }

        }

		return turnInfo;

	}

    /**
     * Get the next turn type
     * @return The next turn type.
     */
	public TurnArrow getNextTurnArrow() {

		return nextTurnArrow;

	}

	/**
	 * Get the next turn distance
	 * @return the next turn distance
	 */
	public TurnDistance getNextTurnDistance() {

		return nextTurnDistance;

	}

	/**
     * Get the current road's speed limit
     * @return the current road's speed limit
     */
	public SpeedLimitSign getSpeedLimitSign() {

	    return speedLimitSign;

	}

	/**
	 * Get the estimated arrival time text
	 * @return the estimated arrival time text
	 */
	public String getArrivalTimeText() {

		return arrivalTimeText;

	}

    /**
     * Get the current speed as a Speed.
     *
     * @return The current Speed of the vehicle.
     */
    public Speed getCurrentSpeed() {

        return this.currentSpeed;

    }

    /**
     * Indicates if the navigation service is currently navigating a route.
     *
     * @return <code>true</code> if a route is being navigated, <code>false</code> if not.
     */
    public boolean isNavigating() {

        return this.isNavigating;

    }

    /**
     * Obtain a string indicating the navigation status.
     *
     * @return The navigation message.
     */
    public String getNavigationMessage() {

        return this.navigationMessage;

    }

}
