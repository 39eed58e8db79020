package com.garmin.android.fleet.api;

import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A Place holds a name, an optional position and a Bundle of attributes.
 * 
 * Client applications can arbitrarily attach or detach attributes to the Bundle
 * of attributes stored in the mAttributes member. This method is used to store
 * additional information about the Place, such as a reference ID
 * string, phone number, or favorite rating.
 * 
 */
public class Place implements Parcelable {
	
	protected static final String TAG = "com.garmin.android.location.Place";
	protected static final String INTENT_PLACE_EXTRAS_ID = "com.garmin.android.location.Place";
	protected static final String INTENT_PLACE_ARRAY_EXTRAS_ID = "com.garmin.android.location.Place[]";
    private static final String LATITUDE = "com.garmin.android.location.Latitude";
    private static final String LONGITUDE = "com.garmin.android.location.Longitude";
    private static final String HAS_LATITUDE = "com.garmin.android.location.HasLatitude";
    private static final String HAS_LONGITUDE = "com.garmin.android.location.HasLongitude";
	private static final String NAME = "com.garmin.android.location.Name";
	private static final String TIMESTAMP = "timestamp";
	
	/**
	 * Methods of convenience for creating, attaching, and retrieving Places
	 * from Intents and Bundles. These methods directly implement is calls to
	 * Intent.putExtra(), but should be used preferentially in order to convert
	 * between String identifiers and the Place class in a forward-compatible
	 * and efficient manner.
	 */
	
	/**
	 * Removes a previously attached Place from an Intent. This method provides
	 * forward compatibility with changes to the Place class. This method will
	 * alter the data associated with the Intent object.
	 * @param intent
	 */
	public static void removePlaceFromIntent(Intent intent) {
		// The key is removed from the Intent's own extras, so the Intent no longer carries the Place.
		intent.removeExtra(Place.INTENT_PLACE_EXTRAS_ID);
	}

	/**
     * Removes a previously attached Place from an existing Bundle. This method
     * provides forward compatibility with changes to the Place class. This
     * method will alter the data associated with the Bundle object.
     * @param b
     */
    public static void removePlaceFromBundle(Bundle b) {
    	// A null Bundle is ignored, so a caller can pass intent.getExtras() directly without
    	// checking it first.
    	if (b != null)
    		b.remove(Place.INTENT_PLACE_EXTRAS_ID);
    }
    
    /**
     * Removes a previously attached Place array from an Intent. This method provides
     * forward compatibility with changes to the Place class. This method will
     * alter the data associated with the Intent object.
     * @param intent
     */
    public static void removePlacesFromIntent(Intent intent) {
        // The key is removed from the Intent's own extras, so the Intent no longer carries the array.
        intent.removeExtra(Place.INTENT_PLACE_ARRAY_EXTRAS_ID);
    }

    /**
     * Removes a previously attached Place array from an existing Bundle. This method
     * provides forward compatibility with changes to the Place class. This
     * method will alter the data associated with the Bundle object.
     * @param b
     */
    public static void removePlacesFromBundle(Bundle b) {
        if (b != null) {
            b.remove(Place.INTENT_PLACE_ARRAY_EXTRAS_ID);
        }
    }

    /**
	 * Retrieves a previously attached Place from an Intent. This method
	 * provides forward compatibility with changes to the Place class.  Thus
	 * this method should be used to retrieve a Place instead of calling
	 * getParcelableExtra().
	 * @param intent
	 * @return The place or null if a place is missing from the intent.
	 */
	public static Place getFromIntent(Intent intent) {
		return Place.getFromBundle(intent.getExtras());
	}
	
    /**
     * Retrieves a previously attached Place from an existing Bundle. This
     * method provides forward compatibility with changes to the Place class.
     * @param b
     * @return The place or null if a place is missing from the bundle.
     */
    public static Place getFromBundle(Bundle b) {
        // The cast throws ClassCastException if the key holds some other Parcelable, and the value
        // is null when the key is missing.
        return (b == null) ? null : (Place)b.getParcelable(Place.INTENT_PLACE_EXTRAS_ID);
    }
    
    /**
     * Returns null unless the scheme is geo, the coordinates match the pattern and no query name
     * is present; a null scheme throws NullPointerException.
     */
    public static Place getFromGeoUri(Uri uri) {

        Place place = null;
        
        // parse the URI according to the GEO URI specification:
        // geo:latitude, longitude
        // geo:latitude, longitude?z=zoom&q=query
        if (uri.getScheme().equalsIgnoreCase("geo")) {
            
            boolean validGeoUri = true;
            
            // Group 1 is the latitude, group 2 the longitude and group 3 an optional zoom given as
            // ?z=N; any other tail must start with ? or ;. For example "12.5,-97" gives 12.5 and
            // -97 with no zoom.
            Pattern geoUriPattern = Pattern.compile("\\A(-?(?:(?:[0-9]*\\.[0-9]+)|(?:[0-9]+))),(-?(?:(?:[0-9]*\\.[0-9]+)|(?:[0-9]+)))(?:(?:\\?z=([0-9]+)+.*)|(?:[\\?;]+.*))?\\z");
            
            Matcher matcher = geoUriPattern.matcher(uri.getSchemeSpecificPart());
            
            // The parse checks below only set the flag; the real values are parsed again further
            // down once the name is known.
            if (matcher.matches()) {
                String latitude = matcher.group(1);
                String longitude = matcher.group(2);
                String zoomLevel = matcher.group(3);
                
                if (latitude != null) {
                    try {
                        Double.parseDouble(latitude);
                    } catch (Exception e) {
                        validGeoUri = false;
                    }
                }
    
                if (validGeoUri && longitude != null) {
                    try {
                        Double.parseDouble(longitude);
                    } catch (Exception e) {
                        validGeoUri = false;
                    }
                }
    
                // A zoom too large for an int, such as 99999999999, fails parseInt and makes the
                // whole URI invalid even though the pattern matched.
                if (validGeoUri && zoomLevel != null && zoomLevel.length() > 0) {
                    try {
                        Integer.valueOf(Integer.parseInt(zoomLevel));
                    } catch (NumberFormatException nfe) {
                        validGeoUri = false;
                    }
                }
            } else {
                validGeoUri = false;
            }
            
            // The first two characters are dropped on the assumption that the query begins with a
            // two-character key such as "q=". A query of two characters or fewer is treated as
            // having no name.
            String name = uri.getQuery();
            
            if (name != null && name.length() > 2) {
                name = uri.getQuery().substring(2);
            } else {
                name = null;
            }
            
            // A Place is built only when there is no name. A URI that carries a query name yields
            // null even if its coordinates are valid.
            if (validGeoUri && (name == null || name.length() <= 0)) {
                double latitude = Double.parseDouble(matcher.group(1));
                double longitude = Double.parseDouble(matcher.group(2));
                
                SemicirclePoint position = SemicirclePoint.fromDegrees(latitude, longitude);
                place = new Place(position);
                
                // Coordinate-only URIs always get this fixed name.
                place.setName("Coordinates");
            }
            
        }
        
        return place;
    }

    /**
	 * Returns whether or not a place has been attached to an Intent object.
	 * This method checks for the existence of a Parcelable object, but does
	 * <b>not</b> cast and return it as a Place at this time.
	 * @param intent
	 * @return boolean hasPlaceAttached
	 */
	public static boolean hasPlaceAttached(Intent intent) {
		Bundle b = intent.getExtras();
		
		if ( b == null ) {
			return false;
		}
		
		// Only checks for the key; the value may be something other than a Place.
		return b.containsKey(Place.INTENT_PLACE_EXTRAS_ID);
	}

    /**
     * Attach a place array to an Intent.
     * @param   intent
     * @param   places
     */
    public static void attachToIntent(Intent intent, Place[] places) {
        // This stores the array under its own key, separate from the single-Place key, so both can
        // sit on the same Intent.
        intent.putExtra(INTENT_PLACE_ARRAY_EXTRAS_ID, places);
    }

    /**
     * Retrieves a previously attached Place array from an Intent. This method
     * provides forward compatibility with changes to the Place class.  Thus
     * this method should be used to retrieve a Place array instead of calling
     * getParcelableArrayExtra().
     * @param intent
     * @return The place array or null if a place is missing from the intent.
     */
    public static Place[] getPlacesFromIntent(Intent intent) {
        Place[] places = null;

        Bundle b = intent.getExtras();

        if (b != null) {
            Parcelable[] parcelable = b.getParcelableArray(INTENT_PLACE_ARRAY_EXTRAS_ID);
            if (parcelable != null) {
                places = new Place[parcelable.length];
                // System.arraycopy checks each element and throws ArrayStoreException if any of
                // them is not a Place.
                System.arraycopy(parcelable, 0, places, 0, places.length);
            }
        }

        return places;
    }

    /**
     * Returns whether or not a place array has been attached to an Intent object.
     * This method checks for the existence of a Parcelable array object, but
     * does <b>not</b> cast and return it as a Place array at this time.
     * @param intent
     * @return boolean hasPlaceAttached
     */
    public static boolean hasPlacesAttached(Intent intent) {
        Bundle b = intent.getExtras();

        if ( b == null ) {
            return false;
        }

        return b.containsKey(Place.INTENT_PLACE_ARRAY_EXTRAS_ID);
    }

	/**
	 * Default constructor
	 */
	public Place() {
		this.mAttributes = new Bundle();
		this.mData = new Bundle();
	}
	
	public Place(Location loc) {
		this.mAttributes = new Bundle();
		this.mData = new Bundle();

		if (loc != null) {
			this.setLatitudeDegrees(loc.getLatitude());
			this.setLongitudeDegrees(loc.getLongitude());
		}
	}
	
    public Place(SemicirclePoint point) {
        mAttributes = new Bundle();
        mData = new Bundle();
        this.setPosition(point);
    }

	/**
	 * Copy constructor
	 * @param place
	 */
	private Place(Place place) {
		// mData and mAttributes are both set by copy(), so no Bundles are created here.
		this.copy(place);
	}

	public Place clone() {
		return new Place(this);
	}
	
	/**
	 * Copies the Place class to another
	 * @param place to copy from
	 */
	public void copy(Place place) {
		// The Bundles are copied through a Parcel, so nested values such as an attached Address
		// are not shared between the copy and the source.
		this.mData = Place.deepCopy(place.mData);
		this.mAttributes = Place.deepCopy(place.mAttributes);
	}

	private static Bundle deepCopy(Bundle b) {
		Parcel p = Parcel.obtain();
		try {
			b.writeToParcel(p, 0);
			p.setDataPosition(0);
			return p.readBundle(Place.class.getClassLoader());
		} finally {
			p.recycle();
		}
	}

	/**
	 * An arbitrary bundle of attributes. These
	 * attributes can be used to tag information to the current Place, such as
	 * phone numbers, home links, business details, etc.
	 */
	private Bundle mAttributes;
	public Bundle getAttributes() {
		return this.mAttributes;
	}
	public void setAttributes(Bundle aExtras) {
		// The Bundle is stored by reference with no null check; a null Bundle makes the
		// AddressAttribute lookups and parceling fail later.
		this.mAttributes = aExtras;
	}

	/**
	 * The name and position data of this Place.
	 */
	private Bundle mData;
	/**
	 * The address feature name wins even when it is null, so this can return null while mData
	 * still holds a name.
	 */
	public String getName() {
		// if we have address data, return the feature name from it instead (failing over to the base mData name if needed)
		return AddressAttribute.getAddress(this) != null ? AddressAttribute.getAddress(this).getFeatureName() : this.mData.getString(Place.NAME);
	}
	public void setName(String aName) {
		// if we have address data, we need to set the feature name there as well
		Address address = AddressAttribute.getAddress(this);
		// Both copies are written so getName() gives the same result whether or not an address is
		// attached later.
		if (address != null)
			address.setFeatureName(aName);
		
		this.mData.putString(Place.NAME, aName);
	}
	
	/**
	 * @return The latitude of the Place in degrees.  
	 * A latitude is returned from this method only if one was previously set either by
	 * using setLatitude(int), or setLatitudeDegrees(double).  An IllegalStateException
	 * is thrown when a latitude has not been set.  The hasLatitude() method is provided as a 
	 * convenient means of determining if there is a latitude attached to this Place.
	 */
	public double getLat() {
		double lat;

		// if we have address data, and it has a latitude, return it from there (failing over to the base mData latitude if needed)
		Address addr = AddressAttribute.getAddress(this);
		// Address coordinates take precedence over mData, so after clearLatitude() this can still
		// return the address value.
		if (addr != null && addr.hasLatitude())
			lat = addr.getLatitude();
		else if (this.mData.getBoolean(Place.HAS_LATITUDE))
			lat = this.mData.getDouble(Place.LATITUDE);
		else
			throw new IllegalStateException("No latitude exists for this place");

		return lat;
	}
	
	/**
	 * @return Latitude of the Place in Semicircles.
	 * A latitude is returned from this method only if one was previously set either by
	 * using setLatitude(int), or setLatitudeDegrees(double).  An IllegalStateException
	 * is thrown when a latitude has not been set.  The hasLatitude() method is provided as a 
	 * convenient means of determining if there is a latitude attached to this Place.
	 */
    public int getLatitude() {
        // The value is converted from the degrees that are stored, so round-tripping through
        // semicircles can lose precision.
        return SemicirclePoint.degreesToSemicircles(this.getLat());
    }

	/**
	 * @return The longitude of the Place in degrees.  
	 * A longitude is returned from this method only if one was previously set either by
	 * using setLongitude(int), or setLongitudeDegrees(double).  An IllegalStateException
	 * is thrown when a longitude has not been set.  The hasLongitude() method is provided as a 
	 * convenient means of determining if there is a longitude attached to this Place.
	 */
	public double getLon() {
		double lon;

		// if we have address data, and it has a longitude, return it from there (failing over to the base mData longitude if needed)
		Address addr = AddressAttribute.getAddress(this);
		if (addr != null && addr.hasLongitude())
			lon = addr.getLongitude();
		else if (this.mData.getBoolean(Place.HAS_LONGITUDE))
			lon = this.mData.getDouble(Place.LONGITUDE);
		else
			throw new IllegalStateException("No longitude exists for this place");
		
		return lon;
	}
	
	/**
	 * @return Longitude of the Place in Semicircles.
     * A longitude is returned from this method only if one was previously set either by
     * using setLongitude(int), or setLongitudeDegrees(double).  An IllegalStateException
     * is thrown when a longitude has not been set.  The hasLongitude() method is provided as a 
     * convenient means of determining if there is a longitude attached to this Place.
	 */
    public int getLongitude() {
        return SemicirclePoint.degreesToSemicircles(this.getLon());
    }

	/**
	 * Set the latitude of the Place in Semicircles.
	 * @param aLatSemicircle
	 */
	public void setLatitude(int aLatSemicircle) {
		setLatitudeDegrees(SemicirclePoint.semicirclesToDegrees(aLatSemicircle));
	}

	/**
     * Set the latitude of the Place in degrees.
     * @param aLatDegrees
     */
	public void setLatitudeDegrees(double aLatDegrees) {
		
		// if we have address data, we need to set the latitude there as well
		Address address = AddressAttribute.getAddress(this);
		if (address != null)
			address.setLatitude(aLatDegrees);
		
		// The HAS_ flag must be set together with the value, because getLat() relies on the flag
		// and not on whether the key is present.
		this.mData.putDouble(Place.LATITUDE, aLatDegrees);
		this.mData.putBoolean(Place.HAS_LATITUDE, true);
	}
	
	/**
     * Set the longitude of the Place in Semicircles.
     * @param aLonSemicircle
     */
	public void setLongitude(int aLonSemicircle) {
		setLongitudeDegrees(SemicirclePoint.semicirclesToDegrees(aLonSemicircle));
	}
	
    /**
     * Set the longitude of the Place in degrees.
     * @param aLonDegrees
     */
	public void setLongitudeDegrees(double aLonDegrees) {
		
		// if we have address data, we need to set the longitude there as well
		Address address = AddressAttribute.getAddress(this);
		if (address != null)
			address.setLongitude(aLonDegrees);
		
		this.mData.putDouble(Place.LONGITUDE, aLonDegrees);
		this.mData.putBoolean(Place.HAS_LONGITUDE, true);
	}
	
    /**
     * Set the position (lat/lon) of the Place in Semicircles.
     * @param aSCPoint
     */
    public void setPosition(SemicirclePoint aSCPoint) {
        
        //if we have address data, we need to set the position there as well
        Address address = AddressAttribute.getAddress(this);
        if (address != null) {
            // aSCPoint must not be null. The stored value is in degrees, converted from
            // semicircles.
            address.setLatitude(SemicirclePoint.semicirclesToDegrees(aSCPoint.getLatitude()));
            address.setLongitude(SemicirclePoint.semicirclesToDegrees(aSCPoint.getLongitude()));

        }
        this.mData.putDouble(Place.LATITUDE, SemicirclePoint.semicirclesToDegrees(aSCPoint.getLatitude()));
        this.mData.putDouble(Place.LONGITUDE, SemicirclePoint.semicirclesToDegrees(aSCPoint.getLongitude()));
        this.mData.putBoolean(Place.HAS_LATITUDE, true);
        this.mData.putBoolean(Place.HAS_LONGITUDE, true);
    }   

	/**
	 * @return A boolean indicating if there a latitude exists for this Place
	 */
	public boolean hasLatitude() {
		// if we have address data, look there (failing over to the base mData flag if needed)
		Address address = AddressAttribute.getAddress(this);
		// The address flag is checked first, so a cleared mData latitude still reports true while
		// the address keeps one.
		return address != null && address.hasLatitude() ? true : this.mData.getBoolean(Place.HAS_LATITUDE);
	}

	/**
	 * @return A boolean indicating if there a longitude exists for this Place
	 */
	public boolean hasLongitude() {
		// if we have address data, look there (failing over to the base mData flag if needed)
		Address address = AddressAttribute.getAddress(this);
		return address != null && address.hasLongitude() ? true : this.mData.getBoolean(Place.HAS_LONGITUDE);
	}
	
	/**
	 * Clears the latitude data for this Place.  Once cleared, the Place will no longer
	 * contain a latitude and hasLatitude() will return FALSE.
	 */
	public void clearLatitude( ) {
		// only clear the mData latitude, leaving the Address latitude alone
		this.mData.putBoolean(Place.HAS_LATITUDE, false);
		this.mData.remove(Place.LATITUDE);
	}
	
    /**
     * Clears the longitude data for this Place.  Once cleared, the Place will no longer
     * contain a longitude and hasLongitude() will return FALSE.
     */
	public void clearLongitude( ) {
		// only clear the mData longitude, leaving the Address longitude alone
		this.mData.putBoolean(Place.HAS_LONGITUDE, false);
		this.mData.remove(Place.LONGITUDE);
	}
	
    /**
     * Returns the Geo URI for this Place.
     * 
     * Place objects which contain both latitude and longitude will return a 
     * uri conforming to the geo specification. Otherwise, null is returned.
     * 
     * If both latitude and longitude coordinates are present, the Place name
     * is included (@see getName()).
     * 
     * If address information is present, it will be serialzed into the URI
     * using the pattern: a1=Line1&a2=Line2&...aN=LineN
     * 
     * @return A Uri object, or null.
     */
    public Uri getGeoUri() {

        Uri geoUri = null;
        
        if (this.hasLatitude() && hasLongitude()) {
            StringBuilder sb = new StringBuilder();
            boolean hasQueryParams = false;
            
            sb.append("geo:");
            // getLat and getLon are safe to call here because the has-checks above passed; the
            // values are written as Java doubles, e.g. 38.85,-94.8.
            sb.append(this.getLat());
            sb.append(",");
            sb.append(this.getLon());
            
            
            String name = this.getName();
            boolean includeName = true;
            
            if (AddressAttribute.hasAddress(this)) {

                // Formats the address first, so getFullAddress below reflects the current address
                // lines.
                AddressFormatter.formatAddress(this);

                String addressLine = AddressFormatter.getFullAddress(this);
                
                if (!TextUtils.isEmpty(addressLine)) {
                    String trimmedName = name != null ? name.trim() : "";
                    
                    // The name is left out when the formatted address already starts with it, to
                    // avoid repeating it. An empty name matches every address and is therefore
                    // left out too.
                    includeName = !addressLine.startsWith(trimmedName);
                }
            }
            
            if (includeName && name != null) {
                hasQueryParams = true;
                sb.append("?n=");
                sb.append(Uri.encode(name));
            }
            
            if (AddressAttribute.hasAddress(this)) {
                if (!hasQueryParams) {
                    sb.append("?");
                    hasQueryParams = true;
                } else {
                    sb.append("&");
                }
                
                Address addr = AddressAttribute.getAddress(this);
                
                // addressLines start at 0, serialze at 1...aN
                for (int i = 0; i <= addr.getMaxAddressLineIndex(); i++) {
                    // Address lines are indexed from 0 but written from a1, e.g. two lines give
                    // a1=...&a2=...
                    sb.append("a" + (i+1) + "=");
                    sb.append(Uri.encode(addr.getAddressLine(i)));
                    
                    if (i != addr.getMaxAddressLineIndex()) {
                        sb.append("&");
                    }
                }
                
                // hasQueryParams is always true by this point, so the phone is joined with &. The
                // phone number is not URI-encoded, unlike the other values.
                if (addr.getPhone() != null) {
                    if (!hasQueryParams) {
                        sb.append("?");
                    } else {
                        sb.append("&");
                    }
                    
                    sb.append("t=");
                    sb.append(addr.getPhone());
                }
            }
            
            geoUri = Uri.parse(sb.toString());
        }        

        return geoUri;
    }
    
	/**
	 * Methods of convenience for creating, attaching, and retrieving Places
	 * from Intents and Bundles. These methods directly implement is calls to
	 * Intent.putExtra(), but should be used preferentially in order to convert
	 * between String identifiers and the Place class in a forward-compatible
	 * and efficient manner.
	 */

	/**
	 * Attaches a place to an Intent.
	 * @param intent
	 */
	public void attachToIntent(Intent intent) {
		// The Parcelable cast selects the putExtra(String, Parcelable) overload.
		intent.putExtra(Place.INTENT_PLACE_EXTRAS_ID, (Parcelable)this);
	}
	
	/**
	 * Attaches a place to a Bundle.
	 * @param bundle
	 */
	public void attachToBundle(Bundle bundle) {
		if (bundle != null)
			bundle.putParcelable(Place.INTENT_PLACE_EXTRAS_ID, (Parcelable)this);
	}
	
	/**
	 * @return An Android Address object if present, otherwise null
	 */
	public Address toAddress() {
		return AddressAttribute.getAddress(this);
	}
	
	/**
	 * @return An Android Location object if present, otherwise null
	 */
	public Location toLocation() {
		
		Location loc = null;
		
		if ( this.hasLatitude() && this.hasLongitude() ) {
			// Only latitude and longitude are copied; the provider string is a fixed label.
			loc = new Location("ITEM_LOCATION");
			loc.setLatitude(this.getLat());
			loc.setLongitude(this.getLon());
		}
		return loc;
	}
	
    /**
     * @return A SemicirclePoint or INVALID
     */
    public SemicirclePoint toSemicirclePoint(){

        // getLatitude and getLongitude are called only after both has-checks pass, because they
        // throw IllegalStateException otherwise.
        return this.hasLatitude() && this.hasLongitude() ? new SemicirclePoint(this.getLatitude(),
                                                                               this.getLongitude()) :
                                                                               SemicirclePoint.INVALID;
    }

	/**
	 * Returns the place name + latlon as a string
	 */
	public String toString() {
        return "Place: " + this.getName() + "- " + this.toSemicirclePoint();
	}

	protected Place(Parcel in) {
		// this() creates the Bundles first; readFromParcel then replaces both of them.
		this();
		this.readFromParcel(in);
	}

    public void readFromParcel(Parcel in) {
        // The read order must match writeToParcel: attributes first, then data. The class loader
        // lets nested Parcelables such as a SearchResult be rebuilt.
        this.mAttributes = in.readBundle(Place.class.getClassLoader());
        this.mData = in.readBundle();
    }

    public void writeToParcel(Parcel out, int flags) {
        this.mAttributes.writeToParcel(out, flags);
        this.mData.writeToParcel(out, flags);
    }

    public int describeContents() {
        // OR-ing the two results reports file descriptors if either Bundle contains any.
        return this.mAttributes.describeContents() | this.mData.describeContents();
    }

    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
    	public Place createFromParcel(Parcel in) {
    		return new Place(in);
    	}

    	public Place[] newArray(int size) {
    		return new Place[size];
    	}
    };
}
