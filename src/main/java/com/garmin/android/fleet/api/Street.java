package com.garmin.android.fleet.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Street encapsulates a street result from a search, including
 * prefix/suffix information.
 */
public final class Street extends SearchResult 
{
    /**
     * Our creator for parcelable info, etc.
     */
    public static final Parcelable.Creator<Street> CREATOR = new Parcelable.Creator<Street>() 
    {
        public Street createFromParcel(Parcel in) {
            return new Street(in);
        }

        public Street[] newArray( int size ) {
            return new Street[size];
        }
    };

    /**
     * Constructs a new Street instance with no attributes.
     */
    public Street()
    {
    }

    /**
     * Get the label for this street.  Generally includes street prefix (Rd N),
     * street name, and street suffix (Blvd.)
     *
     * @return Label.
     */
    public String getLabel()
    {
        // Builds "prefix name (suffix)" and leaves out absent parts, e.g. "N Main (St)".
        StringBuilder result = new StringBuilder();

        String prefix = getMatchedPrefixes();
        if( null != prefix && prefix.length() > 0 )
        {
            result.append( prefix ).append( ' ' );
        }

        // Uses the base class name rather than getBody().
        result.append( super.getName() );

        String suffix = getMatchedSuffixes();
        // The full suffix stands in only when nothing in the suffix matched the query.
        if( null == suffix || suffix.length() == 0 )
        {
             suffix = getSuffixes();
        }
        if( null != suffix && suffix.length() > 0 )
        {
            result.append( " (" ).append( suffix ).append( ')' );
        }

        return result.toString();
    }

    public String toString()
    {
        return "Street : { " + this.getLabel() + " }";
    }

    /**
     * Get the prefix of the street name, if any.
     *
     * @return Prefix string.
     */
    public String getPrefixes()
    {
        return getAttributes().getString( "street_prefix" );
    }

    /**
     * Gets what parts of the prefix matched the query.
     *
     * @return What parts of the prefix matched.
     */
    public String getMatchedPrefixes()
    {
        return getAttributes().getString( "street_matched_prefix" );
    }

    /**
     * Get the suffix of the street name, if any.
     *
     * @return Suffix string.
     */
    public String getSuffixes()
    {
        return getAttributes().getString( "street_suffix" );
    }

    /**
     * Gets what part of the suffix matched the query.
     *
     * @return What parts of the suffix matched.
     */
    public String getMatchedSuffixes()
    {
        return getAttributes().getString( "street_matched_suffix" );
    }

    /**
     * Get the main part of the street name.
     *
     * @return Name string.
     */
    public String getBody()
    {
        return getAttributes().getString( "street_body" );
    }

    protected Street( Parcel in )
    {
    	// All state lives in the superclass, so the parcel layout is the superclass's.
    	super( in );
    }
    
	public void readFromParcel( Parcel in )
	{
		super.readFromParcel( in );
	}
	
	/**
	 * Adds no fields, so the stream stays readable by the superclass reader.
	 */
	public void writeToParcel( Parcel dest, int flags )
	{
		// Let the superclass write its data first.
		super.writeToParcel( dest, flags );
	}

	public int describeContents()
	{
		return super.describeContents();
	}
}
