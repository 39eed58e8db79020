package com.obvato.obvatoOperatorV2Lib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.obvatoOperatorV2Lib.constant.db.LocationTable;
import com.obvato.obvatoOperatorV2Lib.entity.Location;
import com.obvato.obvatoOperatorV2Lib.util.ContentProviderUtil;

/**
 * Dao used for the location table.
 */
public class LocationDao {

	/** the context */
	private Context context;

	public LocationDao(final Context context) {
		this.context = context;
	}

	/**
	 * @see {@link ObvatoContract#CONTENT_URI_LOCATION_ID}
	 * 
	 * @param id the id of the location
	 * @return the found location or null
	 */
	public Location getLocation(final Long id) {
		
		Location location = null;
		
		if (id != null) {
			// The id is appended as a path segment, so the read goes through the single-row URI.
			Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_LOCATION_ID, String.valueOf(id));
			Cursor cursor = context.getContentResolver().query(uri, LocationTable.ALL_KEYS, null, null, null);
			if (cursor.moveToNext()) {
				location = ContentProviderUtil.toLocation(cursor);
			}
			cursor.close();
		}
		
		return location;
	}
		
	/**
	 * @see {@link ObvatoContract#CONTENT_URI_LOCATION}
	 * 
	 * @param location the location that needs to be saved
	 * @return the id of the saved location
	 */
	public Long saveLocation(final Location location) {
		
		Long id = null;
		
		if (location != null) {
			// A non-null id always means update. An id with no matching row is not inserted, and
			// the id is still returned.
			if (location.getId() != null) {
			    id = updateLocation(location);
			} else {
				Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_LOCATION,
						ContentProviderUtil.toValues(location));
				// The new id is parsed from the URI returned by insert.
				id = ContentUris.parseId(uri);
			}
		}
		
		return id;
	}
	
	/**
	 * update the given location
	 * 
	 * @param location the location that needs to be updated
	 * @return the id of the updated location
	 */
	private Long updateLocation(final Location location) {
		
		Long id = null;
		
		if (location != null) {
		    if (location.getId() != null) {
			    Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_LOCATION_ID, String.valueOf(location.getId()));
			    context.getContentResolver().update(uri, ContentProviderUtil.toValues(location), null, null);
			    // The given id is returned without checking the number of updated rows.
			    id = location.getId();
		    }
		}
		
		return id;
	}
	
	/**
     * @see {@link ObvatoContract#CONTENT_URI_LOCATION_ID}
     * 
     * @param id the id of the data
     */
    public void deleteLocation(final Long id) {
        if (id != null) {
            Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_LOCATION_ID, String.valueOf(id));
            // Deleting an id that has no row is a no-op at this level.
            context.getContentResolver().delete(uri, null, null);
        }
    }
}
