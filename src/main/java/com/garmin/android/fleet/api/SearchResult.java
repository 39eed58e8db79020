package com.garmin.android.fleet.api;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents a result of a search (address/place/region).
 *
 */
public class SearchResult extends Place {

    private static final String SEARCH_RESULT_ID = "com.garmin.android.fleet.api.SearchResult";

    protected final static String PROP_LAT = "lat";
    protected final static String PROP_LON = "lon";

    /**
     * Returns the SearchResult object from a Place object, or null if there is no
     * SearchResult object
     * @param place
     * @return SearchResult object or null if there is no SearchResult object
     */
    public static SearchResult getSearchResult(Place place) {
        // The attributes Bundle keeps a nested SearchResult under its own key. Place reads that
        // Bundle with its class loader so the nested object can be unparceled.
        return place.getAttributes().getParcelable(SEARCH_RESULT_ID);
    }

    /**
     * Removes the SearchResult object from a Place object
     * @param place
     */
    public static void removeSearchResult(Place place) {
        place.getAttributes().remove(SEARCH_RESULT_ID);
    }

    /**
     * Adds a SearchResult object to a Place object
     * @param place
     * @param searchResult
     */
    public static void setSearchResult(Place place, SearchResult searchResult) {
        // Stores a reference to searchResult, not a copy; later changes to it show through the
        // Place.
        place.getAttributes().putParcelable(SEARCH_RESULT_ID, searchResult);
    }

    /**
     * Tests if a Place object has an SearchResult object
     * @param place
     * @return True if it contains an SearchResult object
     */
    public static boolean hasSearchResult(Place place) {
        return place.getAttributes().containsKey(SEARCH_RESULT_ID);
    }

    /**
     * Retrieves a previously attached Place from an Intent. This method
     * provides forward compatibility with changes to the Place class.  Thus
     * this method should be used to retrieve a Place instead of calling
     * getParcelableExtra().
     * @param intent
     * @return The place or null if a place is missing from the intent.
     */
    public static SearchResult getFromIntent(Intent intent) {
        return SearchResult.getFromBundle(intent.getExtras());
    }

    /**
    * Retrieves a previously attached Place from an existing Bundle. This
    * method provides forward compatibility with changes to the Place class.
    * @param b
    * @return The place or null if a place is missing from the bundle.
    */
    public static SearchResult getFromBundle(Bundle b) {
        // Reads the same key as Place.getFromBundle but casts to SearchResult, so a plain Place
        // stored there throws ClassCastException.
        return (b == null) ? null : (SearchResult)b.getParcelable(Place.INTENT_PLACE_EXTRAS_ID);
    }

    /**
     * Retrieves a previously attached SearchResult array from an Intent. This method provides
     * forward compatibility with changes to the Place class.  Thus this method should be
     * used to retrieve a SearchResult array instead of calling getParcelableArrayExtra().
     * @param intent
     * @return The place array or null if a place is missing from the intent.
     */
    public static SearchResult[] getSearchResultsFromIntent(Intent intent) {
        SearchResult[] places = null;

        Bundle b = intent.getExtras();

        if (b != null) {
            Parcelable[] parcelable = b.getParcelableArray(Place.INTENT_PLACE_ARRAY_EXTRAS_ID);
            if (parcelable != null) {
                places = new SearchResult[parcelable.length];
                // Every element must be a SearchResult, or arraycopy throws ArrayStoreException.
                System.arraycopy(parcelable, 0, places, 0, places.length);
            }
        }

        return places;
    }

    /**
     * Constructor
     */
    public SearchResult() {
        super();
    }

    /**
     * Constructor
     */
    public SearchResult(Location loc) {
        super(loc);
    }

    /**
     * Constructor
     */
    public SearchResult(SemicirclePoint pos) {
        super(pos);
    }

    /**
     * Copy constructor
     * @param searchResult
     */
    private SearchResult(SearchResult searchResult) {
        // The implicit super() call runs Place() first, then copy() replaces both Bundles with
        // clones.
        copy(searchResult);
    }

    public SearchResult clone() {
        return new SearchResult(this);
    }

    protected SearchResult(Parcel in) {
        // Parceled state is identical to Place's; the subclass type is preserved only through this
        // CREATOR.
        this();
        this.readFromParcel(in);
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

    public static final Parcelable.Creator<SearchResult> CREATOR = new Parcelable.Creator<SearchResult>() {
        public SearchResult createFromParcel(Parcel in) {
            return new SearchResult(in);
        }

        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };
}
