/*
 * Region reads map-region details out of Place data: boolean flags and the region type come from
 * the attributes Bundle, while country, state abbreviation and full state name come from the
 * Address returned by AddressAttribute. getDisplayName picks one of these by region type, and
 * toCityStateCountryStrings packs them into a CityStateCountryStrings. Parceling goes through
 * SearchResult to Place's two Bundles, so the search-all field is not carried across a Parcel and
 * comes back false.
 */
package com.garmin.android.fleet.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents a Country, State or City Region on the map (no specify address)
 *
 */
public class Region extends SearchResult {
    
    public static final int CITY_REGION = 0;
    public static final int COUNTRY_REGION = 1;
    public static final int POSTAL_CODE_REGION = 2;
    public static final int STATE_REGION = 3;

    /**
     * Default constructor
     */
    public Region() {
        super();
    }

    protected Region(Parcel in) {
        super(in);
    }
    
    /**
     * Any region that is not a state is reported as a city. A state keeps the TYPE_STATE
     * type and an empty city. Postal code and country abbreviation are always empty.
     */
    public CityStateCountryStrings toCityStateCountryStrings() {
        
        String city = "";
        String postalCode = "";
        String stateAbbreviation = "";
        String state = "";
        String countryAbbreviation = "";

        // Starts as a state and switches to city only when the is_state flag is absent or false.
        int regionType = CityStateCountryStrings.TYPE_STATE;
        
        if (!this.isState()) {
            city = this.getName();
            regionType = CityStateCountryStrings.TYPE_CITY;
        } 
        
        // Both state fields are filled for cities and states alike.
        state = this.getFullStateName();
        stateAbbreviation = this.getStateName();
        String country = this.getCountry();

        return new CityStateCountryStrings(city, postalCode, state, stateAbbreviation, country,
                countryAbbreviation, regionType);
    }

    /**
     * Retrieves the city name of a region.
     * @return String the city name
     */    
    public String getCityName() {

        String name = this.getName();
        String stateAbbr = this.getStateName();

        // For a name "Springfield" and admin area "IL" this yields "Springfield, IL". An empty
        // name or empty abbreviation leaves the name unchanged.
        if (name.length() > 0 && stateAbbr.length() > 0) {
            name += ", " + stateAbbr;
        }

        return name;
    }

    public boolean hasExtendedPostalCodes() {
        // A missing key reads as false, so flags need to be set only when true.
        return this.getAttributes().getBoolean("have_extended_postal_codes", false);
    }

    public boolean isStreetNameFirst() {
        return this.getAttributes().getBoolean("street_name_first", false);
    }

    public boolean isPostalCodeReversed() {
        return this.getAttributes().getBoolean("reverse_postal_code", false);
    }

    public String getCountry() {
        // The country, state abbreviation and full state name getters dereference the Address
        // directly, so a Region needs an attached Address before they are called.
        return AddressAttribute.getAddress(this).getCountryName();
    }

    public boolean isState() {
        return this.getAttributes().getBoolean("is_state", false);
    }

    private String getStateName() {
        return AddressAttribute.getAddress(this).getAdminArea();
    }

    public String getFullStateName() {        
        return AddressAttribute.getAddress(this).getExtras().getString("full_state", "");
    }

    public int getRegionType() {
        // A missing csc_region_type key gives CITY_REGION, so an untyped region shows as a city.
        return getAttributes().getInt("csc_region_type", CITY_REGION); 
    }

    public String getDisplayName() {
      String displayName = "";
      switch (getRegionType()) {
          case Region.CITY_REGION:
              displayName = getCityName();
              break;
          case Region.COUNTRY_REGION:
              displayName = getCountry();
              break;
          case Region.POSTAL_CODE_REGION:
              // Postal-code regions show a fixed placeholder instead of the name.
              displayName = "<Postcal Code>";
              break;
          case Region.STATE_REGION:
              displayName = getFullStateName();
              break;
          default:
              // Any value outside 0 to 3 ends here.
              displayName = "<Invalid Region Type>";
      }

      return displayName;
    }
    
    //Option to search for all "STATES", "CITIES" or "COUNTRIES" in one search.
    boolean mSearchAll = false;
    public void setSearchAll(boolean b) {
      mSearchAll = b;
    }
    
    public boolean isSearchAll() {
      return mSearchAll;
    }

    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
    }

    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Without this Region's own CREATOR, unparceling would build the parent type instead.
     */
    public static final Parcelable.Creator<Region> CREATOR = new Parcelable.Creator<Region>() {
        public Region createFromParcel(Parcel in) {
            return new Region(in);
        }

        public Region[] newArray(int size) {
            return new Region[size];
        }
    };
}
