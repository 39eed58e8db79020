package com.garmin.android.fleet.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TripPoint describes a point in a Trip on the route.
 */
public class TripPoint implements Parcelable
{
	/**
	 * We use a Parcelable object to allow it to be passed back and forth between applications.
	 * A public static final Creator with the specific name of "CREATOR" must be included.
	 */
    public static final Parcelable.Creator<TripPoint> CREATOR = new Parcelable.Creator<TripPoint>()
    {
        public TripPoint createFromParcel( Parcel in ) {
            return new TripPoint( in );
        }

        public TripPoint[] newArray( int size ) {
            return new TripPoint[size];
        }
    };
    
    /**
     * Used in TripPoint to determine the kind of point (shaping point vs. destination).
     *
     * @see TripPoint
     */
    public enum TripPointType
    {
        DESTINATION,
        SHAPING
    }

    /**
     * Location for a destination.
     */
    private SemicirclePoint location;

    /**
     * Type of the trip point.
     */
    private TripPointType type;

    /**
     * Name of the trip point.
     */
    private String name;

    /**
     * Construct a new trip point of type destination with blank name.
     *
     * @param location The location of the TripPoint.
     */
    public TripPoint( SemicirclePoint location )
    {
        // Defaults to a destination with no name; the location is stored as given, not copied.
        this.location = location;
        this.type = TripPointType.DESTINATION;
        this.name = null;
    }

    /**
     * Construct a new trip point with a specified type (Destination vs ShapingPoint)
     * and a blank name.
     *
     * @param location The location of the TripPoint.
     * @param type the type that the TripPoint actually is, must be either DESTINATION or SHAPING.
     */
    public TripPoint( SemicirclePoint location, TripPointType type )
    {
        this.location = location;
        this.type = type;
        this.name = null;
    }

    /**
     * Construct a new trip point with a specified type (Destination vs ShapingPoint)
     * and a specified name.
     *
     * @param location The location of the TripPoint.
     * @param type The type that the TripPoint actually is, must be either DESTINATION or SHAPING.
     * @param name The name of the TripPoint.
     */
    public TripPoint( SemicirclePoint location, TripPointType type, String name )
    {
        this.location = location;
        this.type = type;
        this.name = name;
    }

    /**
     * Gets the location of the TripPoint.
     *
     * @return The stored location.
     */
    public SemicirclePoint getLocation()
    {
        return location;
    }

    /**
     * Get the type of the trip point: Destination vs ShapingPoint.
     *
     * @return Either DESTINATION (a destination or input waypoint) or SHAPING.
     */
    public TripPointType getType()
    {
        return type;
    }

    /**
     * Get the name of the trip point, if it has one.
     *
     * @return Name of the trip point.
     */
    public String getName()
    {
        return this.name;
    }
    
    /**
     * Default constructor used to create a TripPoint instance for when the user
     * has a deserialized object to call readFromParcel() on for us.
     */
    public TripPoint()
    {
		// Every field starts null; writeToParcel would then throw until readFromParcel fills them.
		this.location = null;
		this.type = null;
		this.name = null;
    }
    
    /**
     * Constructs a new object from a deserialzed Parcel object.
     * 
     * @param in The Parcel object to construct the trip point from.
     */
    protected TripPoint( Parcel in )
    {
		readFromParcel( in );
    }

    public int describeContents()
    {
    	return 0;
    }
    
	public void writeToParcel( Parcel out, int flags )
	{
		// Writes raw semicircles, not the point object; readFromParcel expects this exact order.
		out.writeInt( location.getLatitude() );
		out.writeInt( location.getLongitude() );
		// The enum is written as a Serializable, so both sides must know TripPointType.
		out.writeSerializable( type );
		out.writeString( name );
	}
	
	public void readFromParcel( Parcel in )
	{
		// The two readInt calls run left to right, so latitude comes first; the constructor clamps
		// out-of-range values again.
		location = new SemicirclePoint( in.readInt(), in.readInt() );
		type = ( TripPointType )in.readSerializable();
		// Reads back null if null was written.
		name = in.readString();
	}
}
