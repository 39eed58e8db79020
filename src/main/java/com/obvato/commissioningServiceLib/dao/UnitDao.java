package com.obvato.commissioningServiceLib.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.UnitTable;
import com.obvato.commissioningServiceLib.entity.Unit;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for Unit db operations.
 */
public class UnitDao {

  /**
   * Application context.
   */
  private Context context;

  /**
   * Constructor.
   *
   * @param context The application context
   */
  public UnitDao(Context context) {
    this.context = context;
  }

  /**
   * Fetch a unit by id.
   *
   * @param id The unit id
   * @return The unit, or null when not found or id is null
   */
  public Unit getUnitById(Long id) {
    Unit result = null;

    if (id != null) {
      Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_UNIT_ID, String.valueOf(id));
      Cursor cursor = context.getContentResolver().query(uri, UnitTable.ALL_KEYS, null, null, null);

      // Only the first row is read, since a query on the id URI is expected to yield at most one
      // unit.
      if (cursor.moveToNext()) {
        result = ContentProviderUtil.toUnit(cursor);
      }

      cursor.close();
    }

    return result;
  }

  /**
   * Get the units, sorted by name.
   *
   * @param excludeDeleted true to leave out units flagged as deleted
   * @return The units
   */
  public List<Unit> getUnits(boolean excludeDeleted) {
    List<Unit> result = new ArrayList<>();

    // With a null selection every unit comes back, deleted or not. With "deleted = 0", a unit
    // whose flag is NULL is left out too, because NULL never equals 0 in SQL.
    String where = excludeDeleted ? "deleted = ?" : null;
    String[] whereArgs = excludeDeleted ? new String[] {String.valueOf(0)} : null;
    // NOCASE sorts without regard to ASCII case, so "apple" comes before "Banana".
    Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_UNITS,
        UnitTable.ALL_KEYS, where, whereArgs, "name COLLATE NOCASE ASC");

    while (cursor.moveToNext()) {
      result.add(ContentProviderUtil.toUnit(cursor));
    }

    cursor.close();

    return result;
  }
}
