package com.obvato.commissioningServiceLib.dao;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.SiteTable;
import com.obvato.commissioningServiceLib.entity.Site;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

/**
 * DAO for Site db operations.
 */
public class SiteDao {

  /**
   * Application context.
   */
  private Context context;

  /**
   * Constructor.
   *
   * @param context The application context
   */
  public SiteDao(Context context) {
    this.context = context;
  }

  /**
   * Save a site. The provider replaces on conflict, so a site with an id overwrites that row.
   *
   * @param site The site to save
   * @return The id of the saved site
   */
  public Long saveSite(Site site) {
    Long resultId = null;

    if (site != null) {
      // Inserting is used for new and existing sites alike; an existing id replaces its row.
      Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_SITE,
          ContentProviderUtil.toValues(site));

      // parseId reads the row id from the last segment of the returned URI.
      resultId = ContentUris.parseId(uri);
    }

    return resultId;
  }

  /**
   * Delete a site.
   *
   * @param id The site id
   */
  public void deleteSite(Long id) {
    if (id != null) {
      // Deletes through the item URI; a null id deletes nothing.
      Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_SITE_ID, String.valueOf(id));
      context.getContentResolver().delete(uri, null, null);
    }
  }

  /**
   * Get the site of a time clock unit (the site's timeClockId is the unit id).
   *
   * @param unitId The unit id
   * @return The site, or null when the unit has none or unitId is null
   */
  public Site getSiteByUnitId(Long unitId) {
    Site result = null;

    if (unitId != null) {
      String where = "timeClockId = ?";
      String[] whereArgs = {String.valueOf(unitId)};
      // The unit id is bound as a string argument and compared with timeClockId.
      Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_SITE,
          SiteTable.ALL_KEYS, where, whereArgs, "id ASC");

      // Sorted by id, so of several sites with the same unit the lowest id is returned.
      if (cursor.moveToNext()) {
        result = ContentProviderUtil.toSite(cursor);
      }

      cursor.close();
    }

    return result;
  }
}
