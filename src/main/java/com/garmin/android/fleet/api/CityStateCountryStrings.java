package com.garmin.android.fleet.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The CityStateCountryStrings element provides city, state, and country
 * information for user input.
 * 
 */
public final class CityStateCountryStrings extends SearchResult
{
	/** City type identifier */
	public static final int TYPE_CITY = 0;
	/** Postal code type identifier */
	public static final int TYPE_POSTAL_CODE = 1;
	/** State type identifier */
	public static final int TYPE_STATE = 2;
	/** Country type identifier */
	public static final int TYPE_COUNTRY = 3;

	/** City string name */
	private String mCity = "";
	/** Postal Code string */
	private String mPostalCode = "";
	/** State full name string */
	private String mState = "" ;
	/** State abbreviation string name */ 
	private String mStateAbbv = "";
	/** Country full name string */
	private String mCountry = "";
	/** Country abbreviation */
	private String mCountryAbbv = "";
	/** Type flag */
	private int mType = -1;

	/**
	 * Create a default instance of CityStateCountryStrings.
	 */
	public CityStateCountryStrings()
	{

	}

	/**
	 * Create an instance of CityStateCountryStrings with initialized members.
	 * 
	 * @param city		City string name 
	 * @param postal	Postal Code string
	 * @param state		State full name string
	 * @param state_abbv	State abbreviation string name
	 * @param country	Country full name string
	 * @param country_abbv	Country abbreviation
	 * @param type	 	Type flag
	 */
	public CityStateCountryStrings(String city, String postal, String state,
			String state_abbv, String country, String country_abbv, int type)
	{
		mCity = city;
		mPostalCode = postal;
		mState = state;
		mStateAbbv = state_abbv;
		mCountry = country;
		mCountryAbbv = country_abbv;
		mType = type;
	}

	/**
	 * Returns the name (full representation) of a CityStateCountryStrings.
	 * 
	 * @return name of a CityStateCountryStrings.
	 */
	@Override
	public String getName()
	{
		String name = "";
		// The type chooses which fields make up the name. A city pairs with the state
		// abbreviation, for example "Springfield, IL", and a state pairs with the country
		// abbreviation.
		switch(mType)
		{
		case TYPE_CITY:
			name = mCity + ", " + mStateAbbv;
			break;
		case TYPE_POSTAL_CODE:
			name = mPostalCode;
			break;
		case TYPE_STATE:
			name = mState + ", " + mCountryAbbv;
			break;
		case TYPE_COUNTRY:
			name = mCountry;
			break;
		default:
			// Used for -1, the default before any type is set, and for any value outside the four
			// TYPE constants.
			name = "<Invalid CityStateCountryStrings>";
			break;

		}
		return name;
	}

	/**
	 * Returns the name (abbreviated) of a CityStateCountryStrings.
	 * 
	 * @return name of a CityStateCountryStrings.
	 */
	public String getAbbv()
	{
		String name = "";
		switch(mType)
		{
		case TYPE_CITY:
			name = mCity;
			break;
		case TYPE_POSTAL_CODE:
			name = mPostalCode;
			break;
		case TYPE_STATE:
			name = mStateAbbv;
			break;
		case TYPE_COUNTRY:
			name = mCountryAbbv;
			break;
		default:
			name = "<Invalid CityStateCountryStrings>";
		}		
		return name;
	}

	/**
	 * Returns the cityStateCountry type of a CityStateCountryStrings.
	 * 
	 * @return type of a CityStateCountryStrings.
	 */
	public int getCityStateCountryType()
	{
		return mType;
	}
	
	@Override
	public String toString()
	{
		return "CityStateCountryStrings : { " + getName() + " }";

	}

    protected CityStateCountryStrings(Parcel in) 
	{
		// The no-argument constructor runs first so the field defaults are in place before the
		// parcel is read.
		this();
        readFromParcel(in);
    }

	@Override
    public void readFromParcel(Parcel in) {
        // Fields must be read in exactly the order writeToParcel writes them, after the parent's
        // data.
        super.readFromParcel(in);
        mCity = in.readString();
  		mPostalCode = in.readString();
  		mState = in.readString();
  		mStateAbbv = in.readString();
  		mCountry = in.readString();
  		mCountryAbbv = in.readString();
  		mType = in.readInt();
    }

	@Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data goes first so readFromParcel can take it off in the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(mCity);
        dest.writeString(mPostalCode);
		dest.writeString(mState);
		dest.writeString(mStateAbbv);
		dest.writeString(mCountry);
		dest.writeString(mCountryAbbv);
		dest.writeInt(mType);
    }

	@Override
    public int describeContents() {
        return super.describeContents();
    }

    public static final Parcelable.Creator<CityStateCountryStrings> CREATOR = new Parcelable.Creator<CityStateCountryStrings>() {

        @Override
        public CityStateCountryStrings createFromParcel(Parcel in) {
            return new CityStateCountryStrings(in);
        }

        @Override
        public CityStateCountryStrings[] newArray(int size) {
            return new CityStateCountryStrings[size];
        }

    };
}
