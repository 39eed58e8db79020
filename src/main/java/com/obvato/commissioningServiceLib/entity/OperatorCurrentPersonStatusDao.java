package com.obvato.commissioningServiceLib.entity;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.OperatorCurrentPersonStatusTable;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;

/**
 * DAO for the operator's current person status. The table holds a single row: the newest known
 * status of the associated person.
 */
public class OperatorCurrentPersonStatusDao {

  /**
   * Application context.
   */
  private Context context;

  /**
   * Constructor.
   *
   * @param context The application context
   */
  public OperatorCurrentPersonStatusDao(Context context) {
    this.context = context;
  }

  /**
   * Get the current person status.
   *
   * @return The current person status, or null when none is stored
   */
  public OperatorCurrentPersonStatus getOperatorCurrentPersonStatus() {
    OperatorCurrentPersonStatus result = null;

    // Sorted by highest id first so that, if more than one row exists, the first one read is taken
    // as current.
    Cursor cursor = context.getContentResolver().query(ObvatoContract.CONTENT_URI_OPERATOR_CURRENT_PERSON_STATUS,
        OperatorCurrentPersonStatusTable.ALL_KEYS, null, null, "id DESC");

    // An empty table leaves the result null.
    if (cursor.moveToNext()) {
      result = ContentProviderUtil.toOperatorCurrentPersonStatus(cursor);
    }

    cursor.close();

    return result;
  }

  /**
   * Replace the current person status: the stored row is removed and the given one inserted.
   *
   * @param personStatus The current person status
   * @return The id of the stored row
   */
  public Long saveOperatorCurrentPersonStatus(OperatorCurrentPersonStatus personStatus) {
    Long resultId = null;

    // A null status changes nothing and returns null.
    if (personStatus != null) {
      // Delete first so the table holds only the row inserted next.
      context.getContentResolver().delete(ObvatoContract.CONTENT_URI_OPERATOR_CURRENT_PERSON_STATUS, null, null);

      Uri uri = context.getContentResolver().insert(ObvatoContract.CONTENT_URI_OPERATOR_CURRENT_PERSON_STATUS,
          ContentProviderUtil.toValues(personStatus));

      // The new row id is the last path segment of the returned URI; a URI ending in /5 gives 5.
      resultId = ContentUris.parseId(uri);
    }

    return resultId;
  }
}
